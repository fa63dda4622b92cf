package com.pritavex.utilities;

/**
 * The actions and extras of the broadcasts the SDK sends to the application.
 */
public class TUSDKCallbacks {

	private static final String PREFIX = "com.pritavex.utilities.";

	/** Sent when an export has finished; see {@link #getExportCompleteSuccess_Extra()} */
	public static String getExportComplete_Action() {
		return PREFIX + "EXPORT_COMPLETE";
	}

	/** boolean: whether the export reached the export server */
	public static String getExportCompleteSuccess_Extra() {
		return PREFIX + "EXPORT_COMPLETE_SUCCESS";
	}

	/** Sent when the device's connectivity has changed */
	public static String getConnectivityChanged_Action() {
		return PREFIX + "CONNECTIVITY_CHANGED";
	}

	/** int: the rep number of the new connectivity state */
	public static String getConnectivityChangedType_Extra() {
		return PREFIX + "CONNECTIVITY_CHANGED_TYPE";
	}

	/** long: the time of the change in milliseconds */
	public static String getConnectivityChangedTime_Extra() {
		return PREFIX + "CONNECTIVITY_CHANGED_TIME";
	}

	/** Sent when the database file has passed the hard file size limit */
	public static String getMaximumDBFileSizeLimitExceeded_Action() {
		return PREFIX + "MAX_DB_FILE_SIZE_EXCEEDED";
	}

	/** long: the size of the database file in bytes */
	public static String getMaximumDBFileSizeLimitExceeded_Extra() {
		return PREFIX + "MAX_DB_FILE_SIZE_EXCEEDED_SIZE";
	}
}
