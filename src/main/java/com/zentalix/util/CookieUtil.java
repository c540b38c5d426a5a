/*
 * Writes id, username and che cookies for one URL into the WebView cookie store, taking the values
 * from Global, then forces a sync. Any exception is printed, and the call still returns normally.
 */
package com.zentalix.util;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zentalix.m.Global;
import com.zentalix.m.Supplier;

public class CookieUtil { 
	
    /**
     * 设置Cookie
     * @param url
     */
    public static void synCookies(String url) {
    	try{
    		//同步cookie
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(Supplier.mActivity);
        
            cookieSyncManager.startSync();

            CookieManager cookieManager = CookieManager.getInstance();

            System.out.println(Global.androidUUID);
            
            cookieManager.setCookie(url, "id=" + Global.IMEI);
            
            cookieManager.setCookie(url, "username=" + Global.userName);

            // che is MD5 applied to the MD5 of the fixed salt with the IMEI appended, so it
            // changes only when Global.IMEI does.
            cookieManager.setCookie(url, "che=" + MD5Util.MD5(MD5Util.MD5("YOUR_COOKIE_SALT")+Global.IMEI));
            
            CookieSyncManager.getInstance().sync();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
