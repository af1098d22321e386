/*
 * Main screen that runs four child activities through a LocalActivityManager and shows them both
 * as TabHost tabs and as ViewPager pages, with TabChangeListener and PageChangeListener linking
 * the two. onCreate does all startup work in order: update and rating prompts, stamping the launch
 * time in "ptime" for NotifyReceiver, storing the push URL and starting the push service, a
 * background theme support check on non-MIUI devices, a welcome dialog on first launch, then tabs,
 * pages and the quick menu. Lifecycle callbacks are forwarded to the manager so the children
 * follow the host, and static helpers handle downloads, installs and notifications.
 */
package com.nordelix.font;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LocalActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.dashi.mypush.Push_AginAppService;
import com.dashi.rate.RatePrompt;
import com.dashi.smartstore.DashiSmartStore_IndexActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.nordelix.font.util.LogUtil;
import com.nordelix.font.util.QuickMenu;
import com.nordelix.font.util.QuickMenuItem;
import com.nordelix.font.util.ThemeManagerChecker;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.List;

public class ViewPagerActivity extends Activity implements View.OnClickListener {

	Context context = null;
	LocalActivityManager localActivityManager = null;
	TabHost tabHost = null;
	/**
	 * Static, so it holds the pager of the most recently created instance and keeps that reference
	 * after the instance is destroyed.
	 */
	public static ViewPager viewPager = null;
	List tabViews;
	SharedPreferences prefs ;
	private TextView closeButton;
	/**
	 * Set on any key press and not cleared anywhere in this class, so it only records that some
	 * key was pressed since the class was loaded.
	 */
	public static boolean keyPressed = false;
	FeedbackAgent feedbackAgent;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyPressed = true;
		return super.onKeyDown(keyCode, event);
	}
	Handler handler = new MainHandler (this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs  = PreferenceManager.getDefaultSharedPreferences(this);
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.update(this);
		
		RatePrompt.show(this, "好评", "您已使用本软件3次，如果感觉软件使用不错请给我们5星好评");
		// Stamping the launch time here restarts the five-day window that NotifyReceiver measures
		// from "ptime".
		prefs.edit().putLong("ptime", System.currentTimeMillis()).commit();
		// commit() writes synchronously, so the push URL is stored before the push service is
		// started below.
		PreferenceManager
		.getDefaultSharedPreferences(this)
		.edit()
		.putString("mypush_RequestUrl",
				"http://static.push-host.example:808/push/push_wake.json")
		.commit();
		Intent i = new Intent(this, Push_AginAppService.class);
		startService(i);
		// These build strings drive the test below: a brand of exactly Xiaomi, a display id
		// containing miui in any letter case (MIUI-7.2 lowercases to miui-7.2), or a display id
		// equal to Xiaomi each count as a match.
		String display = Build.DISPLAY;
		String brand = Build.BRAND;
		LogUtil.log("Dev", Build.DISPLAY+"        "+Build.BRAND);
		// The theme support check runs only when none of the brand tests match.
		boolean isMiui = brand.equals("Xiaomi") | (display!=null && display.toLowerCase().contains("miui")) | display.equals("Xiaomi");
		 
		if (!isMiui) {
			new Thread(new ThemeSupportCheckTask(this)).start();
		}
		
		// requestWindowFeature must run before setContentView on the next step, otherwise the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.tab_view_pager_layout);
		// count holds the number of earlier launches; it is 0 only on the first launch or after
		// the preferences are cleared, and only then is the welcome dialog shown.
		int count  = prefs.getInt("count", 0);
		if (count == 0 ) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Kept in a field because onClick dismisses it when the close button inside this
			// layout is tapped.
			dialog = builder.create();
			View v  = View.inflate(this, R.layout.welcome_layout, null);
			closeButton = (TextView) v.findViewById(R.id.close);
			closeButton.setOnClickListener(this);
			// Zero spacing lets the welcome layout fill the dialog.
			dialog.setView(v, 0, 0, 0, 0);
			dialog.show();
		}
		prefs.edit().putInt("count", count + 1).commit();

		localActivityManager = new LocalActivityManager(this, true);
		// The manager must receive dispatchCreate before getTabView starts child activities
		// through it.
		localActivityManager.dispatchCreate(savedInstanceState);
		
		
		tabHost = (TabHost) findViewById(R.id.tab_host);

		tabHost.setup();
		// Passing the manager lets the tabs below take intents as content; the plain setup()
		// before it finds the tab widget and content views.
		tabHost.setup(localActivityManager);

		context = this;
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		// Every indicator inflates the same layout, so each title view has the id R.id.title and
		// onClick tells them apart by their text; the labels set here must match the ones compared
		// in onClick.
		RelativeLayout indicatorLayout2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.indcator_layout, null);
		TextView indicatorText2 = (TextView) indicatorLayout2.findViewById(R.id.title);
		indicatorText2.setText("热门");
		indicatorText2.setOnClickListener(this);

		RelativeLayout indicatorLayout3 = (RelativeLayout) LayoutInflater
		.from(this).inflate(R.layout.indcator_layout, null);
		TextView indicatorText3 = (TextView) indicatorLayout3
		.findViewById(R.id.title);
		indicatorText3.setText("排行");
		indicatorText3.setOnClickListener(this);
		RelativeLayout indicatorLayout4 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.indcator_layout, null);
		TextView indicatorText4 = (TextView) indicatorLayout4.findViewById(R.id.title);
		indicatorText4.setText("本地");
		indicatorText4.setOnClickListener(this);
		
		
		
		RelativeLayout indicatorLayout6 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.indcator_layout, null);
		TextView indicatorText6 = (TextView) indicatorLayout6.findViewById(R.id.title);
		indicatorText6.setText("必备");
		indicatorText6.setOnClickListener(this);
		
		// Pages are added with the same intents and in the same order as the tabs added below, so
		// page index i and tab index i show the same kind of screen.
		tabViews = new ArrayList();
		
		Intent intent2 = new Intent(context, NewTuijianActivity.class);
		tabViews.add(getTabView("T1Activity", intent2));

		Intent intent = new Intent(context, NewMainActivity.class);
		tabViews.add(getTabView("T2Activity", intent));

		Intent intent4 = new Intent(context, LocalZitiActivity.class);
		tabViews.add(getTabView("T3Activity", intent4));
		
		
		Intent intent6 = new Intent(context, DashiSmartStore_IndexActivity.class);
		tabViews.add(getTabView("T4Activity", intent6));
		
		
		tabHost.addTab(tabHost.newTabSpec("A").setIndicator(indicatorLayout2)
				.setContent(intent2));
		tabHost.addTab(tabHost.newTabSpec("B").setIndicator(indicatorLayout3)
				.setContent(intent));
		tabHost.addTab(tabHost.newTabSpec("C").setIndicator(indicatorLayout4)
				.setContent(intent4));
		tabHost.addTab(tabHost.newTabSpec("D").setIndicator(indicatorLayout6)
				.setContent(intent6));
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		// The adapter's pages are the decor views of the four child activities that getTabView
		// started.
		viewPager.setAdapter(new TabPagerAdapter(this, tabViews));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		

		final ImageView menuButtonIv = (ImageView)findViewById(R.id.btn_menu);
		// The button stays hidden while the menu is assembled.
		menuButtonIv.setVisibility(View.INVISIBLE);
		// The menu is anchored to the menu button.
		final QuickMenu contextMenu = new QuickMenu(menuButtonIv);
		
		QuickMenuItem item_share = new QuickMenuItem();
		item_share.setTitle("分享");
		item_share.setListener(new ShareMenuListener(this, contextMenu));
		contextMenu.addItem(item_share);
		
		feedbackAgent = new FeedbackAgent(context);
		feedbackAgent.sync();
		QuickMenuItem item_feedback = new QuickMenuItem();
		item_feedback.setTitle("反馈");
		item_feedback.setListener(new FeedbackMenuListener(this, contextMenu));  
		contextMenu.addItem(item_feedback);
		

		QuickMenuItem item_about = new QuickMenuItem();
		item_about.setTitle("关于");
		item_about.setListener(new AboutMenuListener(this, contextMenu));
		contextMenu.addItem(item_about);
		// The button becomes visible, and clickable on the next step, only after all three items
		// are in the menu.
		menuButtonIv.setVisibility(View.VISIBLE);
		
		menuButtonIv.setOnClickListener(new MenuButtonClickListener(this, contextMenu));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwarding resume, pause and destroy keeps the child activities in step with this host;
		// isFinishing() tells the manager whether the children should finish as well.
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}


	/**
	 * Assigned only on first launch; the close button that dismisses it exists only in that
	 * dialog's view, so the close case in onClick is reached only after it is set.
	 */
	private AlertDialog dialog;
	/**
	 * Returns the RSA modulus of the package's signing certificate as hex, or an empty string when
	 * anything fails: a missing package, missing signatures, or a non-RSA key whose
	 * ClassCastException escapes getCertModulus and is caught here.
	 */
	private String getPackageSignature(String pkgName) {
			String sign = "";
			try {
				System.out.println("packageName:" + pkgName);
				PackageManager pm = getPackageManager();
				PackageInfo pi = pm.getPackageInfo(pkgName,
						PackageManager.GET_SIGNATURES);
				// Only the first signing certificate is checked.
				sign = getCertModulus(pi.signatures[0].toByteArray());
			} catch (Exception e) {
				e.printStackTrace();
			}
		return sign;
	}
	/**
	 * Parses DER certificate bytes as X.509 and returns the public key modulus via
	 * BigInteger.toString(16), which is lowercase with no leading zeros, so a modulus of 255
	 * becomes "ff"; a parse failure gives an empty string.
	 */
	private static String getCertModulus(byte[] cert) {
		String modulus = "";
		try {
			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			X509Certificate x509Cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(cert));
			
			RSAPublicKey rsaPp = (RSAPublicKey) x509Cert
					.getPublicKey();
			modulus = rsaPp.getModulus().toString(16);

		} catch (CertificateException e) {
			e.printStackTrace();
			modulus = "";
		}
		return modulus;
	}
	

	/**
	 * The notification id is key.hashCode(), so a later call with the same key replaces the
	 * earlier notification, and keys whose hashes collide replace each other too.
	 */
	public static void showNotification(Context context, String key, String path) {
	    NotificationManager nm = (NotificationManager) context.getSystemService(Activity.NOTIFICATION_SERVICE);
	    Notification n = new Notification(android.R.drawable.stat_notify_chat, "下载提示", System.currentTimeMillis());
	    // The request code is the resource id of the app_name string, or 0 if that resource is
	    // missing; FLAG_UPDATE_CURRENT refreshes any existing PendingIntent with that code.
	    PendingIntent pi = PendingIntent.getActivity(context, context.getResources().getIdentifier("app_name", "string", context.getPackageName()), new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
	    n.setLatestEventInfo(context, "下载提示", path, pi);
	    nm.notify(key.hashCode(), n);
	}

	/**
	 * Each call starts its own thread, so overlapping calls run their downloads concurrently.
	 */
	static void startDownload(ViewPagerActivity activity, String url) {
		new Thread(new DownloadTask(activity, url)).start();
	}

	static void installApk(ViewPagerActivity activity, String path) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		File file = new File(path);
		// Nothing happens unless the file exists and the path is absolute; NEW_TASK is set so the
		// installer opens in its own task.
		if (file.exists() && file.isAbsolute()) {
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}

	protected final void showRootSupportDialog() {
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("您的手机支持免Root更换字体，开始您的字体更换之旅吧");
		alertDialogBuilder.setTitle("提示");
		alertDialogBuilder.setPositiveButton("知道了", new RootSupportDialogListener(this));
		alertDialogBuilder.create().show();
	}
	
	protected final void showRootRequiredDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage("您的手机暂不支持免Root换字体方案，请下载Root工具获取Root后使用。");
		alertDialogBuilder.setTitle("提示");
		alertDialogBuilder.setPositiveButton("下载", new RootDownloadClickListener(this));
		alertDialogBuilder.setNegativeButton("取消", new RootCancelClickListener(this));
		alertDialogBuilder.create().show();
	}
	
	/**
	 * Uses the theme manager package's APK path for ThemeManagerChecker when that package exists.
	 * Any exception there, including a missing package, falls back to comparing the settings app's
	 * signing modulus with a fixed value, and the result stays false if settings is also missing.
	 */
	final boolean hasThemeSupport() {
		boolean hasThemeSupport = false;
		PackageManager pm = getPackageManager();
		try {
			ApplicationInfo info = pm.getPackageInfo("com.android.thememanager", 0).applicationInfo;
			hasThemeSupport = ThemeManagerChecker.isSupported(this, info.sourceDir);
		} catch (Exception e) {

			// without a theme manager, compare the settings app's signing key with a known modulus
			try {

				// This lookup throws NameNotFoundException for a missing settings package, caught
				// below; getPackageSignature would otherwise swallow that case and return an empty
				// string.
				pm.getPackageInfo("com.android.settings", 0);
				String signatureStr = getPackageSignature("com.android.settings");

				// Only an exact match with this lowercase hex string sets the flag; the empty
				// string from a failed lookup never matches.
				if (signatureStr.equals("c986384a3e1f2fb206670e78ef232215c0d26f45a22728db99a44da11c35ac33a71fe071c4a2d6825a9b4c88b333ed96f3c5e6c666d60f3ee94c490885abcf8dc660f707aabc77ead3e2d0d8aee8108c15cd260f2e85042c28d2f292daa3c6da0c7bf2391db7841aade8fdf0c9d0defcf77124e6d2de0a9e0d2da746c3670e4ffcdc85b701bb4744861b96ff7311da3603c5a10336e55ffa34b4353eedc85f51015e1518c67e309e39f87639ff178107f109cd18411a6077f26964b6e63f8a70b9619db04306a323c1a1d23af867e19f14f570ffe573d0e3a0c2b30632aaec3173380994be1e341e3a90bd2e4b615481f46db39ea83816448ec35feb1735c1f3")) {
					hasThemeSupport = true;
				}

			} catch (PackageManager.NameNotFoundException e2) {
				e2.printStackTrace();
			}

		}

		return hasThemeSupport;
	}
	
	@Override
	public void onClick(View v) {
		
		// Handles taps on the tab indicator titles and on the welcome dialog's close button.
		switch (v.getId()) {
		
		case R.id.title:
				// Each label maps to the index at which its tab was added in onCreate; for
				// example, tapping 本地 selects tab 2.
				if ( ((TextView)v).getText().equals("热门")) {
					tabHost.setCurrentTab(0);
				} else if ( ((TextView)v).getText().equals("排行")) {
					tabHost.setCurrentTab(1);
				} else if ( ((TextView)v).getText().equals("本地")) {
					tabHost.setCurrentTab(2);
				} else if ( ((TextView)v).getText().equals("必备")) {
					tabHost.setCurrentTab(3);
				}
			break;
			
		case R.id.close :
			dialog.dismiss();
		}
		
	}
	
    /**
     * Starts the intent's activity in the local manager under the given id and returns that
     * activity's decor view, which the adapter shows as a page.
     */
    private View getTabView(String id, Intent intent) {
        Log.d("EyeAndroid", "getView() called! id = " + id);
        Window window = localActivityManager.startActivity(id, intent);
                    
        View view = window.getDecorView();

        return view;
    }

}
