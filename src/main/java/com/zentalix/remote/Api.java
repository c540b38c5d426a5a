/*
 * Each public call builds a relative path with Uri.encode'd query values and hands it to get. get
 * reads the answer on a new thread and, when a callback is given, posts the text to the main
 * looper; failed requests are only printed.
 */
package com.zentalix.remote;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.zentalix.m.Global;
import com.zentalix.m.Supplier;
import com.zentalix.m.UpdateApk;
import com.zentalix.m.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls to the portal server at Util.url, each on a thread of its own; an answer that is used is
 * handled on the main thread.
 */
public class Api {

	/**
	 * Reports the device; called on the first start only.
	 */
	public static void sysInfo(Context context) {
		get("app/sysInfo.do?imei=" + Uri.encode(Global.IMEI) + "&uuid=" + Uri.encode(Global.androidUUID)
				+ "&model=" + Uri.encode(Build.MODEL) + "&release=" + Uri.encode(Build.VERSION.RELEASE)
				+ "&version=" + Uri.encode(new UpdateApk().getVerName(context)), null);
	}

	/**
	 * Asks for the newest version; one newer than the installed one is offered to the user.
	 */
	public static void getServerVer() {
		get("app/serverVer.do", new ValueCallback<String>() {
			// Runs on the main thread, since get posts it there, so the dialog can be shown
			// directly.
			public void onReceiveValue(String answer) {
				try {
					JSONObject json = new JSONObject(answer);
					// A missing or non-numeric field throws JSONException, which is printed, and
					// then no dialog appears.
					UpdateApk.newVerCode = json.getInt("verCode");
					UpdateApk.newVerName = json.getString("verName");
					UpdateApk apk = new UpdateApk();
					// Example: installed code 3 and server code 4 shows the dialog; an equal or
					// lower server code does nothing.
					if (UpdateApk.newVerCode > apk.getVerCode(Supplier.mActivity)) {
						apk.doNewVersionUpdate(Supplier.mActivity);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Counts an opening of the app by this device and user.
	 */
	public static void openNum(String uuid, String userName) {
		get("app/openNum.do?uuid=" + Uri.encode(uuid) + "&username=" + Uri.encode(userName), null);
	}

	/**
	 * Lines are joined without their breaks, so a JSON answer spread over lines still parses. A
	 * null callback makes the call fire-and-forget, and on an IOException the callback never runs.
	 */
	private static void get(final String path, final ValueCallback<String> callback) {
		new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(
							new URL(Util.url + path).openStream(), "UTF-8"));
					final StringBuilder answer = new StringBuilder();
					for (String line; (line = in.readLine()) != null;) {
						answer.append(line);
					}
					in.close();
					if (callback != null) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							public void run() {
								callback.onReceiveValue(answer.toString());
							}
						});
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
