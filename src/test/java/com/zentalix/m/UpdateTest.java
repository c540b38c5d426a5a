/*
 * Tests the app's update check. Each case starts Supplier against a portal set up to offer a given
 * version code, then checks what follows: the dialog, the APK download and the install intent.
 * startAndAnswer keeps the latest dialog in asked for the assertions, and a button of 0 leaves the
 * dialog unanswered.
 */
package com.zentalix.m;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zentalix.webinterface.GlobalObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends PortalTest {
	/**
	 * The bytes the portal serves as the APK, so the file handed to the installer can be compared
	 * with them.
	 */
	private final byte[] apkBytes = "new supplier apk".getBytes();
	private AlertDialog asked;

	/** Starts Supplier against a portal offering verCode, and answers the update dialog. */
	private Supplier startAndAnswer(int verCode, File apk, int button) throws Exception {
		portal(verCode, apk);
		Supplier supplier = start(new Intent());
		waitFor("/app/serverVer.do", 1);
		asked = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		if (button != 0) {
			asked.getButton(button).performClick();
			// The pause and idle let whatever the click sets off run before the caller asserts.
			Thread.sleep(300);
			idle();
		}
		return supplier;
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		File apk = File.createTempFile("supplier", ".apk");
		Files.write(apk.toPath(), apkBytes);
		Supplier supplier = startAndAnswer(2, apk, AlertDialog.BUTTON_POSITIVE);
		GlobalObject global = bridge(1, "GlobalObject");
		// The app itself is at version 1, so an offer of 2 is newer and the dialog must name 2.0.
		assertEquals("1", global.getVerCode());
		assertEquals("1.0", global.getVerName());
		assertTrue(shadowOf(asked).getMessage().toString().contains("2.0"));
		Intent install = await(() -> shadowOf(supplier).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer must get exactly the bytes the portal served.
		assertArrayEquals(apkBytes, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void sameVersionAsksNothing() throws Exception {
		// Offering the app's own version should show no dialog, and button 0 clicks nothing.
		startAndAnswer(1, null, 0);
		assertNull(asked);
	}

	@Test
	public void refusedUpdateDownloadsNothing() throws Exception {
		Supplier supplier = startAndAnswer(2, null, AlertDialog.BUTTON_NEGATIVE);
		// Declining must not even request the APK.
		assertEquals(0, requests("/app/supplier.apk"));
		assertNull(shadowOf(supplier).getNextStartedActivity());
	}

	@Test
	public void failedDownloadStartsNoInstaller() throws Exception {
		// With no APK given, the portal has no file to send, so the download fails with one
		// request.
		Supplier supplier = startAndAnswer(2, null, AlertDialog.BUTTON_POSITIVE);
		assertEquals("下载失败", await(() -> ShadowToast.getTextOfLatestToast()));
		assertEquals(1, requests("/app/supplier.apk"));
		assertNull(shadowOf(supplier).getNextStartedActivity());
	}
}
