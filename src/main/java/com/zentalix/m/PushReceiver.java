/*
 * Decides where a tapped push goes by checking the shared Supplier.mActivity. A live activity gets
 * the extras through PushInterface; a missing or destroyed one is started fresh, carrying them.
 */
package com.zentalix.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Takes the push service's notification-opened broadcast: a running Supplier rebuilds its pages,
 * else Supplier starts with the push extras.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Supplier.mActivity != null && !Supplier.mActivity.isDestroyed()) {
			((PushInterface) Supplier.mActivity).PushClickerListener(intent.getExtras());
		} else {
			Intent start = new Intent(context, Supplier.class);
			start.putExtras(intent);
			// A receiver's context is not an activity, so starting one from it needs a new task.
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(start);
		}
	}
}
