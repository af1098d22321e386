/*
 * Shows the detail screen for one font. It reads a preview image URL, a download URL, a font name
 * and an optional package name from the launching intent, then starts a background loader for the
 * preview. The install button starts an install worker only while the installing flag is false.
 * Static helpers act on a given instance so the handler, runnables and listeners can reach it:
 * they scale bitmaps, open a download prompt or popup, pass a local APK file to the system
 * installer and write a theme description XML. onResume recomputes installState from the package
 * manager, and getSignatureHex reads the RSA modulus of an installed package's first signing
 * certificate.
 */
package com.nordelix.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import org.xmlpull.v1.XmlSerializer;

public class DetailActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Stays empty unless the intent carries package_name, and onResume looks this name up on every
	 * resume.
	 */
	public String packageName = "";
	ImageView previewImage;
	Button installButton;
	TextView dismissView;
	TextView statusText;
	AlertDialog popupDialog;
	/**
	 * Bound to this activity when the instance is created, before onCreate runs.
	 */
	Handler uiHandler = new DetailHandler(this);
	String zipUrl;
	String fontName;
	
	
	/**
	 * 目标应用的安装状态：1 已安装，2 未安装
	 */
	public int installState = 0;
	
	/**
	 * Scales the width by 2.5 and the height by 1.8 with filtering, so a 100x100 bitmap becomes a
	 * new 250x180 bitmap.
	 */
	static Bitmap enlargeBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(2.5F, 1.8F);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	/**
	 * Parses X.509 certificate bytes and returns the RSA public key modulus as hex, or "" if
	 * parsing throws CertificateException. A non-RSA key throws ClassCastException from the cast,
	 * which is not caught here; getSignatureHex's catch absorbs it.
	 */
	private static String parseModulusHex(byte[] certificateBytes) {
		String modulusHex = "";
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(certificateBytes));
	        PublicKey publicKey = cert.getPublicKey();

	        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
	        BigInteger modulus = rsaPublicKey.getModulus();
	        // Lowercase hex with no sign prefix and no leading zeros, for example a modulus of 255
	        // gives "ff".
	        modulusHex = modulus.toString(16);

		} catch (CertificateException e) {
			e.printStackTrace();

		}
		
		return modulusHex;
		
	}
	
	static void installApk(DetailActivity activity, String path) {
		// Sets installState to 0 (neither state) before handing off; onResume sets it to 1 or 2
		// again when the screen returns.
		activity.installState = 0;
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		File file = new File(path);
		// A missing or relative path does nothing at all: no installer and no error.
		if (file.exists() && file.isAbsolute()) {
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}
	
	static void showDownloadDialog(DetailActivity activity, String title, String message, final String downloadUrl) {
		// Any earlier dialog in downloadDialog is replaced. Both listeners receive the activity,
		// and the download listener also gets the URL.
		activity.downloadDialog = new Dialog(activity, R.style.DialogNoTitle);
		View view = View.inflate(activity, R.layout.download_prompt, null);
		activity.downloadDialog.setContentView(view);
		TextView descView = (TextView) view.findViewById(R.id.prompt_message);
		TextView textView = (TextView) view.findViewById(R.id.prompt_title);
		textView.setText(title);
		Button yesButton = (Button) view.findViewById(R.id.prompt_yes);
		yesButton.setText("下载");
		descView.setText(message);
		Button cancelButton = (Button) view.findViewById(R.id.prompt_cancel);
		cancelButton.setText("取消");
		yesButton.setOnClickListener(new DetailDownloadClickListener(activity, downloadUrl));
		cancelButton.setOnClickListener(new DetailDismissClickListener(activity));
		activity.downloadDialog.show();
	}
	
	/**
	 * 生成主题描述文件
	 */
	static void writeThemeDescription(File file, String title) {
		try {
			// If createNewFile fails, the stack trace is printed and the code goes on;
			// FileOutputStream below can still create the file.
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream stream;
		try {
			stream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A null stream makes setOutput or close throw, and the catch blocks below absorb
			// that, so the method never throws.
			stream = null;
		}
		XmlSerializer serializer = Xml.newSerializer();
		try {
			serializer.setOutput(stream, "UTF-8");
			// Writes the XML declaration as UTF-8 and standalone. Below it, one root element holds
			// title, author and version children; only title comes from the argument.
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "MIUI-Theme");
			serializer.startTag("", "title");
			serializer.text(title);
			serializer.endTag("", "title");
			serializer.startTag("", "author");
			serializer.text("zhangsan");
			serializer.endTag("", "author");
			serializer.startTag("", "version");
			serializer.text("1.0");
			serializer.endTag("", "version");
			serializer.endTag("", "MIUI-Theme");
			serializer.endDocument();
			// Pushes the serializer's buffered text into the stream before the finally block
			// closes it.
			serializer.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Scales both sides by 0.7, so a 200x100 bitmap becomes a new 140x70 bitmap.
	 */
	static Bitmap shrinkBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.7F, 0.7F);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	
	static void showPopupDialog(DetailActivity activity) {
		// The dialog and its dismiss text view are stored on the activity, and the click listener
		// receives the activity.
		activity.popupDialog = new AlertDialog.Builder(activity).create();
		View view = View.inflate(activity, R.layout.detail_popup, null);
		activity.dismissView = (TextView) view.findViewById(R.id.popup_dismiss);
		activity.dismissView.setOnClickListener(new PopupClickListener(activity));
		// Zero spacing on all four sides, so the inflated layout fills the dialog.
		activity.popupDialog.setView(view, 0, 0, 0, 0);
		activity.popupDialog.show();
	}
	
	/**
	 * 返回屏幕尺寸：{高, 宽}
	 */
	static int[] getScreenSize(DetailActivity activity) {
		WindowManager windowManager = (WindowManager) activity.getSystemService(WINDOW_SERVICE);
		// Height comes first and width second, for example {1280, 720} on a 720x1280 portrait
		// display.
		return new int[]{windowManager.getDefaultDisplay().getHeight(), windowManager.getDefaultDisplay().getWidth()};
	}
	
	/**
	 * Uses only the first signature. Any failure returns "": a missing package, an empty signature
	 * array or a non-RSA key.
	 */
	public final String getSignatureHex(String packageName) {
        String modulusHex = "";
        try {
        	System.out.println("packageName:" + packageName);
            PackageInfo packageInfos = this.getPackageManager().getPackageInfo(packageName, 
            		PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfos.signatures;
            Signature signature = signatures[0];
                
            modulusHex = parseModulusHex(signature.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modulusHex;
    }

	@Override
	public void onClick(View v) {
		// Every id falls to default, so any view that uses this listener starts an install;
		// onCreate registers only installButton.
		switch (v.getId()) {
		default:
			// Setting the flag on the UI thread before starting the thread keeps a second tap from
			// starting another worker.
			if(!installing) {
				installing = true;
				new Thread(new InstallRunnable(this)).start();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		final ScrollView scroll = (ScrollView) findViewById(R.id.detail_scroll);
		final LinearLayout linear2 = (LinearLayout) findViewById(R.id.detail_linear);
		// Posted so the scroll runs after layout, when linear2.getBottom() holds its laid-out
		// value instead of 0.
		scroll.post(new Runnable() {
			public void run() {
				scroll.scrollTo(0, linear2.getBottom());
			}
		});
		
		String imgUrl = getIntent().getStringExtra("img_url");
		zipUrl = getIntent().getStringExtra("zip_url");
		fontName = getIntent().getStringExtra("font_name");
		if (getIntent().hasExtra("package_name")) {
			packageName = getIntent().getStringExtra("package_name");
		}
		
		previewImage = (ImageView) this.findViewById(R.id.detail_preview);
		installButton = (Button) this.findViewById(R.id.detail_install);
		installButton.setText("一键安装  " + fontName);
		
		// The loader thread receives both URLs; the preview image view is assigned above so it
		// exists before the thread starts.
		new Thread(new DetailLoadRunnable(this, zipUrl, imgUrl)).start();
		installButton.setOnClickListener(this);
		// Each new instance starts with no install in progress.
		installing = false;
		
	}

	@Override
	protected void onPause() {
		// Calls to the analytics agent are paired: pause here and resume in onResume.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		PackageManager pm = this.getPackageManager();
	    try { 
	    	// Found gives 1; NameNotFoundException gives 2. The lookup runs on every resume, so
	    	// returning from the installer updates the state.
	    	PackageInfo packageInfo = 
	    		pm.getPackageInfo(packageName, 0);
	        
	        if(packageInfo != null)
	        	installState = 1;
	        else
	        	installState = 2;
	        
	    }catch (PackageManager.NameNotFoundException e) { 
	    	installState = 2;
	    	e.printStackTrace();
	    }
		 
	}
	
	/**
	 * Null until showDownloadDialog assigns it.
	 */
	Dialog downloadDialog = null;

	
	/**
	 * Read and set in onClick; it guards against starting install workers at the same time.
	 */
	public boolean installing = false;
}
