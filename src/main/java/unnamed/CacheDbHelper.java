/*
 * Provides a static lower-casing helper that applies US locale rules and passes null through,
 * inside a SQLiteOpenHelper subclass with a protected no-argument constructor.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

public class CacheDbHelper extends SQLiteOpenHelper{

	// 固定使用Locale.US转小写，不受系统默认语言环境影响
	public static String toLowerCase(String str) {
		// Null in gives null out instead of an exception.
		if (str != null) {
			return str.toLowerCase(Locale.US);
		} else {
			return null;
		}
	}

	protected CacheDbHelper() {
		super((Context) null, (String) null, 0, (SQLiteDatabase.OpenParams) null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
