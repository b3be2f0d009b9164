/*
 * Wraps one private SharedPreferences file in a lazily created singleton, with typed getters and
 * setters and JSON storage of objects through GsonUtil. Every put ends with apply(), which updates
 * memory at once and writes to disk in the background, so a read right after a put already sees
 * the new value. Beans and lists are stored as strings under their key and read back with the
 * Class or Type the caller gives.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Type;

/**
 * The app's one preference file; beans are stored as JSON.
 */
public class SharedPreferencesHelper {
	private static SharedPreferencesHelper instance;
	private final SharedPreferences sp;

	private SharedPreferencesHelper(Context context) {
		// Keeps the application context so that the singleton does not hold on to an activity.
		sp = context.getApplicationContext().getSharedPreferences("kshow_config", Context.MODE_PRIVATE);
	}

	/**
	 * synchronized so that two threads can't build two instances; the context passed on later
	 * calls is ignored.
	 */
	public static synchronized SharedPreferencesHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SharedPreferencesHelper(context);
		}
		return instance;
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public long getLong(String key, long defValue) {
		return sp.getLong(key, defValue);
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public <T> void putBean(String key, T obj) {
		// A null object stores a null string, which SharedPreferences treats as removing the key,
		// so getBean then returns null.
		putString(key, obj == null ? null : GsonUtil.toJson(obj));
	}

	public <T> T getBean(String key, Class<T> tClass) {
		String json = getString(key, null);
		return json == null ? null : GsonUtil.fromJson(json, tClass);
	}

	/**
	 * Takes a Type rather than a Class so that generic values such as lists keep their element
	 * type; the caller chooses T.
	 */
	public <T> T getListBean(String key, Type type) {
		String json = getString(key, null);
		return json == null ? null : GsonUtil.<T>fromJson(json, type);
	}
}
