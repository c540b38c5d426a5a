/*
 * Shared state for all pages: the portal's base url, the first-start flag, the maps behind the
 * Event and SessionStorage bridges, and asset bytes. The assets are loaded once from the activity
 * and handed to pages asking for those names.
 */
package com.zentalix.m;

import com.zentalix.util.DaLei56;
import com.zentalix.util.JavaScriptFile;
import com.zentalix.util.PngFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Util {
	/**
	 * The portal server's base url; the system property portal.url points it at another server.
	 */
	public static String url = System.getProperty("portal.url", "http://localhost:8765/");
	/**
	 * True from init until the main page has loaded; HyBridWebViewClient then shows it.
	 */
	public static boolean firstStart = false;
	/**
	 * Maps a page path to the JavaScript function name the Event bridge keeps, e.g. "m/a.html" to
	 * "backbutton"; every page shares this one map.
	 */
	public static Map<String, String> eventMap = new HashMap<String, String>();
	/**
	 * Key-value store behind every page's SessionStorage bridge, shared by all pages.
	 */
	public static Map<String, String> sessionMap = new HashMap<String, String>();
	/**
	 * The app's own copies from assets by file name; pages asking for these names get them.
	 */
	public static Map<String, byte[]> localFiles = new HashMap<String, byte[]>();

	public static void loadImgs() {
		load(PngFile.map);
		load(DaLei56.imgDaLei);
	}

	public static void loadJS() {
		load(JavaScriptFile.map);
	}

	/**
	 * Each entry maps the name pages ask for to an asset path, and the whole asset is read into
	 * memory. A missing or unreadable asset is printed and skipped, so the others still load.
	 * Supplier.mActivity must already be set.
	 */
	private static void load(Map<String, String> files) {
		for (Map.Entry<String, String> file : files.entrySet()) {
			try {
				InputStream in = Supplier.mActivity.getAssets().open(file.getValue());
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				in.close();
				localFiles.put(file.getKey(), out.toByteArray());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
