/*
 * Fetches the system AlarmManager through the given context's service lookup, cast from Object.
 */
package com.zentalix.util;

import android.app.AlarmManager;
import android.content.Context;

public class AlarmManagerUtil {

	public static AlarmManager getAlarmManager(Context ctx){
		return (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	}

}
