/*
 * Stand-in for the device that hosts the app: it starts Supplier under Robolectric as the
 * manifest's launcher entry does, plays the WebView engine's part of finishing the main page's
 * load, and prints what the screen holds. Start PortalServer first (README).
 */
package com.zentalix.stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.zentalix.m.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SupplierLauncher {

	@Test
	public void launch() throws InterruptedException {
		// a device has an id; Robolectric's leaves it unset
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5e2a9c41d07b8f36");
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zentalix.m");
		Robolectric.buildActivity(Supplier.class, launcher).setup();
		print("started");
		WebView main = (WebView) Supplier.allFlipper.getChildAt(1);
		shadowOf(main).getWebViewClient().onPageFinished(main, main.getUrl());
		print("main page loaded");
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void print(String when) {
		System.out.println("screen, " + when + ":");
		for (int i = 0; i < Supplier.allFlipper.getChildCount(); i++) {
			Object child = Supplier.allFlipper.getChildAt(i);
			System.out.println("  " + i + (i == Supplier.allFlipper.getDisplayedChild() ? " (shown) " : " ")
					+ (child instanceof WebView ? "page " + ((WebView) child).getUrl() : "welcome image"));
		}
	}
}
