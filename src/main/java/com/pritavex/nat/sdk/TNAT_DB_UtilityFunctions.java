package com.pritavex.nat.sdk;

import java.io.File;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pritavex.utilities.TUException;

/**
 * Opens the SDK's database and answers questions about it.
 */
class TNAT_DB_UtilityFunctions {

	private static final String TAG = "TNAT_DB_UtilityFunctions";

	private static SQLiteOpenHelper helper;

	/**
	 * Opens the database of the context, creating its tables the first time.
	 */
	static synchronized void openDB(Context context) {
		if (helper != null) {
			helper.close();
		}
		helper = new SQLiteOpenHelper(context, TNAT_DB_Tables.DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				for (String table : TNAT_DB_Tables.COLUMNS.keySet()) {
					db.execSQL(TNAT_DB_Tables.createStatement(table));
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * @return the open database
	 * @throws TUException before the SDK has opened it
	 */
	static synchronized SQLiteDatabase checkDBInitialized() throws TUException {
		if (helper == null) {
			throw new TUException("The database is not initialized");
		}
		return helper.getWritableDatabase();
	}

	/**
	 * @return true when the table has no rows or cannot be read
	 */
	static boolean isTableEmpty(String table) {
		try {
			return DatabaseUtils.queryNumEntries(checkDBInitialized(), table) == 0;
		} catch (Exception e) {
			TNAT_SDK_Logger.e(TAG, "Error reading " + table, e);
			return true;
		}
	}

	/**
	 * @return the bytes the database takes on disk, its write-ahead log included
	 */
	static long getDBFileSize(Context context) {
		File file = context.getDatabasePath(TNAT_DB_Tables.DATABASE_NAME);
		return file.length() + new File(file.getPath() + "-wal").length();
	}
}
