package com.pritavex.nat.sdk;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.pritavex.utilities.TUException;

/**
 * Reads the collected data. Rows are in the order they were recorded; a range is given by the
 * positions of its first and last rows, counted from 0.
 */
class TNAT_DB_Retrieval {

	static Cursor getConnectionDataAsCursor() throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_CONNECTION);
	}

	static Cursor getConnectionDataAsCursor(int from, int to) throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_CONNECTION, from, to);
	}

	static int getConnectionDataCount() throws TUException {
		return getCount(TNAT_DB_Tables.DATABASE_TABLE_CONNECTION);
	}

	static String[][] getConnectionDataAsStringArray() throws TUException {
		return getDataAsStringArray(TNAT_DB_Tables.DATABASE_TABLE_CONNECTION);
	}

	static String[] getConnectionColumnHeaders() throws TUException {
		return getColumnHeaders(TNAT_DB_Tables.DATABASE_TABLE_CONNECTION);
	}

	static Cursor getDeviceDataAsCursor() throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_DEVICE);
	}

	static String[][] getDeviceDataAsStringArray() throws TUException {
		return getDataAsStringArray(TNAT_DB_Tables.DATABASE_TABLE_DEVICE);
	}

	static String[] getDeviceColumnHeaders() throws TUException {
		return getColumnHeaders(TNAT_DB_Tables.DATABASE_TABLE_DEVICE);
	}

	static Cursor getQoSDataAsCursor() throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_QOS);
	}

	static Cursor getQoSDataAsCursor(int from, int to) throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_QOS, from, to);
	}

	static int getQoSDataCount() throws TUException {
		return getCount(TNAT_DB_Tables.DATABASE_TABLE_QOS);
	}

	static String[][] getQoSDataAsStringArray() throws TUException {
		return getDataAsStringArray(TNAT_DB_Tables.DATABASE_TABLE_QOS);
	}

	static String[] getQoSColumnHeaders() throws TUException {
		return getColumnHeaders(TNAT_DB_Tables.DATABASE_TABLE_QOS);
	}

	static Cursor getWifiDataAsCursor() throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_WIFI);
	}

	static Cursor getWifiDataAsCursor(int from, int to) throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_WIFI, from, to);
	}

	static int getWifiDataCount() throws TUException {
		return getCount(TNAT_DB_Tables.DATABASE_TABLE_WIFI);
	}

	static String[][] getWifiVisibilityDataAsStringArray() throws TUException {
		return getDataAsStringArray(TNAT_DB_Tables.DATABASE_TABLE_WIFI);
	}

	static String[] getWifiVisibilityColumnHeaders() throws TUException {
		return getColumnHeaders(TNAT_DB_Tables.DATABASE_TABLE_WIFI);
	}

	static Cursor getApplicationDataUsageAsCursor() throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_APP_DATA_USAGE);
	}

	static Cursor getApplicationDataUsageAsCursor(int from, int to) throws TUException {
		return getCursor(TNAT_DB_Tables.DATABASE_TABLE_APP_DATA_USAGE, from, to);
	}

	static int getApplicationDataUsageCount() throws TUException {
		return getCount(TNAT_DB_Tables.DATABASE_TABLE_APP_DATA_USAGE);
	}

	static String[][] getApplicationDataUsageAsStringArray() throws TUException {
		return getDataAsStringArray(TNAT_DB_Tables.DATABASE_TABLE_APP_DATA_USAGE);
	}

	static String[] getApplicationDataUsageColumnHeaders() throws TUException {
		return getColumnHeaders(TNAT_DB_Tables.DATABASE_TABLE_APP_DATA_USAGE);
	}

	private static Cursor getCursor(String table) throws TUException {
		return TNAT_DB_UtilityFunctions.checkDBInitialized().query(table, null, null, null, null, null, "_id");
	}

	private static Cursor getCursor(String table, int from, int to) throws TUException {
		return TNAT_DB_UtilityFunctions.checkDBInitialized().query(table, null, null, null, null, null, "_id",
				from + "," + (to - from + 1));
	}

	private static int getCount(String table) throws TUException {
		return (int) DatabaseUtils.queryNumEntries(TNAT_DB_UtilityFunctions.checkDBInitialized(), table);
	}

	/**
	 * @return the rows of the table, each as the values of its columns ("_id" first)
	 */
	static String[][] getDataAsStringArray(String table) throws TUException {
		Cursor cursor = getCursor(table);
		try {
			String[][] rows = new String[cursor.getCount()][cursor.getColumnCount()];
			for (int row = 0; cursor.moveToNext(); row++) {
				for (int column = 0; column < rows[row].length; column++) {
					rows[row][column] = cursor.getString(column);
				}
			}
			return rows;
		} finally {
			cursor.close();
		}
	}

	/**
	 * @return the column names of the table ("_id" first)
	 */
	static String[] getColumnHeaders(String table) throws TUException {
		Cursor cursor = getCursor(table, 0, -1);
		try {
			return cursor.getColumnNames();
		} finally {
			cursor.close();
		}
	}
}
