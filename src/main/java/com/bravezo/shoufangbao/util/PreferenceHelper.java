/*
 * Wraps the private SharedPreferences file named by User.USER_INFO with typed getters and setters.
 * Each setter opens its own editor and applies one value, so callers never hold an editor.
 * getInstance builds a fresh wrapper on every call, and all wrappers share the same underlying
 * file.
 */
package com.bravezo.shoufangbao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravezo.shoufangbao.greendao.data.User;

/** The app's settings; every put is written at once, commit() waits for the writes to reach disk. */
public class PreferenceHelper {

	private final SharedPreferences preferences;

	private PreferenceHelper(Context context) {
		preferences = context.getSharedPreferences(User.USER_INFO, Context.MODE_PRIVATE);
	}

	public static PreferenceHelper getInstance(Context context) {
		return new PreferenceHelper(context);
	}

	public void put(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public void put(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public String getString(String key) {
		// A missing key reads as an empty string, so callers can't tell it apart from a stored
		// empty value.
		return preferences.getString(key, "");
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public boolean commit() {
		return preferences.edit().commit();
	}
}
