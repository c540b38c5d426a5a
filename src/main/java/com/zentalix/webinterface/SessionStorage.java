/*
 * Exposes the shared Util.sessionMap to page script as a key-value store. The static setter is
 * also called from Java, as backRefresh does to set skip before rebuilding the page stack.
 */
package com.zentalix.webinterface;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.zentalix.m.Util;

public class SessionStorage {
	   Context mContext;
	   Handler handler;

	   //绑定控制器和上下文
	   public SessionStorage(Context c, Handler h) {
	        mContext = c;
	        handler=h;
	    }

	   @JavascriptInterface
	   public String getItem(String key)
	   {
	     // An absent key returns null.
	     return Util.sessionMap.get(key);
	   }
	   
	   @JavascriptInterface
	   public static void setItem(String key,String value)
	   {
	     Util.sessionMap.put(key, value);
	   }
	   
	   @JavascriptInterface
	   public static void removeItem(String key)
	   {
	     Util.sessionMap.remove(key);
	   }
	   
	   @JavascriptInterface
	   public static void clear()
	   {
	     Util.sessionMap.clear();
	   }
}
