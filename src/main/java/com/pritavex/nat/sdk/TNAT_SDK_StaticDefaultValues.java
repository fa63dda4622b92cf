package com.pritavex.nat.sdk;

/**
 * The defaults of the NAT settings that resetNATSettingsToDefaultValues reads, and the actions and
 * extras of the NAT SDK's own broadcasts.
 */
class TNAT_SDK_StaticDefaultValues {

	private static final String PREFIX = "com.pritavex.nat.sdk.";

	static final boolean enablePassiveMode = true;
	static final boolean enableQoSTestOnLocationChange = false;
	static final boolean exportOnCellular = false;
	static final boolean exportOnWifi = true;
	static final TNAT_SDK.TTNATLocationRequestType locationType =
			TNAT_SDK.TTNATLocationRequestType.PRIORITY_BALANCED_POWER_ACCURACY;
	static final boolean enableCollectingApplicationDataUsage = false;
	static final long minPassiveTestDeltaInSeconds = 60;
	static final long minResponseTestDeltaInSeconds = 30;
	static final long minThroughputTestDeltaInSeconds = 120;

	/** Sent when an initialization has finished */
	static String getNatInitializationComplete() {
		return PREFIX + "INITIALIZATION_COMPLETE";
	}

	/** boolean: whether the initialization succeeded */
	static String getNatInitializationComplete_SuccessExtra() {
		return PREFIX + "INITIALIZATION_COMPLETE_SUCCESS";
	}

	/** Sent when a QoS test has completed and been recorded, with the QoS test's extras */
	static String getNAT_TP_ACTION() {
		return PREFIX + "QOS_TEST_COMPLETE";
	}

	/** Sent when a configuration from the configuration server has been applied */
	static String getNewDscProcessedAction() {
		return PREFIX + "NEW_DSC_PROCESSED";
	}
}
