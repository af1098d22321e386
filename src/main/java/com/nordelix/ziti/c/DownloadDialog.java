/*
 * Starts an installed app, or asks in a dialog whether to download it and then hands the file to
 * the installer. A caller sets name, url and the public packageName before open. open first tries
 * the package's launch intent and builds the prompt only when there is none. Both buttons share
 * onClick, which dismisses the dialog. For the yes button it runs this object on a new thread, so
 * NetUtil.download does not block the main thread.
 */
package com.nordelix.ziti.c;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nordelix.ziti.DownloadManagerActivity;
import com.nordelix.ziti.R;
import com.nordelix.ziti.d.NetUtil;

import java.io.File;

/**
 * Launches an installed app, or offers to download it. Callers hand in the application context,
 * so the prompt is a system alert window.
 */
public class DownloadDialog implements View.OnClickListener, Runnable {

	private Context context;
	private String name;
	private String url;
	private Dialog dialog;
	public String packageName;

	public DownloadDialog(Context context) {
		this.context = context;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void open() {
		Intent launch = packageName == null ? null
				: context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch != null) {
			// NEW_TASK is needed to start an activity from a context that is not itself an
			// activity.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
			return;
		}
		dialog = new Dialog(context, R.style.DialogNoTitle);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		View view = View.inflate(context, R.layout.download_prompt, null);
		dialog.setContentView(view);
		((TextView) view.findViewById(R.id.prompt_title)).setText("提示");
		((TextView) view.findViewById(R.id.prompt_message)).setText("是否下载" + name + "？");
		Button yesButton = (Button) view.findViewById(R.id.prompt_yes);
		yesButton.setText("下载");
		yesButton.setOnClickListener(this);
		Button cancelButton = (Button) view.findViewById(R.id.prompt_cancel);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (v.getId() == R.id.prompt_yes) {
			new Thread(this).start();
		}
	}

	@Override
	public void run() {
		// A null path means the download failed, and then nothing further happens.
		String path = NetUtil.download(url);
		if (path != null) {
			DownloadManagerActivity.install(context, new File(path));
		}
	}
}
