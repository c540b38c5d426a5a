/*
 * Application subclass that logs its creation under the JPush tag and initializes LitePal with
 * itself as context.
 */
package com.zentalix.m;

import android.app.Application;
import android.util.Log;

import org.litepal.LitePalApplication;

public class ExampleApplication extends Application {
	private static final String TAG = "JPush";

	@Override
	public void onCreate() {
		Log.d(TAG, "[ExampleApplication] onCreate");
		super.onCreate();
		LitePalApplication.initialize(this);
	}



}
