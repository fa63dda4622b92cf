package com.pritavex.nat.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tables of the SDK's database and their columns. Each table has an _id column
 * (INTEGER PRIMARY KEY AUTOINCREMENT) before these.
 */
class TNAT_DB_Tables {

	static final String DATABASE_NAME = "tnat_sdk.db";

	static final String DATABASE_TABLE_CONNECTION = "Connection";
	static final String DATABASE_TABLE_DEVICE = "Device";
	static final String DATABASE_TABLE_QOS = "QoS";
	static final String DATABASE_TABLE_WIFI = "WifiVisibility";
	static final String DATABASE_TABLE_APP_DATA_USAGE = "AppDataUsage";

	/** Each table and its columns, in the order of the database */
	static final Map<String, String[]> COLUMNS = new LinkedHashMap<String, String[]>();

	static {
		COLUMNS.put(DATABASE_TABLE_CONNECTION, new String[] { "TS", "TYPE", "CELL_TYPE", "PROVIDER", "LAC",
				"CELL_ID", "SSID", "BSSID", "RSSI", "FREQUENCY" });
		COLUMNS.put(DATABASE_TABLE_DEVICE, new String[] { "TS", "DEVICE_ID", "MANUFACTURER", "MODEL",
				"OS_VERSION", "SDK_VERSION" });
		COLUMNS.put(DATABASE_TABLE_QOS, new String[] { TNAT_DBTABLE_QoS.CONN_ID, TNAT_DBTABLE_QoS.QOS_TS,
				TNAT_DBTABLE_QoS.AVE_UL_TP, TNAT_DBTABLE_QoS.AVE_DL_TP, TNAT_DBTABLE_QoS.LATENCY,
				TNAT_DBTABLE_QoS.LINK_SPEED, TNAT_DBTABLE_QoS.RSSI, TNAT_DBTABLE_QoS.LOCATION,
				TNAT_DBTABLE_QoS.JITTER, TNAT_DBTABLE_QoS.PACKETDISCARD, TNAT_DBTABLE_QoS.TXBYTES,
				TNAT_DBTABLE_QoS.TXPACKETS, TNAT_DBTABLE_QoS.RXBYTES, TNAT_DBTABLE_QoS.RXPACKETS,
				TNAT_DBTABLE_QoS.PACKETLOSS, TNAT_DBTABLE_QoS.VELOCITY, TNAT_DBTABLE_QoS.MOTION_ACTIVITY,
				TNAT_DBTABLE_QoS.DEV_FREE_MEM, TNAT_DBTABLE_QoS.DEV_CPU, TNAT_DBTABLE_QoS.DEV_BATT_LVL,
				TNAT_DBTABLE_QoS.DEV_BATT_STATE, TNAT_DBTABLE_QoS.DEV_FREE_STORAGE,
				TNAT_DBTABLE_QoS.DELTA_TX_BYTES, TNAT_DBTABLE_QoS.DELTA_RX_BYTES, TNAT_DBTABLE_QoS.RSRP,
				TNAT_DBTABLE_QoS.RSRQ, TNAT_DBTABLE_QoS.RSSNR, TNAT_DBTABLE_QoS.CQI, TNAT_DBTABLE_QoS.TA,
				TNAT_DBTABLE_QoS.DL_TP_SIZE, TNAT_DBTABLE_QoS.UL_TP_SIZE, TNAT_DBTABLE_QoS.QOS_TRIGGER,
				TNAT_DBTABLE_QoS.SYS_UPTIME, TNAT_DBTABLE_QoS.DL_TP_SERVER, TNAT_DBTABLE_QoS.UL_TP_SERVER,
				TNAT_DBTABLE_QoS.SR_SERVER, TNAT_DBTABLE_QoS.CDTS });
		COLUMNS.put(DATABASE_TABLE_WIFI, new String[] { "TS", "SSID", "BSSID", "RSSI", "FREQUENCY",
				"CAPABILITIES" });
		COLUMNS.put(DATABASE_TABLE_APP_DATA_USAGE, new String[] { "TS", "PACKAGE", "UID", "RX_BYTES",
				"TX_BYTES" });
	}

	/**
	 * @return the statement that creates the table
	 */
	static String createStatement(String table) {
		StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (String column : COLUMNS.get(table)) {
			sql.append(", ").append(column);
		}
		return sql.append(")").toString();
	}
}
