/*
 * Reports whether any network known to the ConnectivityManager is in the CONNECTED state, printing
 * each entry's state and type name as it scans.
 */
package com.zentalix.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
	
	public  static boolean isNetworkAvailable(Activity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		// A missing manager, a null array and an empty array all fall through to false.
		if (connectivityManager != null) {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null && info.length>0) {
				int i;
	             //循环找出网络连接状态已经连接上的
	             for ( i=0; i<info.length; i++)
	             {
	            	 System.out.println( i + "===状态===" +info[i].getState() );
	            	 System.out.println(i + "===类型===" + info[i].getTypeName() );
	            	 // Returns at the first connected entry, so later entries are neither checked
	            	 // nor printed.
	            	 if (info[i].getState()==NetworkInfo.State.CONNECTED)   
	            	 {
	            		 return true;  
	            	 }
	            	 
	             }
			}
		}
		return false;
	}
}
