/*
 * Process-wide statics that the rest of the app reads and writes: the signed-in user's name and
 * ids (empty when nobody is signed in), the device ids, and the pages marked to reload.
 */
package com.zentalix.m;

import java.util.HashMap;
import java.util.Map;

public class Global {
	public static String userName = "";
	public static String userID = "";
	public static String supplierID = "";
	/**
	 * The device's id and the sign made from it, set on every start.
	 */
	public static String IMEI;
	public static String androidUUID;
	/**
	 * Flipper index to "1" for a page that reloads when it is shown again.
	 */
	public static Map<Integer, String> refreshView = new HashMap<Integer, String>();
}
