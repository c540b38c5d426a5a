/*
 * Reads and writes string values in the private preferences file "supplier".
 */
package com.zentalix.util;

import android.content.Context;

/**
 * Values kept in the app's preferences, as strings.
 */
public class SPUtil {
	private static final String FILE_NAME = "supplier";

	/**
	 * Always returns a String; the default also passes through String.valueOf, so a default of 1
	 * comes back as "1".
	 */
	public static Object getParam(Context context, String key, Object defaultObject) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key,
				String.valueOf(defaultObject));
	}

	public static void setParam(Context context, String key, Object object) {
		// commit writes the value before returning.
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
				.putString(key, String.valueOf(object)).commit();
	}
}
