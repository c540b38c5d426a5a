package com.zentalix.m;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalix.util.WebViewPage;

import java.io.ByteArrayInputStream;

/**
 * Shows the main page once it has loaded on the first start, keeps the url of a page that failed
 * to load, and answers requests for the app's local files from Util.localFiles.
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

	@Override
	public void onPageFinished(WebView view, String url) {
		// The welcome image at 0 stays up until the main page at 1 has loaded.
		if (Util.firstStart) {
			Util.firstStart = false;
			Supplier.allFlipper.setDisplayedChild(1);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		WebViewPage.FAIL_URL = failingUrl;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		String name = Uri.parse(url).getLastPathSegment();
		byte[] data = Util.localFiles.get(name);
		if (data == null) {
			return super.shouldInterceptRequest(view, url);
		}
		String type = name.endsWith(".js") ? "application/javascript"
				: name.endsWith(".png") ? "image/png" : "image/jpeg";
		return new WebResourceResponse(type, "UTF-8", new ByteArrayInputStream(data));
	}

}
