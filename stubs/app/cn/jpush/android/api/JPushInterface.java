/*
 * Stand-in for the JPush push service's Android SDK, which no registry here serves: it starts no
 * service and gets no push; it keeps the alias and tags it is given. A test or run sends the
 * notification-opened broadcast itself.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	public static String alias;
	public static Set<String> tags = new HashSet<String>();

	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
	}

	/**
	 * The callback is never called in this stub, unlike the JPush SDK, which reports the result to
	 * it.
	 */
	public static void setAlias(Context context, String alias, Object callback) {
		JPushInterface.alias = alias;
	}

	public static void setTags(Context context, Set<String> tags, Object callback) {
		JPushInterface.tags = tags;
	}

	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
