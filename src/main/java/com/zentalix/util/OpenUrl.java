/*
 * Drains a shared URL queue on a background thread and builds one WebView per URL on the
 * activity's UI thread via WebViewPage. Nothing is consumed until start is called, and each call
 * adds another consumer thread.
 */
package com.zentalix.util;

import com.zentalix.m.Supplier;

import java.util.concurrent.ConcurrentLinkedQueue;

public class OpenUrl {
	
 public static ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<String>();

 public static void start(){
   new Thread(sendMsg).start();
 }
	
 private static Runnable sendMsg = new Runnable() {
  public void run() {
   while (true) {
	    if (queue.isEmpty() == false) {
	     try {
	      // url is final so that the UI-thread Runnable can capture the value polled here.
	      final String url = queue.poll();
	      // A WebView is made on the UI thread only.
	      Supplier.mActivity.runOnUiThread(new Runnable() {
	       public void run() {
	        new WebViewPage().getWebView(Supplier.mActivity,url);
	       }
	      });
	     } catch (Exception e) {
	      e.printStackTrace();
	     }
	    }
   }
  }
 };
}
