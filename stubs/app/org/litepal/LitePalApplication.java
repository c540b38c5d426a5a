/*
 * Stand-in for LitePal's start-up, which no registry here serves: it opens the app's SQLite
 * database, where DataSupport keeps its models.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePalApplication {
	private static SQLiteOpenHelper helper;

	public static void initialize(Context context) {
		// The name and version are fixed in this stub, while LitePal reads them from litepal.xml.
		helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static SQLiteDatabase getDatabase() {
		return helper.getWritableDatabase();
	}
}
