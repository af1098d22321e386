/*
 * Shows a panel of five tool buttons, each tied to a fixed package name. On a tap, onClick asks
 * the package manager whether that package is installed. If it is, launchApp finds the package's
 * launcher activity and starts it. If it is not, showPromptDialog opens a prompt whose download
 * button receives that tool's APK URL. installApk passes a downloaded local APK to the system
 * installer, and the analytics agent pauses and resumes with the activity.
 */
package com.nordelix.font;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * 扩张坞（按钮导航）
 *
 */
public class KuoZhangActivity extends Activity implements View.OnClickListener {
	
	TextView descText;
	
	/**
	 * installApk sets this to 0 before it starts the installer.
	 */
	public int state = 0;
	
	/**
	 * Bound to this activity when the instance is created.
	 */
	Handler handler = new KuoZhangHandler(this);
	
	/**
	 * Holds the last prompt built by showPromptDialog; it is null until then.
	 */
	Dialog downloadDialog = null;
	
	/**
	 * Only starts the installer when the path is absolute and the file exists; otherwise it does
	 * nothing.
	 */
	static void installApk(KuoZhangActivity activity, String path) {
		activity.state = 0;
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		File file = new File(path);
		if (file.exists() && file.isAbsolute()) {
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}
	
	/**
	 * Lists every launcher activity on the device and starts the first one whose package matches
	 * appName, ignoring case. It uses NEW_TASK and RESET_TASK_IF_NEEDED. If nothing matches,
	 * nothing happens, and any exception is only printed.
	 */
	private void launchApp(String appName) {
		try {
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);  
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);  
			PackageManager packageManager = this.getPackageManager();  
			List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);  
			Iterator<ResolveInfo> iterator = apps.iterator();  
			while (iterator.hasNext()) {  
			   ResolveInfo resolveInfo = iterator.next();  
			   String packageName = resolveInfo.activityInfo.packageName;  
			   if (packageName.equalsIgnoreCase(appName)) {  
			    String className = resolveInfo.activityInfo.name;  
	            Intent intent = new Intent(Intent.ACTION_MAIN);  
	            intent.addCategory(Intent.CATEGORY_LAUNCHER);  
	            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED  
	                    | Intent.FLAG_ACTIVITY_NEW_TASK);  
	            ComponentName cn = new ComponentName(appName, className);  
	            intent.setComponent(cn);  
	            startActivity(intent);
	            // Stops at the first match, so a package with several launcher entries opens only
	            // the first one the query returns.
	            break;
			   }  
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void showPromptDialog(String title, String message, final String downloadUrl) {
		// Replaces any earlier prompt. The download listener receives this activity and the tool's
		// URL, and the cancel listener receives the activity.
		downloadDialog = new Dialog(this, R.style.DialogNoTitle);
		View view = View.inflate(this, R.layout.download_prompt, null);
	    downloadDialog.setContentView(view);
		TextView descView = (TextView) view.findViewById(R.id.prompt_message);
		TextView textView = (TextView) view.findViewById(R.id.prompt_title);
		textView.setText(title);
		Button yesButton = (Button) view.findViewById(R.id.prompt_yes);
		yesButton.setText("下载");
		descView.setText(message);
		Button dismissView = (Button) view.findViewById(R.id.prompt_cancel);
		dismissView.setText("取消");
		yesButton.setOnClickListener(new KuoZhangDownloadClickListener(this, downloadUrl));
		dismissView.setOnClickListener(new KuoZhangDismissClickListener(this));
		downloadDialog.show();
	}

	@Override
	public void onClick(View v) {
		PackageManager pm = this.getPackageManager();
		PackageInfo packageInfo,packageInfo2,packageInfo3,packageInfo4,packageInfo5;
		
		// Each case has the same shape: look up the package, launch it if found, otherwise prompt
		// with that tool's text and download URL.
		switch (v.getId()) {
		case R.id.tool_root:
			// Reset to null so that a NameNotFoundException leaves it null and leads to the
			// download prompt.
			packageInfo = null;
	    	try {
				packageInfo = pm.getPackageInfo("com.nordelix.root", 0);
			} catch (PackageManager.NameNotFoundException e) {
				
				e.printStackTrace();
			}
			
			if(packageInfo != null)
				launchApp("com.nordelix.root");
			else {
				String promptTitle = "提示";
				String promptDesc = "一键root大师:一键root中的旗舰品牌、一键root大师的升级版，秒杀所有同类软件。";
				String downloadUrl = "http://static.fonts.example/app/rootdashi.apk";
				showPromptDialog(promptTitle, promptDesc, downloadUrl);
			}
			break;
		case R.id.tool_flash:
			packageInfo2 = null;
	    	try {
				packageInfo2 = pm.getPackageInfo("cn.com.opda.android.update", 0);
			} catch (PackageManager.NameNotFoundException e) {
				
				e.printStackTrace();
			}
			
			if(packageInfo2 != null)
				launchApp("cn.com.opda.android.update");
			else {
				String promptTitle = "提示";
				String promptDesc = "易通刷机专家:史上最牛的刷机工具，让刷机成为一种习惯。";
				String downloadUrl = "http://static.fonts.example/app/zds_flash.apk";
				showPromptDialog(promptTitle, promptDesc, downloadUrl);
			}
			break;
		case R.id.tool_actionpoint:
			packageInfo3 = null;
	    	try {
				packageInfo3 = pm.getPackageInfo("com.opda.actionpoint", 0);
			} catch (PackageManager.NameNotFoundException e) {
				
				e.printStackTrace();
			}
			
			if(packageInfo3 != null)
				launchApp("com.opda.actionpoint");
			else {
				String promptTitle = "提示";
				String promptDesc = "超级小白点:瞬间让手机变成iphone范儿，集成多款实用工具的超级工具箱.";
				String downloadUrl = "http://static.fonts.example/app/actionpoint.apk";
				showPromptDialog(promptTitle, promptDesc, downloadUrl);
			}
			break;
		case R.id.tool_clearmaster:
			packageInfo4 = null;
	    	try {
				packageInfo4 = pm.getPackageInfo("cn.com.opda.android.clearmaster", 0);
			} catch (PackageManager.NameNotFoundException e) {
				
				e.printStackTrace();
			}
			
			if(packageInfo4 != null)
				launchApp("cn.com.opda.android.clearmaster");
			else {
				String promptTitle = "提示";
				String promptDesc = "一键清理:Android上第一款深度清理软件，让手机垃圾无处遁形。";
				String downloadUrl = "http://static.fonts.example/app/clearmaster.apk";
				showPromptDialog(promptTitle, promptDesc, downloadUrl);
			}
			break;
		case R.id.tool_checkoutdevice:
			// Same decision as the other cases, kept in a boolean: a thrown lookup or a null
			// result both lead to the prompt.
			boolean exist=true;
	    	try {
				packageInfo5 = pm.getPackageInfo("com.opda.checkoutdevice", 0);
				if(packageInfo5 == null)
					exist=false;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				exist=false;
			}
			
			if(exist)
				launchApp("com.opda.checkoutdevice");
			else {
				String promptTitle = "提示";
				String promptDesc = "易通验机助手:买卖手机必备交易参考软件，非常实用的一款软件。易通荣誉出品。";
				String downloadUrl = "http://static.fonts.example/app/checkoutdevice.apk";
				showPromptDialog(promptTitle, promptDesc, downloadUrl);
			}
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
	
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuozhang);
		// Only these five views send clicks here, which matches the five cases in onClick.
		findViewById(R.id.tool_root).setOnClickListener(KuoZhangActivity.this);
		findViewById(R.id.tool_flash).setOnClickListener(KuoZhangActivity.this);
		findViewById(R.id.tool_actionpoint).setOnClickListener(KuoZhangActivity.this);
		findViewById(R.id.tool_clearmaster).setOnClickListener(KuoZhangActivity.this);
		findViewById(R.id.tool_checkoutdevice).setOnClickListener(KuoZhangActivity.this);

	}
	

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
