/*
 * Drives the JavaScript bridges the way pages would, on a started Supplier, and checks the page
 * stack in Supplier.allFlipper. Child 0 is the welcome image, child 1 the main page, and later
 * pages stack above them. The helpers use the shown page's bridge and run the main looper after
 * each step so posted work lands.
 */
package com.zentalix.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.zentalix.model.User;
import com.zentalix.util.WebViewPage;
import com.zentalix.webinterface.Event;
import com.zentalix.webinterface.GlobalObject;
import com.zentalix.webinterface.SessionStorage;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends PortalTest {
	private Supplier supplier;

	private GlobalObject global() {
		return bridge(Supplier.allFlipper.getDisplayedChild(), "GlobalObject");
	}

	private void open(String url, String refresh) {
		global().openUrl(url, refresh);
		idle();
	}

	private void back() {
		supplier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/**
	 * The url openUrl is expected to load: relative to Util.url with _sign appended, e.g.
	 * "m/b.html?x=1" gets "&_sign=" and "m/a.html" gets "?_sign=".
	 */
	private String sign(String url) {
		return Util.url + url + (url.contains("?") ? "&" : "?") + "_sign=" + Global.androidUUID;
	}

	@Test
	public void userIsKeptAcrossRestartsAndDeleted() throws Exception {
		supplier = start(new Intent());
		// Two setUser calls leave one User row, so the later user replaces the earlier one.
		global().setUser("u1", "Ann", "s9");
		global().setUser("u2", "Bob", "s8");
		// setUser reports an opening to the portal under the new name.
		waitFor("/app/openNum.do?uuid=" + Global.androidUUID + "&username=Bob", 1);
		assertEquals(1, DataSupport.findAll(User.class).size());

		supplier = start(new Intent());
		// After a restart the user comes back from the stored row, with androidUUID as the sign.
		assertEquals("{'username':'Bob','userid':'u2','supplierid':'s8','sign':'" + Global.androidUUID + "'}",
				global().currentUser());
		open("m/a.html", null);
		// Deleting clears the row, Global's name and the push alias, drops the pages above the
		// main one, and reloads it once.
		global().delUser();
		idle();
		assertEquals(0, DataSupport.findAll(User.class).size());
		assertEquals("", Global.userName);
		assertEquals("", JPushInterface.alias);
		assertEquals(2, Supplier.allFlipper.getChildCount());
		assertEquals(1, Supplier.allFlipper.getDisplayedChild());
		assertEquals(1, shadowOf(page(1)).getReloadInvocations());
	}

	@Test
	public void openUrlPushesPages() {
		supplier = start(new Intent());
		open("m/a.html", null);
		assertEquals(sign("m/a.html"), url(2));
		assertEquals(2, Supplier.allFlipper.getDisplayedChild());
		// Refresh "1" marks the page being left, index 2, to reload when it is shown again.
		open("m/b.html?x=1", "1");
		assertEquals(sign("m/b.html?x=1"), url(3));
		assertEquals("1", Global.refreshView.get(2));
		// An absolute url is loaded as given, with only the sign added.
		open("http://localhost/c.html", "2");
		assertEquals("http://localhost/c.html?_sign=" + Global.androidUUID, url(4));
		// Refresh "3" keeps only the welcome image and the main page, puts the new page at index
		// 2, and marks the main page.
		open("m/d.html", "3");
		assertEquals(3, Supplier.allFlipper.getChildCount());
		assertEquals(sign("m/d.html"), url(2));
		assertEquals(2, Supplier.allFlipper.getDisplayedChild());
		assertEquals("1", Global.refreshView.get(1));
	}

	@Test
	public void backPopsAndReloadsMarkedPage() {
		supplier = start(new Intent());
		open("m/a.html", null);
		open("m/b.html", "1");
		open("m/c.html", null);
		// Going back onto unmarked page 3 doesn't reload it.
		back();
		assertEquals(4, Supplier.allFlipper.getChildCount());
		assertEquals(0, shadowOf(page(3)).getReloadInvocations());
		// Going back onto marked page 2 reloads it once.
		back();
		assertEquals(3, Supplier.allFlipper.getChildCount());
		assertEquals(2, Supplier.allFlipper.getDisplayedChild());
		assertEquals(1, shadowOf(page(2)).getReloadInvocations());
		open("m/e.html", null);
		// backRefresh("1") pops the top page and reloads the one below, so the count rises to 2.
		global().backRefresh("1");
		idle();
		assertEquals(3, Supplier.allFlipper.getChildCount());
		assertEquals(2, shadowOf(page(2)).getReloadInvocations());
	}

	@Test
	public void backFromDetailPageRebuildsMainPage() {
		supplier = start(new Intent());
		// A dyxxlist detail url on the main page: back rebuilds the stack as main.html at 1 and
		// dyxxlist2.jsp at 2, and sets session skip to "2".
		page(1).loadUrl(Util.url + "m/info.jsp?type=dyxxlist&id=3");
		back();
		assertEquals(Util.url + "m/main.html", url(1));
		assertEquals(Util.url + "m/dyxxlist2.jsp", url(2));
		assertEquals(2, Supplier.allFlipper.getDisplayedChild());
		assertEquals("2", Util.sessionMap.get("skip"));

		supplier = start(new Intent());
		// Any other url on the main page is kept as page 2, above a fresh main.html.
		page(1).loadUrl(Util.url + "m/other.jsp");
		back();
		assertEquals(Util.url + "m/main.html", url(1));
		assertEquals(Util.url + "m/other.jsp", url(2));
	}

	@Test
	public void backOnMarkedPageCallsBackbuttonAndOnMainPageShowsToast() {
		supplier = start(new Intent());
		open("m/form.html", null);
		// Registering backbutton for the page's path makes back call that function instead of
		// popping the page.
		Event.addEventListener("m/form.html", "backbutton");
		back();
		assertEquals("javascript:backbutton()", url(2));
		assertEquals(3, Supplier.allFlipper.getChildCount());

		supplier = start(new Intent());
		// On the main page back only shows the press-again toast, and the stack stays.
		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Supplier.allFlipper.getChildCount());
	}

	@Test
	public void pauseTrimsMiddlePages() {
		supplier = start(new Intent());
		for (String url : new String[] { "m/a.html", "m/b.html", "m/c.html", "m/d.html" }) {
			open(url, null);
		}
		// Pausing after four opens (six children) keeps the welcome image, the main page and the
		// top page, now at index 2.
		supplier.onPause();
		assertEquals(3, Supplier.allFlipper.getChildCount());
		assertEquals(sign("m/d.html"), url(2));
		assertEquals(2, Supplier.allFlipper.getDisplayedChild());
	}

	@Test
	public void sessionAndEventsAreSharedBetweenPages() {
		supplier = start(new Intent());
		open("m/a.html", null);
		// Writes through one page's bridges are seen, removed and cleared through another's, as
		// both use Util's static maps.
		SessionStorage session = bridge(2, "SessionStorage");
		Event event = bridge(2, "Event");
		session.setItem("k", "v");
		session.setItem("gone", "x");
		event.addEventListener("m/a.html", "backbutton");
		SessionStorage otherSession = bridge(1, "SessionStorage");
		Event otherEvent = bridge(1, "Event");
		assertEquals("v", otherSession.getItem("k"));
		assertEquals("backbutton", otherEvent.getEventListener("m/a.html"));
		otherSession.removeItem("gone");
		assertNull(session.getItem("gone"));
		otherSession.clear();
		assertNull(session.getItem("k"));
		otherEvent.removeEventListener("m/a.html");
		assertNull(event.getEventListener("m/a.html"));
		event.addEventListener("x", "y");
		otherEvent.clearEventListener();
		assertNull(event.getEventListener("x"));
	}

	@Test
	public void screenSizeIsTheDisplays() {
		supplier = start(new Intent());
		DisplayMetrics metrics = supplier.getResources().getDisplayMetrics();
		// Sizes come back as strings of the display's pixel counts.
		assertEquals(String.valueOf(metrics.widthPixels), global().getWidth());
		assertEquals(String.valueOf(metrics.heightPixels), global().getHeight());
	}

	@Test
	public void failedPageLoadsAgain() throws Exception {
		supplier = start(new Intent());
		open("m/a.html", null);
		// Error code -2 on page 2 records its url in FAIL_URL.
		shadowOf(page(2)).getWebViewClient().onReceivedError(page(2), -2, "offline", Util.url + "m/a.html");
		assertEquals(Util.url + "m/a.html", WebViewPage.FAIL_URL);
		page(2).loadUrl("about:blank");
		// pages call the bridge on a thread of their own
		GlobalObject global = global();
		// The reload has to be posted to the main looper, so the url is unchanged until idle runs
		// it.
		Thread bridgeThread = new Thread(global::failRefresh);
		bridgeThread.start();
		bridgeThread.join();
		assertEquals("the page is left to the UI thread", "about:blank", url(2));
		idle();
		assertEquals(Util.url + "m/a.html", url(2));
		assertTrue(Supplier.isActive);
	}
}
