package com.quavoto.dict;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

/**
 * Start-up step, run first by MainActivity.onCreate: creates the dictionary and pinyin databases
 * from their SQL in the assets where DictionaryQuery and PinyinDatabase open them, when absent,
 * and stores the display size, SDK version and ROM family that the screens read.
 */
public class AppSetup
{
	public static void prepare(Context context, SharedPreferences prefs)
	{
		createDatabase(context, "dictionary");
		createDatabase(context, "pinyin");

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// MIUI and OPPO phones get a first-run tip: their floating windows are allowed by hand.
		String system = "normal";
		if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
			system = "miui";
		} else if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
			system = "oppo";
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("scrwidth", metrics.widthPixels);
		editor.putInt("scrhight", metrics.heightPixels);
		editor.putInt("SystemVersion", Build.VERSION.SDK_INT);
		editor.putString("System", system);
		editor.commit();
	}

	private static void createDatabase(Context context, String name)
	{
		File file = new File("/data/data/com.quavoto.mtranslate/databases/" + name + ".db");
		if (file.exists()) return;
		file.getParentFile().mkdirs();
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
		database.beginTransaction();
		// One statement a ";" line end; values may span lines.
		try (Scanner statements = new Scanner(context.getAssets().open(name + ".sql"), "UTF-8").useDelimiter(";\n")) {
			while (statements.hasNext()) {
				String statement = statements.next();
				if (statement.trim().length() > 0) database.execSQL(statement);
			}
			database.setTransactionSuccessful();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			database.endTransaction();
			database.close();
		}
	}
}
