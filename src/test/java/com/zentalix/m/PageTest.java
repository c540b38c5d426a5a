/*
 * Checks Supplier's page plumbing with Robolectric shadows: file inputs, the auto-login scripts,
 * cookies, assets served to pages, the options menu, and the network, alarm and OpenUrl helpers.
 */
package com.zentalix.m;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Menu;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.zentalix.util.AlarmManagerUtil;
import com.zentalix.util.MD5Util;
import com.zentalix.util.NetUtil;
import com.zentalix.util.OpenUrl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNetworkInfo;

public class PageTest extends PortalTest {

	@Test
	public void fileInputGetsPickedFileOrNull() {
		Supplier supplier = start(new Intent());
		List<Uri[]> got = new ArrayList<Uri[]>();
		// Collects every answer the file input gets, so each chooser round adds one entry.
		ValueCallback<Uri[]> input = got::add;
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
		// A picked image in the media store; its content: uri is what the chooser returns.
		Uri picked = supplier.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		shadowOf(page(1)).getWebChromeClient().onShowFileChooser(page(1), input, null);
		IntentForResult chooser = shadowOf(supplier).getNextStartedActivityForResult();
		// The chooser goes out with request code 1, the code Supplier matches when the result
		// comes back.
		assertEquals(1, chooser.requestCode);
		shadowOf(supplier).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(picked.toString().startsWith("content://media/external/images"));
		// The content: uri is turned into a file: uri of the stored .jpg before it reaches the
		// page.
		assertEquals("file", got.get(0)[0].getScheme());
		assertTrue(got.get(0)[0].getPath().endsWith(".jpg"));

		shadowOf(page(1)).getWebChromeClient().onShowFileChooser(page(1), input, null);
		chooser = shadowOf(supplier).getNextStartedActivityForResult();
		shadowOf(supplier).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		// Cancelling answers the input with null.
		assertNull(got.get(1));
	}

	@Test
	public void autoLoginUsesSavedCredentials() {
		Supplier supplier = start(new Intent());
		new AutoLogin().login();
		// With no saved credentials, login sends the top window to the login page.
		assertEquals("javascript:window.top.location.href = '../m/login.jsp'", url(1));
		SharedPreferencesForLogin saved = new SharedPreferencesForLogin(supplier, "userinfo");
		saved.putValue("USERNAME", "o'neil");
		saved.putValue("PASSWORD", "a\\b");
		new AutoLogin().login();
		// Quotes and backslashes are escaped for the JavaScript string: o'neil becomes o\'neil and
		// a\b becomes a\\b.
		assertEquals("javascript:login('o\\'neil','a\\\\b')", url(1));
		saved.putValue("PASSWORD", "");
		new AutoLogin().login();
		// An empty password counts as no saved credentials.
		assertEquals("javascript:window.top.location.href = '../m/login.jsp'", url(1));
		new AutoLogin().logout();
		assertEquals("javascript:window.location.href = '../m!logout.do'", url(1));
	}

	@Test
	public void pagesGetCookies() {
		start(new Intent());
		String cookies = CookieManager.getInstance().getCookie(url(1));
		// The page's url carries cookies: id is the IMEI, username is present, and che is the MD5
		// of the MD5 of a fixed string followed by the IMEI.
		assertTrue(cookies, cookies.contains("id=" + Global.IMEI));
		assertTrue(cookies, cookies.contains("username="));
		assertTrue(cookies, cookies.contains("che=" + MD5Util.MD5(MD5Util.MD5("YOUR_COOKIE_SALT") + Global.IMEI)));
	}

	@Test
	public void localFilesAreServedFromAssets() throws Exception {
		Supplier supplier = start(new Intent());
		WebViewClient client = shadowOf(page(1)).getWebViewClient();
		// Matching is by file name, so the query ?v=2 doesn't matter, and the bytes returned are
		// the asset's own.
		WebResourceResponse png = client.shouldInterceptRequest(page(1), Util.url + "m/img/card.png?v=2");
		assertEquals("image/png", png.getMimeType());
		assertArrayEquals(supplier.getAssets().open("images/card.png").readAllBytes(), png.getData().readAllBytes());
		assertEquals("image/jpeg", client.shouldInterceptRequest(page(1), Util.url + "56.jpg").getMimeType());
		// Scripts are matched by name on any host.
		WebResourceResponse js = client.shouldInterceptRequest(page(1), "http://cdn.example/js/jquery.min.js");
		assertEquals("application/javascript", js.getMimeType());
		assertTrue(new String(js.getData().readAllBytes()).startsWith("/*! jQuery"));
		// A name with no local copy returns null, so the WebView loads it from the network as
		// usual.
		assertNull(client.shouldInterceptRequest(page(1), Util.url + "m/img/other.png"));
	}

	@Test
	public void menuSettingsIsConsumed() {
		Supplier supplier = start(new Intent());
		Menu menu = new RoboMenu(supplier);
		assertTrue(supplier.onCreateOptionsMenu(menu));
		assertTrue(supplier.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	@Test
	public void helpers() throws Exception {
		Supplier supplier = start(new Intent());
		assertTrue(NetUtil.isNetworkAvailable(supplier));
		// With both mobile and wifi disconnected, NetUtil reports no network.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf((ConnectivityManager) supplier.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
					ShadowNetworkInfo.newInstance(null, type, 0, false, NetworkInfo.State.DISCONNECTED));
		}
		assertFalse(NetUtil.isNetworkAvailable(supplier));
		assertSame(supplier.getSystemService(Context.ALARM_SERVICE), AlarmManagerUtil.getAlarmManager(supplier));

		// OpenUrl loads a queued url into UrlLoad.view but not at once, so the test polls for up
		// to 5 s.
		OpenUrl.queue.add(Util.url + "m/queued.html");
		OpenUrl.start();
		String queued = Util.url + "m/queued.html";
		assertEquals(queued, await(() -> queued.equals(shadowOf(UrlLoad.view).getLastLoadedUrl()) ? queued : null));
	}
}
