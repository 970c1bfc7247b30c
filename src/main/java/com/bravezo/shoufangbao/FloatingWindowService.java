/*
 * Keeps a small image floating above other apps while running as a foreground service. onCreate
 * first collects every home-screen launcher package, then adds the overlay, whose touches go to
 * FloatViewTouchListener. isHomeOnTop compares the top task against that launcher list.
 * onStartCommand refreshes the notification and starts or stops the work carried by message 200 on
 * ServiceHandler. onDestroy cancels that work, removes the overlay and starts the service again.
 */
package com.bravezo.shoufangbao;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class FloatingWindowService extends Service {
	ImageView floatView;
	
	/**
	 * These are static, so every instance shares the window manager and params; they are set in
	 * addFloatView and stay null until onCreate runs.
	 */
	static WindowManager windowManager;
	static WindowManager.LayoutParams layoutParams;
	
	Handler handler = new ServiceHandler(this);
	boolean floatShown = false;
	
	private void addFloatView() {
		floatView = new ImageView(getApplicationContext());
		floatView.setImageResource(R.drawable.floatviewuntouch);
		
		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		// An application overlay draws above other apps. NOT_FOCUSABLE leaves key input with the
		// app below, and NOT_TOUCH_MODAL passes touches outside the image to the windows behind
		// it.
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.LEFT;
		layoutParams.x = 200;
		layoutParams.y = 0;
		
		floatView.setOnTouchListener(new FloatViewTouchListener(this));
		windowManager.addView(floatView, layoutParams);
		floatShown = true;
	}
	
	private List homePackages;
	private ActivityManager activityManager;
	
	/**
	 * Lists the package of each activity that answers MAIN with the HOME category, meaning each
	 * installed launcher; a package with several home activities appears more than once.
	 */
	private List queryHomePackages() {
		List packages = new ArrayList<String>();
		
		PackageManager packageManager = getPackageManager();
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		
		for (ResolveInfo ri :  packageManager.queryIntentActivities(homeIntent, PackageManager.MATCH_DEFAULT_ONLY))
			packages.add(ri.activityInfo.packageName);
		
		return packages;
	}
	
	public boolean isHomeOnTop() {
		if (activityManager == null)
			activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		
		// At most one task, the top one, is returned; homePackages must already be filled by
		// onCreate.
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (tasks.isEmpty()) return false;
		ActivityManager.RunningTaskInfo topTask = tasks.get(0);

		return homePackages.contains(topTask.topActivity.getPackageName());
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		homePackages = queryHomePackages();
		
		addFloatView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Queued messages are dropped before the view they act on is removed.
		handler.removeCallbacksAndMessages(null);
		windowManager.removeView(floatView);
		
		// Starting the service from its own onDestroy brings it straight back with a fresh
		// overlay.
		Intent restartService = new Intent();
		restartService.setClass(this, FloatingWindowService.class);
		startService(restartService);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// a restarted sticky service may be handed a null intent
		int operation = intent != null ? intent.getIntExtra("operation", 100) : 100;
		
		String contextText = "售房宝";
		Notification notification = new Notification(R.drawable.ic_launcher, contextText, System.currentTimeMillis());
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, CustomDataImageActivity.class), PendingIntent.FLAG_IMMUTABLE);
		notification.setLatestEventInfo(this, "售房宝", "售房宝正在运行", contentIntent);
		startForeground(startId, notification);
		
		switch (operation) {
		// Operation 100, also used when the extra or intent is missing, clears queued 200 messages
		// before sending one, so repeated starts never stack them. 101 only clears them, and any
		// other value just refreshes the notification.
		case 100:
			handler.removeMessages(200);
			handler.sendEmptyMessage(200);
			break;
			
		case 101:
			handler.removeMessages(200);
			break;
		}
		
		return super.onStartCommand(intent, Service.START_REDELIVER_INTENT, startId);
	}
}
