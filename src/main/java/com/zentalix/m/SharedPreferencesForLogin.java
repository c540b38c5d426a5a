/*
 * Wraps one private SharedPreferences file, named at construction, for string reads and writes.
 * putValue and clear each take a fresh editor and commit synchronously. getValue returns null for
 * an absent key.
 */
package com.zentalix.m;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesForLogin {
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	Context context;

	public SharedPreferencesForLogin(Context c, String fileName) {
		this.context = c;
		sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		editor = sp.edit();
	}

	/**
	 * 存储
	 */
	public void putValue(String key, String value) {
		editor = sp.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 获取保存的数据
	 */
	public String getValue(String key) {
		return sp.getString(key, null);
	}

	/**
	 * 清除
	 */
	public void clear() {
		editor = sp.edit();
		editor.clear();
		editor.commit();
	}
}
