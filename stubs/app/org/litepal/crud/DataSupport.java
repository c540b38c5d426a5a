/*
 * Stand-in for LitePal's DataSupport, which no registry here serves: a model is kept in a table
 * named after its class, with an "id" key column and one column a String field; values go in as
 * parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePalApplication;

public class DataSupport {

	public static synchronized <T> List<T> findAll(Class<T> modelClass) {
		Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, null, null, null,
				null, "id");
		List<T> models = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				T model = modelClass.getDeclaredConstructor().newInstance();
				setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
				for (Field field : columns(modelClass)) {
					field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
				}
				models.add(model);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return models;
	}

	/**
	 * conditions: a where clause with ? marks, then its values; none deletes every row.
	 */
	public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
		return database(modelClass).delete(modelClass.getSimpleName(),
				conditions.length == 0 ? null : conditions[0],
				conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length));
	}

	public synchronized boolean save() {
		long id = database(getClass()).insert(getClass().getSimpleName(), null, values());
		setId(this, id);
		return id != -1;
	}

	public synchronized int update(long id) {
		return database(getClass()).update(getClass().getSimpleName(), values(), "id = ?",
				new String[] { String.valueOf(id) });
	}

	private ContentValues values() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				values.put(field.getName(), (String) field.get(this));
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private static SQLiteDatabase database(Class<?> modelClass) {
		// This stub makes each table on first use from the class's fields and never alters it,
		// while LitePal builds tables from the mapping in litepal.xml and upgrades them when that
		// version rises.
		StringBuilder table = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
				+ " (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(modelClass)) {
			table.append(", ").append(field.getName()).append(" TEXT");
		}
		SQLiteDatabase db = LitePalApplication.getDatabase();
		db.execSQL(table.append(")").toString());
		return db;
	}

	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : modelClass.getDeclaredFields()) {
			if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static void setId(Object model, long id) {
		try {
			// A model without its own id field fails in this stub, while LitePal keeps the id in
			// DataSupport itself, so its models need not declare one.
			Field field = model.getClass().getDeclaredField("id");
			field.setAccessible(true);
			field.set(model, id);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
