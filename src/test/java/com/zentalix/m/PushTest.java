/*
 * Sends the notification-opened broadcast with JSON extras and checks which main-page url Supplier
 * loads, with and without a running activity.
 */
package com.zentalix.m;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends PortalTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private void opened(String extra) {
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_EXTRA, extra));
		idle();
	}

	@Test
	public void pushStartsSupplierWithThePushedPage() {
		// msgtype "3,12" is split: 3 becomes msgtype and 12 becomes supplier.
		opened("{\"type\":\"notice\",\"id\":\"7\",\"msgtype\":\"3,12\"}");
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Supplier.class.getName(), started.getComponent().getClassName());
		start(started);
		assertEquals(Util.url + "m/main.html?id=7&type=notice&msgtype=3&supplier=12", url(1));
	}

	@Test
	public void pushRebuildsRunningSupplier() {
		start(new Intent());
		// A live Supplier rebuilds from scratch, leaving one child, the main page at 0; a msgtype
		// without a comma gives supplier=0.
		opened("{\"type\":\"notice\",\"id\":\"8\",\"msgtype\":\"3\"}");
		assertEquals(1, Supplier.allFlipper.getChildCount());
		assertEquals(0, Supplier.allFlipper.getDisplayedChild());
		assertEquals(Util.url + "m/main.html?id=8&type=notice&msgtype=3&supplier=0", url(0));
	}

	@Test
	public void unusablePushOpensPlainMainPage() {
		// No type, an empty string, or text that isn't JSON all fall back to the plain main page.
		for (String extra : new String[] { "{}", "", "{\"id\":\"7\",\"msgtype\":\"3\"}", "not json" }) {
			start(new Intent().putExtra(JPushInterface.EXTRA_EXTRA, extra));
			assertEquals(extra, Util.url + "m/main.html", url(1));
		}
	}
}
