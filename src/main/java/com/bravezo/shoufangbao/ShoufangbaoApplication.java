/*
 * On start, stores itself as the static instance, clears the cached database session, sets up the
 * image loader with its default configuration and initialises EMChat. Other classes reach the
 * context, the DAO session, logout and the gesture-lock helper through this class. The session and
 * the lock helper are created only when first requested.
 */
package com.bravezo.shoufangbao;

import android.app.Application;
import android.content.Context;

import com.bravezo.shoufangbao.greendao.DaoMaster;
import com.bravezo.shoufangbao.greendao.DaoSession;
import com.bravezo.shoufangbao.greendao.data.User;
import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ShoufangbaoApplication extends Application {

	public static final String DB_NAME = "shoufangbao.db";

	private static ShoufangbaoApplication instance;
	private static DaoSession daoSession;

	/** Set when the app leaves the foreground; the launcher asks for the gesture lock after a pause. */
	public boolean lockPending = false;
	public long stopTimeMillis = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Cleared so the first getDaoSession call after start opens the database again.
		daoSession = null;
		// A loader that is already set up is destroyed first, so init always applies the default
		// configuration.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		EMChat.getInstance().init(this);
	}

	public static ShoufangbaoApplication getInstance() {
		return instance;
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static Context getContext() {
		return instance;
	}

	/** One session over one database for the whole process. */
	public static synchronized DaoSession getDaoSession(Context context) {
		// synchronized, so threads that call it at the same time get one shared session. The
		// application context is used, so the helper holds no activity.
		if (daoSession == null) {
			// greenDAO's DevOpenHelper drops and recreates every table when the schema version
			// rises, so stored rows do not survive such an upgrade.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
			daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
		}
		return daoSession;
	}

	// chat

	/** Signs the current user out: the next User.currentUser() is the guest. */
	public void logout() {
		User.logout();
	}

	// start: the gesture lock

	private com.bravezo.shoufangbao.lockpattern.LockPatternUtils lockPatternUtils;

	public com.bravezo.shoufangbao.lockpattern.LockPatternUtils getLockPatternUtils() {
		// Created on the first call and reused afterwards.
		if (lockPatternUtils == null) {
			lockPatternUtils = new com.bravezo.shoufangbao.lockpattern.LockPatternUtils(this);
		}
		return lockPatternUtils;
	}
}
