/*
 * Stand-in for the JPush SDK's notification builder: the stand-in push service shows no
 * notification, so it holds nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
	public BasicPushNotificationBuilder(Context context) {
	}
}
