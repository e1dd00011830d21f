/*
 * Lazily opens the pinyin database read-only and returns that one shared handle; synchronized, so
 * concurrent first calls open it only once.
 */
package com.quavoto.dict;

import android.database.sqlite.SQLiteDatabase;

public class PinyinDatabase
{
	private static SQLiteDatabase database = null;
	
	public static synchronized SQLiteDatabase getDatabase() 
	{
		if (database == null)		
		database = SQLiteDatabase.openDatabase("/data/data/com.quavoto.mtranslate/databases/pinyin.db", 
				                  null, SQLiteDatabase.OPEN_READONLY);
		return database;
	}
}
