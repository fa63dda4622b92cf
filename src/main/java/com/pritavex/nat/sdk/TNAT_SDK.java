package com.pritavex.nat.sdk;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.pritavex.qos.sdk.TTQoSSDK;
import com.pritavex.qos.sdk.TTQoSTestSize;
import com.pritavex.utilities.TUException;
import com.pritavex.utilities.TUSDKCallbacks;
import com.pritavex.utilities.connection.TUConnectionInformation;
import com.pritavex.utilities.deviceinformation.TUDeviceInfo;

/**
 * Public entry point of the NAT SDK. Initialize the SDK with one of the
 * initialize methods, then call {@link #start()}.
 */
public class TNAT_SDK {

	/**
	 * Initializes the SDK for an application running in the foreground.
	 * 
	 * @param deploymentKey
	 *            the deployment key
	 * @param application
	 *            the Application that will host the SDK
	 * @throws TUException
	 */
	public static void initializeRunningInForeground(String deploymentKey,
			Application application) throws TUException {
		// The foreground initializer forwards to the helper's main-activity variant with the same
		// key and Application.
		TNAT_SDK_Helper.initializeRunningInMainActivity(deploymentKey, application);
	}

	/**
	 * Initializes the SDK for an application running in a service.
	 * 
	 * @param deploymentKey
	 *            the deployment key
	 * @param application
	 *            the Application in the service that will host the SDK
	 * @throws TUException
	 */
	public static void initializeRunningInService(String deploymentKey, Application application)
			throws TUException {
		// The service initializer forwards to the helper's service variant with the same key and
		// Application.
		TNAT_SDK_Helper.initializeRunningInService(deploymentKey, application);
	}

	/**
	 * 
	 * @return true if the SDK is initialized, false if not.
	 */
	public static boolean isInitialized() {
		// This needs no initialization and declares no exception, so it can be called before
		// either initializer.
		return TNAT_INTERNAL_Globals.isInitialized();
	}

	/**
	 * Starts the SDK's internal processes once the SDK is initialized.
	 * 
	 * @throws TUException
	 */
	public static void start() throws TUException {
		// Starting an uninitialized SDK throws TUException here, before the helper is entered.
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_Helper.start(true);
	}

	/**
	 * Stops the SDK's data collection.
	 * 
	 * @throws TUException
	 */
	public static void stop() throws TUException {
		// Unlike start, no initialization check is made here before fullStop.
		TNAT_SDK_Helper.fullStop();
	}

	/**
	 * 
	 * @return File size in bytes
	 * @throws TUException
	 */
	public static long getSoftFileSizeLimitation() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_SystemConfiguration.getSoftFileSizeLimitation();
	}

	/**
	 * 
	 * @param bytes
	 *            The byte limitation
	 * @throws TUException
	 */
	public static void setSoftFileSizeLimitation(long bytes)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_SystemConfiguration.setSoftFileSizeLimitation(bytes);
	}

	/**
	 * 
	 * @return File size in bytes
	 * @throws TUException
	 */
	public static long getHardFileSizeLimitation() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_SystemConfiguration.getHardFileSizeLimitation();
	}

	/**
	 * 
	 * @param bytes
	 *            The byte limitation
	 * @throws TUException
	 */
	public static void setHardFileSizeLimitation(long bytes)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_SystemConfiguration.setHardFileSizeLimitation(bytes);
	}

	/**
	 * This method will restore the NAT settings to the defaults.
	 * 
	 * @throws TUException
	 */
	public static void resetNATSettingsToDefaultValues() throws TUException {
		// Automation settings
		enablePassiveMode(TNAT_SDK_StaticDefaultValues.enablePassiveMode);
		// Every setter in this method calls checkInitialization. Before initialization the first
		// call, enablePassiveMode above, throws and no setting is changed.
		enablePeriodicServerResponseTest(true);
		// 60 seconds is above the 30-second floor of setPeriodicServerResponseTestFrequency. A
		// default below 30 would throw here, leaving the settings above reset and those below
		// unchanged.
		setPeriodicServerResponseTestFrequency(60);
		enablePeriodicThroughputTest(true);
		// 300 seconds (5 minutes) is above the 120-second floor of
		// setPeriodicThroughputTestFrequency. A lower default would make the reset throw partway
		// through.
		setPeriodicThroughputTestFrequency(300);
		enableQoSTestOnConnectivityChange(true);
		enableQoSTestOnLocationChange(TNAT_SDK_StaticDefaultValues.enableQoSTestOnLocationChange);
		enableServerResponseTestOverCellular(true);
		enableThroughputTestOverCellular(false);

		// Export settings
		enablePeriodicExporting(true);
		// 1440 minutes is 24 hours. setPeriodicExportFrequency turns periodic export on for any
		// value other than 0, so this call also sets the export flag and overrides the
		// enablePeriodicExporting call above. Changing that earlier default alone has no effect
		// unless this frequency becomes 0.
		setPeriodicExportFrequency(1440);
		enableExportOverCellular(TNAT_SDK_StaticDefaultValues.exportOnCellular);
		enableExportOverWiFi(TNAT_SDK_StaticDefaultValues.exportOnWifi);

		// File size settings (in bytes)
		setSoftFileSizeLimitation(5 * 1024 * 1024);
		// 8 * 1024 * 1024 is 8,388,608 bytes, above the soft limit of 5 * 1024 * 1024 = 5,242,880
		// set just before. Both products are computed as int and fit before widening to long.
		setHardFileSizeLimitation(8 * 1024 * 1024);

		// Location settings
		setLocationUpdateDistance(30);
		setLocationUpdateTime(20);
		setLocationRequestType(TNAT_SDK_StaticDefaultValues.locationType);

		// Optional settings
		enableCollectingWifiScans(false);
		enableCollectingAppDataUsage(TNAT_SDK_StaticDefaultValues.enableCollectingApplicationDataUsage);

		// Minimum test time deltas
		setMinimumPassiveTimeDelta(TNAT_SDK_StaticDefaultValues.minPassiveTestDeltaInSeconds);
		setMinimumResponseTimeDelta(TNAT_SDK_StaticDefaultValues.minResponseTestDeltaInSeconds);
		setMinimumThroughputTimeDelta(TNAT_SDK_StaticDefaultValues.minThroughputTestDeltaInSeconds);

		// Make sure the SDK is using dynamic settings
		enableDynamicConfiguration(true);

		// Reset the QoS settings
		TTQoSSDK.resetQosSettingsToDefaultValues();
	}

	private static void setMinimumThroughputTimeDelta(
			long minThroughputTestDeltaInSeconds) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration
				.setMinThroughputTestDelta(minThroughputTestDeltaInSeconds);
	}

	private static void setMinimumResponseTimeDelta(
			long minResponseTestDeltaInSeconds) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration
				.setMinResponseTestDelta(minResponseTestDeltaInSeconds);
	}

	private static void setMinimumPassiveTimeDelta(
			long minPassiveTestDeltaInSeconds) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration
				.setMinPassiveTestDelta(minPassiveTestDeltaInSeconds);
	}

	/**
	 * 
	 * @return true if passive mode is enabled, false if not
	 * @throws TUException
	 */
	public static boolean isPassiveModeEnabled() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isPassiveModeEnabled();
	}

	/**
	 * Enables or disables passive mode.
	 * 
	 * @param passiveModeEnabled
	 * @throws TUException
	 */
	public static void enablePassiveMode(boolean passiveModeEnabled)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.setPassiveModeEnabled(passiveModeEnabled);
	}

	/**
	 * 
	 * @return whether a QoS test will be run when a location change has
	 *         occurred
	 * @throws TUException
	 */
	public static boolean isQoSTestOnLocationChange() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isQoSTestOnLocationChange();
	}

	/**
	 * Sets whether a QoS test should be run once a location change has
	 * occurred.
	 * 
	 * @param qoSTestOnLocationChange
	 *            If a QoS test should be run once a location change has occurred
	 * @throws TUException
	 */
	public static void enableQoSTestOnLocationChange(
			boolean qoSTestOnLocationChange) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.setQoSTestOnLocationChange(qoSTestOnLocationChange);
	}

	/**
	 * If periodic exporting is enabled or not
	 * 
	 * @param exportTimerEnabled
	 * @throws TUException
	 */
	public static void enablePeriodicExporting(boolean exportTimerEnabled)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enablePeriodicExport(exportTimerEnabled);
	}

	/**
	 * if periodic exporting is enabled
	 * 
	 * @return true if the periodic exporting is enabled.
	 * @throws TUException
	 */
	public static boolean isPeriodicExportEnabled() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isPeriodicExportEnabled();
	}

	/**
	 * The frequency that periodic exporting will occur.
	 * 
	 * @return the frequency in minutes that periodic exporting will occur
	 * @throws TUException
	 */
	public static int getPeriodicExportFrequency() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.getPeriodicExportTimerFrequency();
	}

	/**
	 * Setting the periodic export frequency in minutes. A value of 0 disables
	 * periodic exporting.
	 * 
	 * @param frequencyInMinutes
	 *            the frequency in minutes
	 * @throws TUException
	 */
	public static void setPeriodicExportFrequency(int frequencyInMinutes)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// Only exactly 0 disables periodic export. Any other value turns it back on, even after
		// enablePeriodicExporting(false), and no range check is done here.
		if (frequencyInMinutes == 0) {
			TNAT_SDK_AutomationConfiguration.enablePeriodicExport(false);
		} else {
			TNAT_SDK_AutomationConfiguration.enablePeriodicExport(true);
		}
		// The value is passed on unchanged, 0 included, after the enable flag has been set.
		TNAT_SDK_AutomationConfiguration.setPeriodicExportTimerFrequency(frequencyInMinutes);
	}

	/**
	 * Set the status of the periodic server response tests
	 * 
	 * @param enabled
	 *            if the periodic server response test is enabled
	 * @throws TUException
	 */
	public static void enablePeriodicServerResponseTest(boolean enabled)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enablePeriodicServerResponseTest(enabled);
	}

	/**
	 * If the server response tests are to occur over a cellular network.
	 * 
	 * @param enable
	 *            if the server response test over cellular is enabled
	 * @throws TUException
	 */
	public static void enableServerResponseTestOverCellular(boolean enable)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enableServerResponseTestOverCellular(enable);
	}

	/**
	 * If the throughput tests are to occur over a cellular network.
	 * 
	 * @param enable
	 *            if the throughput test over cellular is enabled
	 * @throws TUException
	 */
	public static void enableThroughputTestOverCellular(boolean enable)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enableThroughputTestOverCellular(enable);
	}

	/**
	 * Set the periodic server response test frequency
	 * 
	 * @param frequencyInSeconds
	 *            frequency in seconds
	 * @throws TUException
	 *             - if the server response timer is below 30 seconds
	 */
	public static void setPeriodicServerResponseTestFrequency(
			int frequencyInSeconds) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// Only the lower bound is checked, and 30 itself is accepted. An uninitialized SDK throws
		// from checkInitialization before this check.
		if (frequencyInSeconds < TNAT_SDK_AutomationConfiguration.getMinimumServerResponseFrequency()) {
			throw new TUException(
					"Specified value is below minimum or above maximum threshold. See the Documentation for help.");
		}
		TNAT_SDK_AutomationConfiguration.setServerResponseTestFrequency(frequencyInSeconds);
	}

	/**
	 * Setting if exporting over cellular is enabled or not.
	 * 
	 * @param enable
	 * @throws TUException
	 */
	public static void enableExportOverCellular(boolean enable)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.exportOnCellular(enable);
	}

	/**
	 * If exporting over cellular is enabled.
	 * 
	 * @return if export on cellular is enabled
	 * @throws TUException
	 */
	public static boolean isExportingOnCellular() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isExportingOnCellular();
	}

	/**
	 * Setting if exporting over Wifi is enabled or not.
	 * 
	 * @param enable
	 * @throws TUException
	 */
	public static void enableExportOverWiFi(boolean enable) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.exportOnWifi(enable);
	}

	/**
	 * If exporting over Wifi is enabled.
	 * 
	 * @return if export on Wifi is enabled
	 * @throws TUException
	 */
	public static boolean isExportingOnWiFi() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isExportingOnWifi();
	}

	/**
	 * Turn dynamic configuration on or off.
	 * 
	 * @param enable
	 * @throws TUException
	 */
	public static void enableDynamicConfiguration(boolean enable)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.setDynamicConfigurationEnabled(enable);
	}

	/**
	 * Return true if dynamic configuration is turned on.
	 * 
	 * @return boolean
	 * @throws TUException
	 */
	public static boolean isDynamicConfigurationEnabled() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isDynamicConfigurationEnabled();
	}

	/**
	 * Set the status of periodic throughput tests
	 * 
	 * @param enable
	 * @throws TUException
	 */
	public static void enablePeriodicThroughputTest(boolean enable)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enablePeriodicThroughputTest(enable);
	}

	/**
	 * Indicates whether periodic server response tests are enabled
	 * 
	 * @return whether periodic server response tests are enabled
	 * @throws TUException
	 */
	public static boolean isPeriodicServerResponseTestEnabled()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isPeriodicServerResponseTestEnabled();
	}

	/**
	 * If the server response test is enabled to run over cellular.
	 * 
	 * @return if server response test over cellular is enabled
	 * @throws TUException
	 */
	public static boolean isServerResponseTestOverCellularEnabled()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isServerResponseTestOverCellularEnabled();
	}

	/**
	 * If the throughput test is enabled to run over cellular.
	 * 
	 * @return if throughput test over cellular is enabled
	 * @throws TUException
	 */
	public static boolean isThroughputTestOverCellularEnabled()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isThroughputOverCellularEnabled();
	}

	/**
	 * The server response test frequency in seconds.
	 * 
	 * @return frequency of server response test tests in seconds
	 * @throws TUException
	 */
	public static int getServerResponseTestFrequency() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.getServerResponseTestFrequency();
	}

	/**
	 * If the periodic throughput test is enabled.
	 * 
	 * @return true if periodic throughput tests are enabled.
	 * @throws TUException
	 */
	public static boolean isPeriodicThroughputTestEnabled() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isPeriodicThroughputTestEnabled();
	}

	/**
	 * The frequency in seconds that periodic throughput tests occur.
	 * 
	 * @return frequency in seconds
	 * @throws TUException
	 */
	public static int getPeriodicThroughputTestFrequency() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.getPeriodicThroughputFrequency();
	}

	/**
	 * The frequency in seconds for which periodic throughput tests occur.
	 *
	 * @param frequencyInSeconds
	 * @throws TUException
	 *             - if the frequency is below 120 seconds
	 */

	public static void setPeriodicThroughputTestFrequency(int frequencyInSeconds)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// The floor is 120 seconds, and 120 itself is accepted. No upper bound is checked here.
		if (frequencyInSeconds < TNAT_SDK_AutomationConfiguration.getMinimumPeriodicTPFrequency()) {
			throw new TUException(
					"Specified value is below minimum or above maximum threshold. See the Documentation for help.");
		}
		TNAT_SDK_AutomationConfiguration.setPeriodicThroughputFrequency(frequencyInSeconds);
	}

	/**
	 * Get the minimum period throughput test frequency in seconds.
	 * 
	 * @return returns the minimum period throughput test frequency in seconds.
	 * @throws TUException
	 */
	public static int getMinPeriodicThroughputTestFrequency()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.getMinimumPeriodicTPFrequency();
	}

	/**
	 * Get the minimum period export frequency in minutes.
	 * 
	 * @return returns the minimum period export frequency in minutes.
	 * @throws TUException
	 */
	public static int getMinPeriodicExportFrequency() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.getMinPeriodicExportFrequency();
	}

	/**
	 * Get the minimum period server response test frequency in seconds.
	 * 
	 * @return return the minimum period server response test frequency in
	 *         seconds.
	 * @throws TUException
	 */
	public static int getMinServerResponseTestFrequency() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.getMinimumServerResponseFrequency();
	}

	/**
	 * Set the QoS on Connectivity change status
	 * 
	 * @param ConnQoS
	 * @throws TUException
	 */
	public static void enableQoSTestOnConnectivityChange(boolean ConnQoS)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enableQoSTestOnConnectivityChange(ConnQoS);
	}

	/**
	 * Indicates whether QoS on Connectivity change status is enabled or not
	 * 
	 * @return whether QoS on Connectivity change is enabled
	 * @throws TUException
	 */
	public static boolean isQoSTestOnConnectivityChangeEnabled()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isQoSTestOnConnectivityChangeEnabled();
	}

	/**
	 * Setting the configuration to collecting surrounding WiFi scans
	 * 
	 * @param collectWifiScans
	 * @throws TUException
	 */
	public static void enableCollectingWifiScans(boolean collectWifiScans)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enableCollectingWifiScans(collectWifiScans);
	}

	/**
	 * Getting the configuration setting for collecting WiFi scans
	 * 
	 * @return whether WiFi scans should be collected
	 * @throws TUException
	 */
	public static boolean isCollectingWifiScans() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isCollectingWifiScans();
	}

	/**
	 * Whether application data usage is being collected
	 * 
	 * @param collectAppDataUsage
	 * @throws TUException
	 */
	public static void enableCollectingAppDataUsage(boolean collectAppDataUsage)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_AutomationConfiguration.enableCollectingAppDataUsage(collectAppDataUsage);
	}

	/**
	 * Whether application data usage is being collected.
	 * 
	 * @return true if application data usage is being collected, false if not
	 * @throws TUException
	 */
	public static boolean isCollectingAppDataUsage() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_AutomationConfiguration.isCollectingAppDataUsage();
	}

	/**
	 * Returns the location request type.
	 * 
	 * @return the {@link TTNATLocationRequestType} of the current settings
	 * @throws TUException
	 */
	public static TTNATLocationRequestType getLocationRequestType()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_LocationConfiguration.getLocationType();
	}

	/**
	 * @see TTNATLocationRequestType
	 * @param locationType
	 * @throws TUException
	 */
	public static void setLocationRequestType(
			TTNATLocationRequestType locationType) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_LocationConfiguration.setLocationType(locationType);
	}

	/**
	 * 
	 * @return The Location update distance in meters.
	 * @throws TUException
	 *             if SDK is not initialized.
	 */
	public static long getLocationUpdateDistance() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_LocationConfiguration.getLocationUpdateDistance();
	}

	/**
	 * Set the Location update distance in meters
	 * 
	 * @param distanceInMeters
	 *            distance in meters
	 * @throws TUException
	 */
	public static void setLocationUpdateDistance(int distanceInMeters)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_LocationConfiguration.setLocationUpdateDistance(distanceInMeters);
	}

	/**
	 * 
	 * @return The Location update time in seconds.
	 * @throws TUException
	 *             if SDK is not initialized.
	 */
	public static long getLocationUpdateTime() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_LocationConfiguration.getLocationUpdateTime();
	}

	/**
	 * Set the Location update time in seconds
	 * 
	 * @param timeInSeconds
	 *            time in seconds
	 * @throws TUException
	 */
	public static void setLocationUpdateTime(int timeInSeconds)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_LocationConfiguration.setLocationUpdateTime(timeInSeconds);
	}

	/**
	 * 
	 * @return the minimum location update distance in meters allowed by the
	 *         SDK.
	 */

	public static long getMinimumLocationUpdateDistance() {
		// No initialization check is made, so the minimum distance can be read before the SDK is
		// initialized.
		return TNAT_SDK_LocationConfiguration.getMinimumLocationUpdateDistance();
	}

	/**
	 * 
	 * @return the minimum location update interval in seconds allowed by the
	 *         SDK.
	 */
	public static long getMinimumLocationUpdateTime() {
		// No initialization check is made, so the minimum interval can be read before the SDK is
		// initialized.
		return TNAT_SDK_LocationConfiguration.getMinimumLocationUpdateTime();
	}

	/**
	 * 
	 * @return True if the SDK is active. False if it is not.
	 */
	public static boolean isRunning() {
		// Like isInitialized, this reads TNAT_INTERNAL_Globals directly and does not check
		// initialization.
		return TNAT_INTERNAL_Globals.isRunning();
	}

	/**
	 * 
	 * @return the unique device identifier.
	 * @throws TUException
	 */
	public static String getIdentifier() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// The identifier is derived from the context stored in TNAT_INTERNAL_Globals, not one
		// supplied by the caller.
		return TUDeviceInfo.getDeviceId(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * Prepares an object containing the requested fields and delivers it to
	 * the given listener.
	 * 
	 * @param context
	 * @param listener
	 * @param fields
	 * @throws TUException
	 * @see TTObjectFieldFlags
	 */
	public static void prepareTutelaObject(
			Context context,
			TTObjectInterface.TTObjectCallback listener,
			TTObjectFieldFlags... fields) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_Helper.prepareTutelaObject(listener, fields);
	}

	/**
	 * This will return the service provider currently active on the device.
	 * 
	 * @return the connected service provider
	 */
	public static String getConnectedServiceProvider() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.getDeviceServiceProvider(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * This will return the LAC value associated with the connected cell.
	 * 
	 * @return LAC
	 */
	public static int getConnectedLAC() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.getDeviceLac(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * This will return the associated Cell Id.
	 * 
	 * @return CID
	 */
	public static int getConnectedCID() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.getDeviceCellId(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * This will return the associated BSSID.
	 * 
	 * @return BSSID
	 */
	public static String getConnectedBSSID() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.getDeviceBssid(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * This will return the associated SSID.
	 * 
	 * @return SSID
	 */
	public static String getConnectedSSID() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.getDeviceSsid(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * This will return the associated RSSI in dBm.
	 */
	public static int getCurrentRSSI() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.getDeviceRssi(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * This will return the frequency of the AP currently connected to.
	 * 
	 * @return the connected Wifi frequency
	 * @throws TUException
	 */
	public static int getCurrentConnectedWifiFrequency() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// Both the context and the WifiManager come from TNAT_INTERNAL_Globals rather than from
		// the caller.
		return TUConnectionInformation.getCurrentConnectedWifiFrequency(TNAT_INTERNAL_Globals.getContext(), TNAT_INTERNAL_Globals.getWifiManager());
	}

	/**
	 * This will return the active connection type outlined in
	 * {@link TNAT_ConnectionState}.
	 * 
	 * @return the current connection state
	 */
	public static TNAT_ConnectionState getCurrentConnectionType() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// The two connection-state types are bridged only through their rep numbers. Both enums
		// must agree on a state's rep number for it to map across.
		return TNAT_ConnectionState.fromRepNumber(TUConnectionInformation.getConnectivityState(TNAT_INTERNAL_Globals.getContext()).getRepNumber());
	}

	/**
	 * This will return the active cellular connection type.
	 * 
	 * @return The current cellular connection type
	 */
	public static int getCellularConnectionType() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.getCellularConnectionType(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * Check if the device is connected to WIFI
	 * 
	 * @return if Wifi if currently connected
	 * @throws TUException
	 */
	public static boolean isWifiConnected() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.isOnWifi(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * Check if the device is connected to cellular
	 * 
	 * @return if cellular if currently connected
	 * @throws TUException
	 */
	public static boolean isCellularConnected() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TUConnectionInformation.isOnMobile(TNAT_INTERNAL_Globals.getContext());
	}

	/**
	 * This method returns the action of the initialization complete broadcast.
	 * 
	 * @return The initialization complete action
	 */
	public static String getInitializationCompleteAction() {
		// No initialization is needed, so a receiver for this action can be registered before
		// initializing.
		return TNAT_SDK_StaticDefaultValues.getNatInitializationComplete();
	}

	/**
	 * The extra key of the initialization complete broadcast that holds
	 * whether the initialization was successful.
	 * 
	 * @return the success extra key
	 */
	public static String getInitializationComplete_SuccessExtra() {
		return TNAT_SDK_StaticDefaultValues.getNatInitializationComplete_SuccessExtra();
	}

	/**
	 * This method returns the action for receiving an event when a
	 * throughput/server response test has completed.
	 * 
	 * @return A String representation of the QoS test action.
	 */
	public static String getQoSTestAction() {
		return TNAT_SDK_StaticDefaultValues.getNAT_TP_ACTION();
	}

	public static String getNewDSCAction() {
		return TNAT_SDK_StaticDefaultValues.getNewDscProcessedAction();
	}

	/**
	 * Method to return the extra key that indicates whether the test passed.
	 * 
	 * @return The string representation of the passed extra.
	 */
	public static String getQoSTestExtraPassed() {
		// The extra keys and codes in this group come from TTQoSSDK and need no initialization.
		return TTQoSSDK.getQoSTestExtraPassed();
	}

	/**
	 * Method to return the extra key that indicates whether a throughput test
	 * was performed.
	 * 
	 * @return The string representation of the has-throughput extra.
	 */
	public static String getQosTestExtraHasThroughput() {
		return TTQoSSDK.getQosTestExtraHasThroughput();
	}

	/**
	 * Method to return the string representation of the extra that indicates
	 * the start time of the test.
	 * 
	 * @return The string representation of the start time extra.
	 */
	public static String getQoSTestExtraStartTime() {
		return TTQoSSDK.getQoSTestExtraStartTime();
	}

	/**
	 * Method to return the string representation of the extra that indicates
	 * the end time of the test.
	 * 
	 * @return The string representation of the end time extra.
	 */
	public static String getQosTestExtraEndTime() {
		return TTQoSSDK.getQosTestExtraEndTime();
	}

	/**
	 * Method to return the string representation of an intent action that
	 * indicates the test has been started.
	 * 
	 * @return The string representation of the test started action.
	 */
	public static String getQosTestStartedAction() {
		return TTQoSSDK.getQosTestStartedAction();
	}

	/**
	 * Method to return the string representation of an intent extra indicating
	 * whether a throughput test will be performed along with the server
	 * response test.
	 * 
	 * @return The string representation of the has-throughput started extra.
	 */
	public static String getQoSTestStartedExtraHasTp() {
		return TTQoSSDK.getQoSTestStartedExtraHasTp();
	}

	/**
	 * 
	 * @return an int that represents the default error code
	 */
	public static int getDefaultErrorCode() {
		return TTQoSSDK.getDefaultErrorCode();
	}

	/**
	 * 
	 * @return an int that represents the default test not performed error code
	 */
	public static int getDefaultTestNotPerformedCode() {
		return TTQoSSDK.getDefaultTestNotPerformedCode();
	}

	/**
	 * This method returns the action associated with the event that the device
	 * has hit the maximum database file size limit.
	 * 
	 * @return The action delivered when the maximum file size limit has been
	 *         exceeded.
	 */
	public static String getMaximumDBFileSizeLimitExceeded_Action() {
		// The file-size event keys come from TUSDKCallbacks and can be read before initialization.
		return TUSDKCallbacks.getMaximumDBFileSizeLimitExceeded_Action();
	}

	/**
	 * This method returns the extra associated with the event that the
	 * database file size limit has been exceeded.
	 * 
	 * @return The extra key of the file size limit exceeded broadcast.
	 */
	public static String getMaximumDBFileSizeLimitExceeded_Extra() {
		return TUSDKCallbacks.getMaximumDBFileSizeLimitExceeded_Extra();
	}

	public enum TNAT_TestSize {
		/**
		 * The number values must stay unique, since getTestSizeFromInt returns the first constant
		 * whose number matches.
		 */
		MICRO_TEST(0), SMALL_TEST(1), MEDIUM_TEST(2), MEDIUM_LARGE_TEST(6), LARGE_TEST(3), HUGE_TEST(4), CONTINUOUS_TEST(
				5);

		/**
		 * Set once in the constructor and read only through getNumberValue.
		 */
		private int numberValue;

		private TNAT_TestSize(int numberValue) {
			this.numberValue = numberValue;
		}

		public int getNumberValue() {
			return numberValue;
		}

		/**
		 * This looks up the stored number, not the ordinal, because the numbers do not follow
		 * declaration order (MEDIUM_LARGE_TEST is 6, LARGE_TEST is 3). A number that matches no
		 * constant falls back to MEDIUM_TEST rather than throwing.
		 */
		public static TNAT_TestSize getTestSizeFromInt(int tsize) {
			for (TNAT_TestSize test : TNAT_TestSize.values()) {
				if (test.getNumberValue() == tsize) {
					return test;
				}
			}
			return TNAT_TestSize.MEDIUM_TEST;
		}
	}

	public static TNAT_TestSize getThroughputTestSize() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// The stored QoS size is converted back through getNAT_TestSizeFromTestSize, which has a
		// case for every QoS size.
		return getNAT_TestSizeFromTestSize(TNAT_SDK_QOS_Configuration.getTestSize());
	}

	public static void setThroughputTestSize(TNAT_TestSize testSize)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// updateQoSParams is raised before the converted size is stored, the same order used by
		// the other QoS setters.
		TNAT_SDK_ConfigurationContainer.updateQoSParams = true;
		TNAT_SDK_QOS_Configuration.setTestSize(getTestSizeFromNAT_TestSize(testSize));
	}

	public static int getNumberOfServerResponseTestPackets()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_QOS_Configuration.getNumberOfServerResponseTestPackets();
	}

	public static void setNumberOfServerResponseTestPackets(int packetNum)
			throws TUException {
		// The range check runs before checkInitialization. An out-of-range count therefore throws
		// even when the SDK is not initialized. Both bounds are inclusive.
		if (packetNum < getMinimumNumberOfPackets()
				|| packetNum > getMaximumNumberOfPackets()) {
			throw new TUException(
					"Specified value is below minimum or above maximum threshold. See the Documentation for help.");
		}
		TNAT_SDK_Helper.checkInitialization();
		// Each QoS setter raises updateQoSParams just before storing the new value. Keep the two
		// together when adding another QoS setter.
		TNAT_SDK_ConfigurationContainer.updateQoSParams = true;
		TNAT_SDK_QOS_Configuration.setNumberOfServerResponseTestPackets(packetNum);
	}

	public static int getServerResponseTestPacketSize() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_QOS_Configuration.getServerResponseTestPacketSize();
	}

	public static void setServerResponseTestPacketSize(int packetSize)
			throws TUException {
		// The packet size must lie within the minimum and maximum inclusive. It is validated
		// before the initialization check, like the packet count.
		if (packetSize < getMinimumServerResponseTestPacketSize()
				|| packetSize > getMaximumServerResponseTestPacketSize()) {
			throw new TUException(
					"Specified value is below minimum or above maximum threshold. See the Documentation for help.");
		}
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_ConfigurationContainer.updateQoSParams = true;
		TNAT_SDK_QOS_Configuration.setServerResponseTestPacketSize(packetSize);
	}

	public static int getServerResponseTestTimeOut() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_QOS_Configuration.getServerResponseTestTimeout();
	}

	public static void setServerResponseTestTimeOut(int timeoutInSeconds)
			throws TUException {
		// Only a lower bound is enforced, so any value at or above the minimum is accepted.
		// Validation happens before checkInitialization.
		if (timeoutInSeconds < getMinimumServerResponseTimeOut()) {
			throw new TUException(
					"Specified value is below minimum or above maximum threshold. See the Documentation for help.");
		}
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_ConfigurationContainer.updateQoSParams = true;
		TNAT_SDK_QOS_Configuration.setServerResponseTestTimeout(timeoutInSeconds);
	}

	public static int getThroughputTestDownloadTimeOut() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_QOS_Configuration.getThroughputTestDownloadTimeout();
	}

	public static void setThroughputTestDownloadTimeOut(int timeoutInSeconds)
			throws TUException {
		// Only the minimum download timeout is checked, and it is checked before
		// checkInitialization. Equal to the minimum is accepted.
		if (timeoutInSeconds < getMinimumThroughputTestDownloadTimeout()) {
			throw new TUException(
					"Specified value is below minimum or above maximum threshold. See the Documentation for help.");
		}
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_ConfigurationContainer.updateQoSParams = true;
		TNAT_SDK_QOS_Configuration.setThroughputTestDownloadTimeout(timeoutInSeconds);
	}

	public static int getThroughputTestUploadTimeOut() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_SDK_QOS_Configuration.getThroughputTestUploadTimeout();
	}

	public static void setThroughputTestUploadTimeOut(int timeoutInSeconds)
			throws TUException {
		// Only the minimum upload timeout is checked, and it is checked before
		// checkInitialization. Equal to the minimum is accepted.
		if (timeoutInSeconds < getMinimumThroughputTestUploadTimeout()) {
			throw new TUException(
					"Specified value is below minimum or above maximum threshold. See the Documentation for help.");
		}
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_ConfigurationContainer.updateQoSParams = true;
		TNAT_SDK_QOS_Configuration.setThroughputTestUploadTimeout(timeoutInSeconds);
	}

	public static int getMinimumNumberOfPackets() {
		// These bounds are read directly from TTQoSSDK without an initialization check. This is
		// what lets the setters above validate their arguments before checking initialization.
		return TTQoSSDK.getMinimumNumberOfPackets();
	}

	public static int getMaximumNumberOfPackets() {
		return TTQoSSDK.getMaximumNumberOfPackets();
	}

	public static int getMinimumServerResponseTestPacketSize() {
		return TTQoSSDK.getMinimumServerResponseTestPacketSize();
	}

	public static int getMaximumServerResponseTestPacketSize() {
		return TTQoSSDK.getMaximumServerResponseTestPacketSize();
	}

	public static int getMinimumServerResponseTimeOut() {
		return TTQoSSDK.getMinimumServerResponseTimeOut();
	}

	public static int getMinimumThroughputTestDownloadTimeout() {
		return TTQoSSDK.getMinimumThroughputTestDownloadTimeout();
	}

	public static int getMinimumThroughputTestUploadTimeout() {
		return TTQoSSDK.getMinimumThroughputTestUploadTimeout();
	}

	public static double getDownloadThroughputMeasurement() {
		return TTQoSSDK.getDownloadThroughputMeasurement();
	}

	public static double getUploadThroughputMeasurement() {
		return TTQoSSDK.getUploadThroughputMeasurement();
	}

	public static double getAverageJitterResults() {
		return TTQoSSDK.getAverageJitterResults();
	}

	public static double getMaximumJitterResults() {
		return TTQoSSDK.getMaximumJitterResults();
	}

	public static double getMinimumJitterResults() {
		return TTQoSSDK.getMinimumJitterResults();
	}

	public static double getAverageLatency() {
		return TTQoSSDK.getAverageLatency();
	}

	public static double getMinimumLatency() {
		return TTQoSSDK.getMinimumLatency();
	}

	public static double getMaximumLatency() {
		return TTQoSSDK.getMaximumLatency();
	}

	public static int getNumPacketsSent() {
		return TTQoSSDK.getNumPacketsSent();
	}

	public static int getNumberofPacketsLost() {
		return TTQoSSDK.getNumberofPacketsLost();
	}

	public static double getPacketLossPercentage() {
		return TTQoSSDK.getPacketLossPercentage();
	}

	public static double getPacketDiscardPercentage() {
		return TTQoSSDK.getPacketDiscardPercentage();
	}

	public static int getPacketsDiscarded() {
		return TTQoSSDK.getPacketsDiscarded();
	}

	public static int getPacketsOutOfSequence() {
		return TTQoSSDK.getPacketsOutOfSequence();
	}

	public static TNATTestResults getMeasurementResults() {
		// A new TNATTestResults is created on every call.
		return new TNATTestResults();
	}

	/**
	 * Starts an active throughput test of the given size.
	 * 
	 * @param testSize
	 *            A {@link TNAT_TestSize} that represents how much data you
	 *            want the throughput test to use.
	 * 
	 * @return true if a throughput test started. False if not.
	 */
	public static boolean startActiveThroughputTest(TNAT_TestSize testSize)
			throws TUException, InterruptedException {
		// Every TNAT_TestSize has a case below. A null testSize throws NullPointerException at
		// the switch.
		TTQoSTestSize.TestSize tsize = TTQoSTestSize.TestSize.MEDIUM_TEST;
		switch (testSize) {
		case MICRO_TEST:
			tsize = TTQoSTestSize.TestSize.MICRO_TEST;
			break;
		case SMALL_TEST:
			tsize = TTQoSTestSize.TestSize.SMALL_TEST;
			break;
		case MEDIUM_TEST:
			tsize = TTQoSTestSize.TestSize.MEDIUM_TEST;
			break;
		case MEDIUM_LARGE_TEST:
			tsize = TTQoSTestSize.TestSize.MEDIUM_LARGE_TEST;
			break;
		case LARGE_TEST:
			tsize = TTQoSTestSize.TestSize.LARGE_TEST;
			break;
		case HUGE_TEST:
			tsize = TTQoSTestSize.TestSize.HUGE_TEST;
			break;
		case CONTINUOUS_TEST:
			tsize = TTQoSTestSize.TestSize.CONTINUOUS_TEST;
			break;
		}
		// The trigger value marks the test as manually requested. This method does not set the
		// server response test host first, unlike the other start methods below.
		return TTQoSSDK.startActiveThroughputTest(tsize, -1, TNAT_SDK_TEST_TRIGGER_ENUM.OnManualRequest.getValue());
	}

	/**
	 * Method to start an active Throughput and Server Response test.
	 * 
	 * @param testSize
	 *            A {@link TNAT_TestSize} that represents how much data you
	 *            want the throughput test to use.
	 * @return whether the test was able to be started or not
	 * @throws TUException
	 * @throws InterruptedException
	 */
	public static boolean startActiveThroughputandServerResponseTest(
			TNAT_TestSize testSize) throws TUException, InterruptedException {
		// Pick the server response test host by location
		TNAT_SDK_NetworkFilter.setServerResponseTestHostByLocation();
		// A null testSize throws NullPointerException inside getTestSizeFromNAT_TestSize, after
		// the host has already been set by location.
		return TTQoSSDK.startActiveThroughputandServerResponseTest(getTestSizeFromNAT_TestSize(testSize),
				-1, TNAT_SDK_TEST_TRIGGER_ENUM.OnManualRequest.getValue());
	}

	/**
	 * Starts a Throughput and Server Response Test.
	 * 
	 * @param testSize
	 *            A {@link TNAT_TestSize} that represents how much data you
	 *            want the throughput test to use
	 * 
	 * @return true if the test started. False if not.
	 * @throws TUException
	 * @throws InterruptedException
	 */
	public static boolean startThroughputAndServerResponseTest(
			TNAT_TestSize testSize) throws TUException, InterruptedException {
		// Pick the server response test host by location
		TNAT_SDK_NetworkFilter.setServerResponseTestHostByLocation();
		// A null testSize throws NullPointerException during the size conversion, after the host
		// has already been set by location.
		return TTQoSSDK.startThroughputAndServerResponseTest(getTestSizeFromNAT_TestSize(testSize),
				-1, TNAT_SDK_TEST_TRIGGER_ENUM.OnManualRequest.getValue());
	}

	/**
	 * Starts a Server Response Test.
	 * 
	 * @return true if the test started. False if not.
	 * @throws TUException
	 * @throws InterruptedException
	 */
	public static boolean startServerResponseTest() throws TUException,
			InterruptedException {
		// Pick the server response test host by location
		TNAT_SDK_NetworkFilter.setServerResponseTestHostByLocation();
		// Only the host selection above and the manual trigger are applied here. No test size is
		// involved.
		return TTQoSSDK.startServerResponseTest(-1, TNAT_SDK_TEST_TRIGGER_ENUM.OnManualRequest.getValue());
	}

	/**
	 * This is a blocking version of the Server Response Test.
	 * 
	 * @return the result of the blocking server response test call.
	 * @throws TUException
	 * @throws InterruptedException
	 */
	public static boolean startServerResponseTestBlocking() throws TUException,
			InterruptedException {
		// Pick the server response test host by location
		TNAT_SDK_NetworkFilter.setServerResponseTestHostByLocation();
		// An InterruptedException from the blocking call propagates to the caller unchanged.
		return TTQoSSDK.startServerResponseTestBlocking(-1, TNAT_SDK_TEST_TRIGGER_ENUM.OnManualRequest.getValue());
	}

	/**
	 * Starts the export of the collected data.
	 * 
	 * @param forcedExport
	 *            whether the export is forced
	 * @return the result of the export request
	 * @throws TUException
	 */
	public static boolean exportDB(boolean forcedExport) throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// Callers choose only forcedExport; the second argument is always false from this entry
		// point.
		return TNAT_SDK_Helper.exportDB(forcedExport, false);
	}

	/**
	 * The extra String that will be interrogated for the value indicating if
	 * the export was a success or not.
	 * 
	 * @return The key of the value delivered with the
	 *         {@link #getExportComplete_Action()} broadcast that indicates
	 *         whether the export was successful or not.
	 */
	public static String getExportCompleteSuccess_Extra() {
		return TUSDKCallbacks.getExportCompleteSuccess_Extra();
	}

	/**
	 * The action of the broadcast sent when an export completes.
	 * 
	 * @return the export complete action.
	 */
	public static String getExportComplete_Action() {
		// Readable without initialization, so an export receiver can be registered in advance.
		return TUSDKCallbacks.getExportComplete_Action();
	}

	/**
	 * Returns the action of the connectivity change broadcasts.
	 * 
	 * @return The connectivity changed action; see
	 *         {@link #getConnectivityChangedType_Extra()} and
	 *         {@link #getConnectivityChangedTime_Extra()} for its extras.
	 */
	public static String getConnectivityChanged_Action() {
		// Readable without initialization. Its two extras are provided by the getters that follow.
		return TUSDKCallbacks.getConnectivityChanged_Action();
	}

	/**
	 * 
	 * @return The extra that holds the connection type of a connectivity
	 *         change broadcast.
	 */
	public static String getConnectivityChangedType_Extra() {
		return TUSDKCallbacks.getConnectivityChangedType_Extra();
	}

	/**
	 * 
	 * @return The extra that holds the time of a connectivity change
	 *         broadcast.
	 */
	public static String getConnectivityChangedTime_Extra() {
		return TUSDKCallbacks.getConnectivityChangedTime_Extra();
	}

	/**
	 * This method returns a cursor of the connection data.
	 * 
	 * @throws TUException
	 * @return a {@link Cursor} that contains the connection data
	 */
	public static Cursor getConnectionDataAsCursor() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getConnectionDataAsCursor();
	}

	/**
	 * This method returns a cursor of the connection data.
	 * 
	 * @throws TUException
	 * @param from
	 *            the start index of the data
	 * @param to
	 *            the end index of the data
	 * @return a {@link Cursor} that contains the connection data
	 */
	public static Cursor getConnectionDataAsCursor(int from, int to)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// from and to are passed on unchanged, with no range check at this level.
		return TNAT_DB_Retrieval.getConnectionDataAsCursor(from, to);
	}

	/**
	 * This method returns the number of connection data points.
	 * 
	 * @throws TUException
	 * 
	 * @return the number of connections collected
	 */
	public static int getConnectionDataCount() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getConnectionDataCount();
	}

	/**
	 * This method returns a 2D String array of connection data
	 * 
	 * @throws TUException
	 * @return a 2D String array of connection data
	 */
	public static String[][] getConnectionDataAsStringArray()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getConnectionDataAsStringArray();
	}

	/**
	 * This method returns the column headers of a connection.
	 * 
	 * @throws TUException
	 * @return the connection column headers
	 */
	public static String[] getConnectionColumnHeaders() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getConnectionColumnHeaders();
	}

	/**
	 * This method returns a cursor of the Device data.
	 * 
	 * @throws TUException
	 * @return a {@link Cursor} that contains the device data
	 */
	public static Cursor getDeviceDataAsCursor() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getDeviceDataAsCursor();
	}

	/**
	 * This method returns a 2D String array of DeviceData data
	 * 
	 * @throws TUException
	 * @return a 2D String array of Device data
	 */
	public static String[][] getDeviceDataAsStringArray() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getDeviceDataAsStringArray();
	}

	/**
	 * This method returns the column headers of the device data.
	 * 
	 * @throws TUException
	 * @return the device column headers
	 */
	public static String[] getDeviceColumnHeaders() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getDeviceColumnHeaders();
	}

	/**
	 * This method returns a cursor of the QoS data.
	 * 
	 * @throws TUException
	 * @return a {@link Cursor} that contains the QoS Data
	 */
	public static Cursor getQoSDataAsCursor() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getQoSDataAsCursor();
	}

	/**
	 * This method returns a cursor of the QoS data.
	 * 
	 * @throws TUException
	 * @param from
	 *            row to start from
	 * @param to
	 *            row to end with
	 * @return a {@link Cursor} that contains the QoS Data
	 */
	public static Cursor getQoSDataAsCursor(int from, int to)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// from and to are passed on unchanged, with no range check at this level.
		return TNAT_DB_Retrieval.getQoSDataAsCursor(from, to);
	}

	/**
	 * This method returns the number of QoS data points.
	 * 
	 * @throws TUException
	 * 
	 * @return the number of QoS records collected
	 */
	public static int getQoSDataCount() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getQoSDataCount();
	}

	/**
	 * This method returns a 2D String array of QoSData
	 * 
	 * @throws TUException
	 * @return a 2D String array of QoS data
	 */
	public static String[][] getQoSDataAsStringArray() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getQoSDataAsStringArray();
	}

	/**
	 * This method returns the column headers of a QoS.
	 * 
	 * @throws TUException
	 * @return the QoS column headers
	 */
	public static String[] getQoSColumnHeaders() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getQoSColumnHeaders();
	}

	/**
	 * This method returns a cursor of the Wifi data.
	 * 
	 * @throws TUException
	 * @return a {@link Cursor} that contains the Wifi data
	 */
	public static Cursor getWifiDataAsCursor() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getWifiDataAsCursor();
	}

	/**
	 * This method returns a cursor of the Wifi data.
	 * 
	 * @throws TUException
	 * @param from
	 *            the starting row
	 * @param to
	 *            the ending row
	 * @return a {@link Cursor} that contains the Wifi data
	 */
	public static Cursor getWifiDataAsCursor(int from, int to)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// from and to are passed on unchanged, with no range check at this level.
		return TNAT_DB_Retrieval.getWifiDataAsCursor(from, to);
	}

	/**
	 * This method returns the number of Wifi data points.
	 * 
	 * @return the number of Wifi records collected
	 * @throws TUException
	 */
	public static int getWifiDataCount() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getWifiDataCount();
	}

	/**
	 * This method returns a 2D String array of WifiData
	 * 
	 * @throws TUException
	 * @return a 2D String array of Wifi data
	 */
	public static String[][] getWifiVisibilityDataAsStringArray()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getWifiVisibilityDataAsStringArray();
	}

	/**
	 * This method returns the column headers of Wifi data.
	 * 
	 * @throws TUException
	 * @return the WifiVisibilityColumn headers for a 2D string array representation 
	 */
	public static String[] getWifiVisibilityColumnHeaders()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getWifiVisibilityColumnHeaders();
	}

	/**
	 * This method returns a cursor of the application data usage.
	 * 
	 * @throws TUException
	 * @return a {@link Cursor} that contains all the application data usage
	 */
	public static Cursor getApplicationDataUsageAsCursor() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getApplicationDataUsageAsCursor();
	}

	/**
	 * This method returns a cursor of the application data usage.
	 * 
	 * @throws TUException
	 * @param from
	 *            the starting row
	 * @param to
	 *            the ending row
	 * @return a {@link Cursor} that contains the application data usage
	 */
	public static Cursor getApplicationDataUsageAsCursor(int from, int to)
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		// from and to are passed on unchanged, with no range check at this level.
		return TNAT_DB_Retrieval.getApplicationDataUsageAsCursor(from, to);
	}

	/**
	 * This method returns the number of application data usage records.
	 * 
	 * @return the number of application data usage records collected
	 * @throws TUException
	 */
	public static int getApplicationDataUsageCount() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getApplicationDataUsageCount();
	}

	/**
	 * This method returns a 2D String array of the application data usage
	 * 
	 * @throws TUException
	 * @return a 2D String array of application data usage
	 */
	public static String[][] getApplicationDataUsageAsStringArray()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getApplicationDataUsageAsStringArray();
	}

	/**
	 * This method returns the column headers of application data usage.
	 * 
	 * @throws TUException
	 * @return the column headers for application data usage
	 */
	public static String[] getApplicationDataUsageColumnHeaders()
			throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		return TNAT_DB_Retrieval.getApplicationDataUsageColumnHeaders();
	}

	/**
	 * Clears the SDK logs.
	 * 
	 * @throws TUException
	 */
	public static void clearLogs() throws TUException {
		TNAT_SDK_Helper.checkInitialization();
		TNAT_SDK_Helper.clearLogs();
	}

	public static enum TTNATLocationRequestType {
		PRIORITY_BALANCED_POWER_ACCURACY(1), PRIORITY_HIGH_ACCURACY(2), PRIORITY_LOW_POWER(
				3);

		/**
		 * The initial 0 is always replaced by the constructor argument. The constants carry 1, 2
		 * and 3 in declaration order.
		 */
		int priority = 0;

		private TTNATLocationRequestType(int prior) {
			priority = prior;
		}

		/**
		 * Returns the number given to the constant, not its ordinal.
		 */
		public int getPriority() {
			return priority;
		}
	}

	private static TTQoSTestSize.TestSize getTestSizeFromNAT_TestSize(
			final TNAT_TestSize testSize) {
		// MEDIUM_TEST remains the result only if no case matches. A null testSize throws
		// NullPointerException at the switch.
		TTQoSTestSize.TestSize tsize = TTQoSTestSize.TestSize.MEDIUM_TEST;
		switch (testSize) {
		case MICRO_TEST:
			tsize = TTQoSTestSize.TestSize.MICRO_TEST;
			break;
		case SMALL_TEST:
			tsize = TTQoSTestSize.TestSize.SMALL_TEST;
			break;
		case MEDIUM_TEST:
			tsize = TTQoSTestSize.TestSize.MEDIUM_TEST;
			break;
		case MEDIUM_LARGE_TEST:
			tsize = TTQoSTestSize.TestSize.MEDIUM_LARGE_TEST;
			break;
		case LARGE_TEST:
			tsize = TTQoSTestSize.TestSize.LARGE_TEST;
			break;
		case HUGE_TEST:
			tsize = TTQoSTestSize.TestSize.HUGE_TEST;
			break;
		case CONTINUOUS_TEST:
			tsize = TTQoSTestSize.TestSize.CONTINUOUS_TEST;
			break;
		}
		return tsize;
	}

	private static TNAT_TestSize getNAT_TestSizeFromTestSize(
			final TTQoSTestSize.TestSize testSize) {
		// Every TTQoSTestSize.TestSize has a case below. A null testSize throws
		// NullPointerException at the switch.
		TNAT_TestSize tsize = TNAT_TestSize.MEDIUM_TEST;
		switch (testSize) {
		case MICRO_TEST:
			tsize = TNAT_TestSize.MICRO_TEST;
			break;
		case SMALL_TEST:
			tsize = TNAT_TestSize.SMALL_TEST;
			break;
		case MEDIUM_TEST:
			tsize = TNAT_TestSize.MEDIUM_TEST;
			break;
		case MEDIUM_LARGE_TEST:
			tsize = TNAT_TestSize.MEDIUM_LARGE_TEST;
			break;
		case LARGE_TEST:
			tsize = TNAT_TestSize.LARGE_TEST;
			break;
		case HUGE_TEST:
			tsize = TNAT_TestSize.HUGE_TEST;
			break;
		case CONTINUOUS_TEST:
			tsize = TNAT_TestSize.CONTINUOUS_TEST;
			break;
		}
		return tsize;
	}
}
