/*
 * Base for the Robolectric tests. Before each test a stub PortalServer starts and Util.url points
 * at it, a fixed ANDROID_ID is set, and the shared statics are cleared. Helpers start Supplier,
 * run the main looper, wait for portal requests and reach pages in Supplier.allFlipper by index.
 */
package com.zentalix.m;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.zentalix.stub.PortalServer;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stub portal server for each test and points Util.url at it; the app's statics start
 * empty, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
	protected PortalServer portal;

	@Before
	public void startPortal() throws IOException {
		portal(1, null);
		// the device's id, which Robolectric's device leaves unset
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "5e2a9c41d07b8f36");
		// Statics outlive each test in the same JVM, so they are reset by hand here.
		Supplier.mActivity = null;
		Util.eventMap.clear();
		Util.sessionMap.clear();
		Global.refreshView.clear();
	}

	@After
	public void stopPortal() {
		portal.stop();
	}

	/**
	 * Port 0 lets the system pick a free port; any earlier stub is stopped first, so only one
	 * runs.
	 */
	protected void portal(int verCode, File apk) throws IOException {
		if (portal != null) {
			portal.stop();
		}
		portal = new PortalServer(0, verCode, "2.0", apk);
		Util.url = "http://localhost:" + portal.port() + "/";
	}

	/** Starts Supplier and, as the host's WebView would, finishes loading its main page. */
	protected Supplier start(Intent intent) {
		Supplier supplier = Robolectric.buildActivity(Supplier.class, intent).setup().get();
		// The shadow WebView never finishes a load by itself; without this call the welcome image
		// would stay shown.
		shadowOf(page(1)).getWebViewClient().onPageFinished(page(1), url(1));
		return supplier;
	}

	/** Runs the main looper until what answers non-null, for up to 5 s; returns its last answer. */
	protected static <T> T await(Callable<T> what) throws Exception {
		T answer = what.call();
		// 100 rounds of 50 ms give the 5 s limit.
		for (int i = 0; i < 100 && answer == null; i++) {
			Thread.sleep(50);
			idle();
			answer = what.call();
		}
		return answer;
	}

	/** Waits until the portal has had count requests for path, then runs what they posted back. */
	protected void waitFor(String path, int count) throws Exception {
		assertNotNull(path + " reached the portal", await(() -> requests(path) >= count ? path : null));
		// A request is counted when it arrives, before the app's thread reads the answer and posts
		// back, so this pause lets the post land before idle runs it.
		Thread.sleep(200);
		idle();
	}

	protected int requests(String path) {
		int n = 0;
		// The stub adds requests from its own threads, so the list is read under its lock.
		synchronized (portal.requests) {
			for (String request : portal.requests) {
				n += request.startsWith(path) ? 1 : 0;
			}
		}
		return n;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The bridge object that a page's WebView holds under name. */
	@SuppressWarnings("unchecked")
	protected static <T> T bridge(int index, String name) {
		return (T) shadowOf(page(index)).getJavascriptInterface(name);
	}

	protected static WebView page(int index) {
		return (WebView) Supplier.allFlipper.getChildAt(index);
	}

	protected static String url(int index) {
		return shadowOf(page(index)).getLastLoadedUrl();
	}
}
