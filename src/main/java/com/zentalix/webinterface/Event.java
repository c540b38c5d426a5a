/*
 * Exposes the shared Util.eventMap to page script as a key-to-handler-name store. It also lets
 * Java test whether a string matches any key registered as backbutton.
 */
package com.zentalix.webinterface;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.zentalix.m.Util;

public class Event {
	Context mContext;
	Handler handler;

	// 绑定控制器和上下文
	public Event(Context c, Handler h) {
		mContext = c;
		handler = h;
	}

	@JavascriptInterface
	public String getEventListener(String key) {
		return Util.eventMap.get(key);
	}

	@JavascriptInterface
	public static void addEventListener(String key, String value) {
		Util.eventMap.put(key, value);
	}

	@JavascriptInterface
	public static void removeEventListener(String key) {
		Util.eventMap.remove(key);
	}

	@JavascriptInterface
	public static void clearEventListener() {
		Util.eventMap.clear();
	}

	public static boolean isbackButtonEvent(String str) {
		for (String key : Util.eventMap.keySet()) {
			if (str.indexOf(key) != -1) {
				if (Util.eventMap.get(key).equals("backbutton")) {
					return true;
				}
			}
		}
		return false;
	}
}
