/*
 * Shows a local help page from the app's assets in a WebView under a fixed title. It has a back
 * button that closes the screen, and it makes analytics calls on pause and resume.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordelix.ziti.view.CustomTextView;
import com.umeng.analytics.MobclickAgent;

public class QuestionActivity extends Activity implements OnClickListener {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl("file:///android_asset/question.html");
		// Sets UTF-8 as the default text encoding for pages that do not declare one.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setWebViewClient(new MyWebViewClient());

		findViewById(R.id.back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((CustomTextView) findViewById(R.id.text_title))
				.setText("常见问题");
	}

	@Override
	protected void onPause() {
		// The analytics pause here and the resume below bracket each period the screen is visible.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * Returning true tells the WebView the app has handled the link, so taps on links inside the
	 * page do not navigate.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return true;
		}
	}

	@Override
	public void onClick(View v) {

	}

}
