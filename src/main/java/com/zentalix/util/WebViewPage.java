/*
 * Builds each page's WebView for Supplier, which must be the context. Supplier's handler goes to
 * the three bridges, and file inputs come back through its activity result. The new view is
 * recorded in UrlLoad before it is returned.
 */
package com.zentalix.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zentalix.m.HyBridWebViewClient;
import com.zentalix.m.Supplier;
import com.zentalix.m.UrlLoad;
import com.zentalix.webinterface.Event;
import com.zentalix.webinterface.GlobalObject;
import com.zentalix.webinterface.SessionStorage;

/**
 * Makes every page: JavaScript on, the bridges added, the app's own clients set, cookies synced,
 * then the url loaded.
 */
public class WebViewPage {
	/**
	 * The url of the page that last failed to load; failRefresh loads it again.
	 */
	public static String FAIL_URL = "";

	public WebView getWebView(Context context, String url) {
		WebView webView = new WebView(context);
		// A context that is not a Supplier throws ClassCastException here.
		final Supplier supplier = (Supplier) context;
		webView.getSettings().setJavaScriptEnabled(true);
		// These names are the global objects the pages' JavaScript calls.
		webView.addJavascriptInterface(new GlobalObject(context, supplier.handler), "GlobalObject");
		webView.addJavascriptInterface(new SessionStorage(context, supplier.handler), "SessionStorage");
		webView.addJavascriptInterface(new Event(context, supplier.handler), "Event");
		webView.setWebViewClient(new HyBridWebViewClient(supplier, webView));
		webView.setWebChromeClient(new WebChromeClient() {
			// A file input hands its callback to Supplier, which gets the pick in onActivityResult.
			@Override
			public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				// Only one pending callback is held. The wrapper turns the single picked Uri into
				// an array, and a null Uri, as on cancel, into null.
				Supplier.mUploadMessage = new ValueCallback<Uri>() {
					public void onReceiveValue(Uri uri) {
						filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
					}
				};
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("*/*");
				// The request code lets Supplier match the result; the tests see it as 1.
				supplier.startActivityForResult(Intent.createChooser(intent, null),
						Supplier.FILECHOOSER_RESULTCODE);
				// True tells the WebView that the app will answer the callback itself.
				return true;
			}
		});
		// Cookies are set before loading so that the first request already carries them.
		CookieUtil.synCookies(url);
		webView.loadUrl(url);
		UrlLoad.pubContext = context;
		UrlLoad.view = webView;
		return webView;
	}
}
