/*
 * Follows two launches. The first shows the welcome image until the main page finishes, clears the
 * first-start flags, and sends the sysInfo, serverVer and openNum requests. The second, with a
 * stored user, fills Global and the push alias from that row and skips sysInfo.
 */
package com.zentalix.m;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.zentalix.model.User;
import com.zentalix.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends PortalTest {

	@Test
	public void firstAndSecondStart() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zentalix.m");
		Supplier supplier = Robolectric.buildActivity(Supplier.class, launcher).setup().pause().resume().get();
		assertTrue(Supplier.allFlipper.getChildAt(0) instanceof ImageView);
		// left and back while the welcome image shows: its bitmap is still there to draw
		assertFalse(((BitmapDrawable) ((ImageView) Supplier.allFlipper.getChildAt(0)).getDrawable()).getBitmap().isRecycled());
		assertEquals(Util.url + "m/main.html", url(1));
		assertEquals(0, Supplier.allFlipper.getDisplayedChild());
		// Finishing the main page flips to it and ends the first start.
		shadowOf(page(1)).getWebViewClient().onPageFinished(page(1), url(1));
		assertEquals(1, Supplier.allFlipper.getDisplayedChild());
		assertFalse(Util.firstStart);
		// first_pref is stored as "0", so later starts are not first starts.
		assertEquals("0", SPUtil.getParam(supplier, "first_pref", "1"));
		waitFor("/app/sysInfo.do?imei=" + Global.IMEI, 1);
		waitFor("/app/serverVer.do", 1);
		waitFor("/app/openNum.do?uuid=" + Global.androidUUID + "&username=", 1);
		// With no user the alias is empty, while the IMEI is set as a push tag.
		assertEquals("", JPushInterface.alias);
		assertTrue(JPushInterface.tags.contains(Global.IMEI));

		User user = new User();
		user.setUsername("Ann");
		user.setUserid("u1");
		user.setSupplierid("s9");
		// A stored row stands for a signed-in user on the next start.
		user.save();
		start(launcher);
		assertEquals("Ann", Global.userName);
		assertEquals("u1", Global.userID);
		assertEquals("s9", Global.supplierID);
		assertEquals("Ann", JPushInterface.alias);
		waitFor("/app/openNum.do?uuid=" + Global.androidUUID + "&username=Ann", 1);
		waitFor("/app/serverVer.do", 2);
		// sysInfo goes out only on the first start, while serverVer is asked on every start.
		assertEquals(1, requests("/app/sysInfo.do"));
	}
}
