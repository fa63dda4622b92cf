package com.pritavex.nat.sdk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.pritavex.utilities.TUException;

/**
 * Column names and helpers for the QoS table. The read helpers each return values from the single
 * newest row, ordered by _id.
 */
class TNAT_DBTABLE_QoS {

	/********************************************************************************************
	 ** Constants
	/********************************************************************************************/
	/** Log Tag for TNAT_DBTABLE_QOS */
	protected static final String	TAG = "TNAT_DBTABLE_QoS";

	/* Fields */
	protected static final String   CONN_ID = "CID";	        /* Connection or process ID  */
	
	/**
	 * These short strings are the actual column names, used both as ContentValues keys on insert
	 * and inside the raw SQL below. Changing one changes which column both paths address.
	 */
	protected static final String   QOS_TS = "Q0";	            /* QOS Timestamp             */
	protected static final String	AVE_UL_TP = "Q1";           /* Average Uplink Throughput */
	protected static final String   AVE_DL_TP = "Q2";           /* Average Downlink Throughput */
	protected static final String   LATENCY = "Q3";			    /* Average Latency           */
	protected static final String   LINK_SPEED = "Q4";          /* Current Link Speed        */
	protected static final String	RSSI = "Q5";	            /* RSSI                      */
	protected static final String   LOCATION = "Q6";            /* Location                  */

	protected static final String   JITTER = "T1";          	/* Jitter                    */
	protected static final String   PACKETDISCARD = "T2";		/* Packet discard rate       */
	protected static final String   TXBYTES = "T3";             /* Total TX Byte Count       */
	protected static final String   TXPACKETS = "T4";           /* Total TX Packet Count     */
	protected static final String   RXBYTES = "T5";             /* Total RX Byte Count       */
	protected static final String   RXPACKETS = "T6";           /* Total RX Packet Count     */

	protected static final String   PACKETLOSS = "T10";         /* Packet loss               */

	protected static final String   VELOCITY = "TQ11";                   /* Velocity                */
	protected static final String   MOTION_ACTIVITY = "TQ12";	         /* Motion activity         */
	protected static final String	DEV_FREE_MEM = "TQ13";               /* Device free memory      */
	protected static final String   DEV_CPU = "TQ14";                    /* CPU utilization         */
	protected static final String   DEV_BATT_LVL = "TQ15";			     /* Battery level           */
	protected static final String   DEV_BATT_STATE = "TQ16";		     /* Battery state           */
	protected static final String   DEV_FREE_STORAGE = "TQ17";		     /* Free storage space      */
	protected static final String   DELTA_TX_BYTES = "TQ18";             /* Change in tx byte count */
	protected static final String   DELTA_RX_BYTES = "TQ19";             /* Change in rx byte count */
	protected static final String   RSRP = "TQ20";                       /* Reference Signal Received Power    */
	protected static final String   RSRQ = "TQ21";                       /* Reference Signal Received Quality  */
	protected static final String   RSSNR = "TQ22";                      /* Signal to Interference plus Noise Ratio */
	protected static final String   CQI = "TQ23";                        /* Channel Quality Indicator */
	protected static final String   TA = "TQ24";                         /* Timing Advance */
	protected static final String   DL_TP_SIZE = "TQ25";                 /* Download Throughput Size */
	protected static final String   UL_TP_SIZE = "TQ26";                 /* Upload Throughput Size   */
	protected static final String   QOS_TRIGGER = "TQ27";                /* QOS Trigger              */
	protected static final String   SYS_UPTIME = "TQ28";                 /* System up time           */
	
	protected static final String   DL_TP_SERVER = "TQ29";               /* Download Throughput Server */
	protected static final String   UL_TP_SERVER = "TQ30";               /* Upload Throughput Server   */
	protected static final String   SR_SERVER = "TQ31";                  /* Server Response Server     */
		
	protected static final String   CDTS = "CD";                         /* CD Timestamp */

	/** The QoS Table Name */
	protected static final String 	DATABASE_TABLE = TNAT_DB_Tables.DATABASE_TABLE_QOS;

	/********************************************************************************************
	 ** Functions
	 *******************************************************************************************/
	/**
	 * This function creates the content values with the information specified so that they can be
	 * inserted in the table.
	 */
	protected static ContentValues createContentValues(int connID, long qosTS, double aveUlTP, double aveDlTP, 
			String latency, int linkSpeed, int rssi, String location, String jitter, 
			String packetDiscard, long txByteCount, long txPacketCount, long rxByteCount, 
			long rxPacketCount, String packetLoss, long cDTS, String velocity, 
			int motionActivity, long deviceFreeMemory, double deviceCPUUtilization, 
			double batteryLevel, int batteryState, long deviceFreeStorage, long deltaTxBytes, 
			long deltaRxBytes, int rsrp, int rsrq, int rssnr, int cqi, int timingAdvanced, long dlTpSize,
			long ulTpSize, int qosTrigger, long sysUpTime, String dltpServer, String ultpServer,
			String srServer) 
	{
		// ContentValues is keyed by column name, so the order of the puts below does not affect
		// the row. The CD timestamp sits among the TQ columns without consequence.
		ContentValues initialValues = new ContentValues();

		/* ****************************************************************************************
		 * Map all of the columns with the passed in data
		 */
		initialValues.put(CONN_ID, connID);
		
		// Stored as a long but read back with getString and Long.parseLong by the helpers below.
		initialValues.put(QOS_TS, 	    qosTS);
		initialValues.put(AVE_UL_TP,    aveUlTP);			
		initialValues.put(AVE_DL_TP,    aveDlTP);
		// Latency, jitter, packet discard, packet loss, location and velocity arrive as Strings
		// and are stored as given. A null String is stored as a null value for that column.
		initialValues.put(LATENCY, 		latency);			
		initialValues.put(LINK_SPEED,   linkSpeed);	
		initialValues.put(RSSI, 	    rssi);				
		initialValues.put(LOCATION,     location);				
			
		initialValues.put(JITTER, 		jitter);							
		initialValues.put(PACKETDISCARD,packetDiscard);
		initialValues.put(TXBYTES,      txByteCount);              
		initialValues.put(TXPACKETS,    txPacketCount);            
		initialValues.put(RXBYTES,      rxByteCount);            
		initialValues.put(RXPACKETS,    rxPacketCount);    
			
		initialValues.put(PACKETLOSS,   packetLoss);			
			
		initialValues.put(CDTS,         cDTS);			
		initialValues.put(VELOCITY,     velocity);			
		initialValues.put(MOTION_ACTIVITY, 	motionActivity);				
		initialValues.put(DEV_FREE_MEM, 	deviceFreeMemory);    
		initialValues.put(DEV_CPU,      	deviceCPUUtilization);
		initialValues.put(DEV_BATT_LVL, 	batteryLevel);        
		initialValues.put(DEV_BATT_STATE,   batteryState);				
		initialValues.put(DEV_FREE_STORAGE,	deviceFreeStorage);            
		initialValues.put(DELTA_TX_BYTES, 	deltaTxBytes);        
		initialValues.put(DELTA_RX_BYTES, 	deltaRxBytes);				
		initialValues.put(RSRP, 	    	rsrp);
		initialValues.put(RSRQ,      	    rsrq);
		initialValues.put(RSSNR, 	        rssnr);        
		initialValues.put(CQI,     	        cqi);				
		initialValues.put(TA,         	    timingAdvanced);				
		initialValues.put(DL_TP_SIZE, 	    dlTpSize);
		initialValues.put(UL_TP_SIZE,      	ulTpSize);
		initialValues.put(QOS_TRIGGER,      qosTrigger);
		initialValues.put(SYS_UPTIME,       sysUpTime);
		initialValues.put(DL_TP_SERVER,     dltpServer);
		initialValues.put(UL_TP_SERVER,     ultpServer);
		initialValues.put(SR_SERVER,        srServer);
		
		return initialValues;
	}
	
	/**
	 * This will query the database to get the start of the last QoS test.
	 */
	protected static long getStartOfLastQoSTestTimestamp() {
		// The default error code is returned when the table is empty, the stored timestamp is null
		// or empty, or reading fails.
		long returnVal = TUException.getDefaultErrorCode();
		
		boolean dbEmpty = TNAT_DB_UtilityFunctions.isTableEmpty(DATABASE_TABLE);
		
		/* If the table is not empty, get the value */
		if (!dbEmpty) {
			/* Get a link to the initalized database */
			Cursor result = null;
			try {
				SQLiteDatabase database = TNAT_DB_UtilityFunctions.checkDBInitialized();

				// ORDER BY _id DESC LIMIT 1 picks the row with the largest _id, the most recently
				// inserted one, not the row with the largest Q0 timestamp. If rows could be
				// inserted out of time order, this returns the newest insert rather than the
				// latest test start.
				result = database.rawQuery("Select " + QOS_TS + " FROM " +
				                                  DATABASE_TABLE + " ORDER BY _id DESC " +
				                                  "LIMIT 1", new String[] {});

				/* Get the first result which is the one we want. */
				result.moveToFirst();

				/* Get the timestamp */
				String startTS = result.getString(0);

				// Q0 is read back as text and parsed. A null or empty cell maps to the default
				// error code instead of letting Long.parseLong throw, so callers see one sentinel
				// for "no usable timestamp".
				if (startTS == null || startTS.equals("")) {
					returnVal = TUException.getDefaultErrorCode();
				} else {
					// Text that is not a whole number throws NumberFormatException. The catch
					// below turns it into the same default error code.
					returnVal = Long.parseLong(startTS);
				}

				/* Close the result set */
				result.close();
			} catch(Exception e) {
				// Any failure while reading collapses to the default error code. Callers cannot
				// tell an unreadable row apart from an empty table, since both return the same
				// value.
				TNAT_SDK_Logger.e(TAG, "Error retrieving start of last qos test", e);
				returnVal = TUException.getDefaultErrorCode();
				if (result != null) {
					result.close();
				}
			}
		}
		
		return returnVal;
	}
	
	
	/**
	 * This will get the QoS trigger of the last test from the QoS table.
	 */
	protected static int getLastQoSTestTrigger() {
		// This method uses -1 as its failure value, not TUException's default error code. Callers
		// must compare against -1 for an empty table or a read failure.
		int returnVal = -1;
		
		boolean dbEmpty = TNAT_DB_UtilityFunctions.isTableEmpty(DATABASE_TABLE);
		/* If the table is not empty, get the value */
		if (!dbEmpty) {
			/* Get a link to the initalized database */
			Cursor result = null;
			try {
				SQLiteDatabase database = TNAT_DB_UtilityFunctions.checkDBInitialized();

				result = database.rawQuery("Select " + QOS_TRIGGER + " FROM " +
				                                  DATABASE_TABLE + " ORDER BY _id DESC " +
				                                  "LIMIT 1", new String[] {});

				/* Get the first result which is the one we want. */
				result.moveToFirst();

				/* Get the trigger */
				returnVal = result.getInt(0);

				/* Close the result set */
				result.close();
			} catch(Exception e) {
				TNAT_SDK_Logger.e(TAG, "Error retrieving the last qos test trigger", e);
				returnVal = -1;
				if (result != null) {
					result.close();
				}
			}
		}
		
		return returnVal;
	}
	
	/**
	 * This will return the latest qos test start timestamp along with
	 * the connection id of the most recently ran test.
	 */
	protected static Bundle getLastConnIdAndTestTS() {
		// Every path leaves both "CONN_ID" and "QOS_TS" in the Bundle, so readers never need to
		// handle a missing key. An empty table yields the error code in both.
		Bundle result = new Bundle();
		
		boolean dbEmpty = TNAT_DB_UtilityFunctions.isTableEmpty(DATABASE_TABLE);

		/* If the table is not empty, get the value */
		if (!dbEmpty) {
			/* Get a link to the initalized database */
			Cursor query = null;
			try {
				SQLiteDatabase database = TNAT_DB_UtilityFunctions.checkDBInitialized();

				query= database.rawQuery("Select " + CONN_ID + ", " + QOS_TS + " FROM " +
				                                DATABASE_TABLE 
				                                + " ORDER BY _id DESC " + "LIMIT 1", new String[] {});

				/* Get the first result which is the one we want. */
				query.moveToFirst();

				/* Get the info */
				String connID = query.getString(0);
				// The two columns are parsed independently. One key can hold a real value while
				// the other holds the default error code.
				String qosTSStr = query.getString(1);
				long qosTS;
				int connIDInt;

				if (qosTSStr == null || qosTSStr.equals("")) {
					qosTS = TUException.getDefaultErrorCode();
				} else {
					qosTS = Long.parseLong(qosTSStr);
				}
				
				if (connID == null || connID.equals("")) {
					connIDInt = TUException.getDefaultErrorCode();
				} else {
					// Integer.parseInt throws for text outside the int range or non-numeric text.
					// The catch then overwrites both keys with the error code, including a QoS
					// timestamp that had parsed correctly.
					connIDInt = Integer.parseInt(connID);
				}

				result.putInt("CONN_ID", connIDInt);
				result.putLong("QOS_TS", qosTS);

				/* Close the result set */
				query.close();
			} catch(Exception e) {
				TNAT_SDK_Logger.e(TAG, "Error retrieving start and connID of last qos test", e);
				// These puts replace whatever the try block had already stored, so after a failure
				// both keys always carry the error code.
				result.putInt("CONN_ID", TUException.getDefaultErrorCode());
				result.putLong("QOS_TS", TUException.getDefaultErrorCode());
				if (query != null) {
					query.close();
				}
			}
		}else{
			result.putInt("CONN_ID", TUException.getDefaultErrorCode());
			result.putLong("QOS_TS", TUException.getDefaultErrorCode());
		}

		return result;
	}
}
