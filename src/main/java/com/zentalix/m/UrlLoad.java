/*
 * Statics overwritten by WebViewPage.getWebView each time it builds a page, so they hold the
 * newest page built.
 */
package com.zentalix.m;

import android.content.Context;
import android.webkit.WebView;

/**
 * The page that WebViewPage made last and its context.
 */
public class UrlLoad {
	public static Context pubContext;
	public static WebView view;
}
