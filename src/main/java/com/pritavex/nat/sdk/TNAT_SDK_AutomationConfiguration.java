package com.pritavex.nat.sdk;

/**
 * The automation settings: passive collection, the automatic QoS tests and periodic export. They
 * start at the values resetNATSettingsToDefaultValues sets. Test frequencies and deltas are in
 * seconds, the export frequency in minutes.
 */
class TNAT_SDK_AutomationConfiguration {

	private static boolean passiveModeEnabled = TNAT_SDK_StaticDefaultValues.enablePassiveMode;
	private static boolean periodicServerResponseTest = true;
	private static int serverResponseTestFrequency = 60;
	private static boolean periodicThroughputTest = true;
	private static int periodicThroughputFrequency = 300;
	private static boolean qoSTestOnConnectivityChange = true;
	private static boolean qoSTestOnLocationChange = TNAT_SDK_StaticDefaultValues.enableQoSTestOnLocationChange;
	private static boolean serverResponseTestOverCellular = true;
	private static boolean throughputTestOverCellular = false;
	private static boolean periodicExport = true;
	private static int periodicExportTimerFrequency = 1440;
	private static boolean exportOnCellular = TNAT_SDK_StaticDefaultValues.exportOnCellular;
	private static boolean exportOnWifi = TNAT_SDK_StaticDefaultValues.exportOnWifi;
	private static boolean collectingWifiScans = false;
	private static boolean collectingAppDataUsage = TNAT_SDK_StaticDefaultValues.enableCollectingApplicationDataUsage;
	private static long minPassiveTestDelta = TNAT_SDK_StaticDefaultValues.minPassiveTestDeltaInSeconds;
	private static long minResponseTestDelta = TNAT_SDK_StaticDefaultValues.minResponseTestDeltaInSeconds;
	private static long minThroughputTestDelta = TNAT_SDK_StaticDefaultValues.minThroughputTestDeltaInSeconds;
	private static boolean dynamicConfigurationEnabled = true;

	static boolean isPassiveModeEnabled() {
		return passiveModeEnabled;
	}

	static void setPassiveModeEnabled(boolean enabled) {
		passiveModeEnabled = enabled;
	}

	static boolean isPeriodicServerResponseTestEnabled() {
		return periodicServerResponseTest;
	}

	static void enablePeriodicServerResponseTest(boolean enabled) {
		periodicServerResponseTest = enabled;
	}

	static int getServerResponseTestFrequency() {
		return serverResponseTestFrequency;
	}

	static void setServerResponseTestFrequency(int frequencyInSeconds) {
		serverResponseTestFrequency = frequencyInSeconds;
	}

	static int getMinimumServerResponseFrequency() {
		return 30;
	}

	static boolean isPeriodicThroughputTestEnabled() {
		return periodicThroughputTest;
	}

	static void enablePeriodicThroughputTest(boolean enabled) {
		periodicThroughputTest = enabled;
	}

	static int getPeriodicThroughputFrequency() {
		return periodicThroughputFrequency;
	}

	static void setPeriodicThroughputFrequency(int frequencyInSeconds) {
		periodicThroughputFrequency = frequencyInSeconds;
	}

	static int getMinimumPeriodicTPFrequency() {
		return 120;
	}

	static boolean isQoSTestOnConnectivityChangeEnabled() {
		return qoSTestOnConnectivityChange;
	}

	static void enableQoSTestOnConnectivityChange(boolean enabled) {
		qoSTestOnConnectivityChange = enabled;
	}

	static boolean isQoSTestOnLocationChange() {
		return qoSTestOnLocationChange;
	}

	static void setQoSTestOnLocationChange(boolean enabled) {
		qoSTestOnLocationChange = enabled;
	}

	static boolean isServerResponseTestOverCellularEnabled() {
		return serverResponseTestOverCellular;
	}

	static void enableServerResponseTestOverCellular(boolean enabled) {
		serverResponseTestOverCellular = enabled;
	}

	static boolean isThroughputOverCellularEnabled() {
		return throughputTestOverCellular;
	}

	static void enableThroughputTestOverCellular(boolean enabled) {
		throughputTestOverCellular = enabled;
	}

	static boolean isPeriodicExportEnabled() {
		return periodicExport;
	}

	static void enablePeriodicExport(boolean enabled) {
		periodicExport = enabled;
	}

	static int getPeriodicExportTimerFrequency() {
		return periodicExportTimerFrequency;
	}

	static void setPeriodicExportTimerFrequency(int frequencyInMinutes) {
		periodicExportTimerFrequency = frequencyInMinutes;
	}

	static int getMinPeriodicExportFrequency() {
		return 15;
	}

	static boolean isExportingOnCellular() {
		return exportOnCellular;
	}

	static void exportOnCellular(boolean enabled) {
		exportOnCellular = enabled;
	}

	static boolean isExportingOnWifi() {
		return exportOnWifi;
	}

	static void exportOnWifi(boolean enabled) {
		exportOnWifi = enabled;
	}

	static boolean isCollectingWifiScans() {
		return collectingWifiScans;
	}

	static void enableCollectingWifiScans(boolean enabled) {
		collectingWifiScans = enabled;
	}

	static boolean isCollectingAppDataUsage() {
		return collectingAppDataUsage;
	}

	static void enableCollectingAppDataUsage(boolean enabled) {
		collectingAppDataUsage = enabled;
	}

	static long getMinPassiveTestDelta() {
		return minPassiveTestDelta;
	}

	static void setMinPassiveTestDelta(long seconds) {
		minPassiveTestDelta = seconds;
	}

	static long getMinResponseTestDelta() {
		return minResponseTestDelta;
	}

	static void setMinResponseTestDelta(long seconds) {
		minResponseTestDelta = seconds;
	}

	static long getMinThroughputTestDelta() {
		return minThroughputTestDelta;
	}

	static void setMinThroughputTestDelta(long seconds) {
		minThroughputTestDelta = seconds;
	}

	static boolean isDynamicConfigurationEnabled() {
		return dynamicConfigurationEnabled;
	}

	static void setDynamicConfigurationEnabled(boolean enabled) {
		dynamicConfigurationEnabled = enabled;
	}
}
