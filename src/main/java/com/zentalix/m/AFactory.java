package com.zentalix.m;

import android.app.Activity;

/**
 * Static holders for the ydy and supp activities.
 */
public class AFactory {

	public static Activity ydy;
	public static Activity supp;

}
