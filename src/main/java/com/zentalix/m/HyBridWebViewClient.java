package com.zentalix.m;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the activity and WebView it is built with, but overrides no callbacks.
 */
public class HyBridWebViewClient extends WebViewClient {

	@SuppressWarnings("unused")
	private Activity mActivity;
	@SuppressWarnings("unused")
	private WebView mWebview;
	
	public HyBridWebViewClient(Activity activity, WebView webview) {
		mActivity = activity;
		mWebview = webview;
	}

}
