package com.pritavex.nat.sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.pritavex.qos.sdk.TTQoSSDK;
import com.pritavex.utilities.TUConfiguration;
import com.pritavex.utilities.TUException;
import com.pritavex.utilities.TUSDKCallbacks;
import com.pritavex.utilities.connection.TUConnectionInformation;
import com.pritavex.utilities.deviceinformation.TUDeviceInfo;

/**
 * The NAT SDK's internal processes: initialization, passive collection, the automatic QoS tests,
 * the recording of every completed QoS test, location updates, dynamic configuration and export.
 * Receivers and periodic work run on the main looper.
 */
class TNAT_SDK_Helper {

	private static final String TAG = "TNAT_SDK_Helper";

	private static Handler handler;
	private static BroadcastReceiver qosReceiver, connectivityReceiver, wifiScanReceiver;
	private static LocationListener locationListener;
	private static final AtomicBoolean exporting = new AtomicBoolean(false);

	/** When Wi-Fi scans and app data usage were last recorded (ms) */
	private static long lastPassiveCollection;

	/** The device's byte counts at the end of the last recorded QoS test */
	private static long lastTxBytes = -1, lastRxBytes = -1;

	/********************************************************************************************
	 ** Initialization
	 *******************************************************************************************/
	static void initializeRunningInMainActivity(String deploymentKey, Application application) throws TUException {
		initialize(deploymentKey, application);
	}

	/**
	 * A service initializes the SDK as an activity does: the SDK's work runs on the main looper of
	 * the application either way.
	 */
	static void initializeRunningInService(String deploymentKey, Application application) throws TUException {
		initialize(deploymentKey, application);
	}

	/**
	 * Keeps the key and the application context, opens the database, initializes the QoS SDK and
	 * listens for its completed tests, then sends the initialization-complete broadcast.
	 */
	private static synchronized void initialize(String deploymentKey, Application application) {
		fullStop();
		qosReceiver = unregister(qosReceiver);
		Context context = application.getApplicationContext();
		TNAT_INTERNAL_Globals.setContext(context);
		TNAT_INTERNAL_Globals.setDeploymentKey(deploymentKey);
		boolean success = false;
		try {
			TNAT_DB_UtilityFunctions.openDB(context);
			TNAT_DB_UtilityFunctions.checkDBInitialized();
			TTQoSSDK.initialize(context);
			qosReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					recordQoSTest(intent);
				}
			};
			register(qosReceiver, TTQoSSDK.getQoSTestAction());
			success = true;
		} catch (Exception e) {
			TNAT_SDK_Logger.e(TAG, "Initialization failed", e);
		}
		TNAT_INTERNAL_Globals.setInitialized(success);
		Intent complete = new Intent(TNAT_SDK_StaticDefaultValues.getNatInitializationComplete());
		complete.putExtra(TNAT_SDK_StaticDefaultValues.getNatInitializationComplete_SuccessExtra(), success);
		context.sendBroadcast(complete);
	}

	/**
	 * @throws TUException when the SDK is not initialized
	 */
	static void checkInitialization() throws TUException {
		if (!TNAT_INTERNAL_Globals.isInitialized()) {
			throw new TUException("Initialization exception");
		}
	}

	/********************************************************************************************
	 ** Start and stop
	 *******************************************************************************************/
	/**
	 * Sets going the processes the settings describe, in place of those of an earlier start.
	 *
	 * @param fetchConfiguration
	 *            whether to fetch the deployment's configuration, when dynamic configuration is
	 *            enabled; false when restarting with a configuration just applied
	 */
	static synchronized void start(boolean fetchConfiguration) {
		stopProcesses();
		handler = new Handler(Looper.getMainLooper());
		TNAT_INTERNAL_Globals.setRunning(true);
		Context context = TNAT_INTERNAL_Globals.getContext();

		if (TNAT_SDK_AutomationConfiguration.isPassiveModeEnabled()) {
			recordDevice(context);
			recordConnection(context);
			lastPassiveCollection = 0;
			collectPassiveData(context);
		}
		connectivityReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (!isInitialStickyBroadcast()) {
					onConnectivityChange(context);
				}
			}
		};
		register(connectivityReceiver, ConnectivityManager.CONNECTIVITY_ACTION);
		if (TNAT_SDK_AutomationConfiguration.isPassiveModeEnabled()
				&& TNAT_SDK_AutomationConfiguration.isCollectingWifiScans()) {
			wifiScanReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					collectPassiveData(context);
				}
			};
			register(wifiScanReceiver, WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
			startWifiScan();
		}

		if (TNAT_SDK_AutomationConfiguration.isPeriodicServerResponseTestEnabled()) {
			schedule(periodicServerResponseTest);
		}
		if (TNAT_SDK_AutomationConfiguration.isPeriodicThroughputTestEnabled()) {
			schedule(periodicThroughputTest);
		}
		if (TNAT_SDK_AutomationConfiguration.isPeriodicExportEnabled()) {
			schedule(periodicExport);
		}
		startLocationUpdates(context);

		if (fetchConfiguration && TNAT_SDK_AutomationConfiguration.isDynamicConfigurationEnabled()) {
			fetchDynamicConfiguration();
		}
	}

	/**
	 * Ends all that start set going.
	 */
	static synchronized void fullStop() {
		stopProcesses();
		TNAT_INTERNAL_Globals.setRunning(false);
	}

	private static void stopProcesses() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		connectivityReceiver = unregister(connectivityReceiver);
		wifiScanReceiver = unregister(wifiScanReceiver);
		if (locationListener != null) {
			((LocationManager) TNAT_INTERNAL_Globals.getContext().getSystemService(Context.LOCATION_SERVICE))
					.removeUpdates(locationListener);
			locationListener = null;
		}
	}

	/**
	 * Posts the periodic work after its frequency, not below the minimum frequency.
	 */
	private static void schedule(Runnable periodic) {
		long period;
		if (periodic == periodicServerResponseTest) {
			period = Math.max(TNAT_SDK_AutomationConfiguration.getServerResponseTestFrequency(),
					TNAT_SDK_AutomationConfiguration.getMinimumServerResponseFrequency()) * 1000L;
		} else if (periodic == periodicThroughputTest) {
			period = Math.max(TNAT_SDK_AutomationConfiguration.getPeriodicThroughputFrequency(),
					TNAT_SDK_AutomationConfiguration.getMinimumPeriodicTPFrequency()) * 1000L;
		} else {
			period = Math.max(TNAT_SDK_AutomationConfiguration.getPeriodicExportTimerFrequency(),
					TNAT_SDK_AutomationConfiguration.getMinPeriodicExportFrequency()) * 60 * 1000L;
		}
		handler.postDelayed(periodic, period);
	}

	private static final Runnable periodicServerResponseTest = new Runnable() {
		@Override
		public void run() {
			runAutomaticTest(true, false, TNAT_SDK_TEST_TRIGGER_ENUM.OnPeriodicServerResponse.getValue());
			schedule(this);
		}
	};

	private static final Runnable periodicThroughputTest = new Runnable() {
		@Override
		public void run() {
			runAutomaticTest(false, true, TNAT_SDK_TEST_TRIGGER_ENUM.OnPeriodicThroughput.getValue());
			schedule(this);
		}
	};

	private static final Runnable periodicExport = new Runnable() {
		@Override
		public void run() {
			exportDB(false, true);
			schedule(this);
		}
	};

	/********************************************************************************************
	 ** Passive collection
	 *******************************************************************************************/
	private static void onConnectivityChange(Context context) {
		if (TNAT_SDK_AutomationConfiguration.isPassiveModeEnabled()) {
			recordConnection(context);
			Intent changed = new Intent(TUSDKCallbacks.getConnectivityChanged_Action());
			changed.putExtra(TUSDKCallbacks.getConnectivityChangedType_Extra(),
					TUConnectionInformation.getConnectivityState(context).getRepNumber());
			changed.putExtra(TUSDKCallbacks.getConnectivityChangedTime_Extra(), System.currentTimeMillis());
			context.sendBroadcast(changed);
			collectPassiveData(context);
		}
		if (TNAT_SDK_AutomationConfiguration.isQoSTestOnConnectivityChangeEnabled()) {
			runAutomaticTest(true, true, TNAT_SDK_TEST_TRIGGER_ENUM.OnConnectivityChange.getValue());
		}
	}

	private static void recordDevice(Context context) {
		ContentValues values = new ContentValues();
		values.put("TS", System.currentTimeMillis());
		values.put("DEVICE_ID", TUDeviceInfo.getDeviceId(context));
		values.put("MANUFACTURER", Build.MANUFACTURER);
		values.put("MODEL", Build.MODEL);
		values.put("OS_VERSION", Build.VERSION.RELEASE);
		values.put("SDK_VERSION", Build.VERSION.SDK_INT);
		record(TNAT_DB_Tables.DATABASE_TABLE_DEVICE, values);
	}

	private static void recordConnection(Context context) {
		ContentValues values = new ContentValues();
		values.put("TS", System.currentTimeMillis());
		values.put("TYPE", TUConnectionInformation.getConnectivityState(context).getRepNumber());
		values.put("CELL_TYPE", TUConnectionInformation.getCellularConnectionType(context));
		values.put("PROVIDER", TUConnectionInformation.getDeviceServiceProvider(context));
		values.put("LAC", TUConnectionInformation.getDeviceLac(context));
		values.put("CELL_ID", TUConnectionInformation.getDeviceCellId(context));
		values.put("SSID", TUConnectionInformation.getDeviceSsid(context));
		values.put("BSSID", TUConnectionInformation.getDeviceBssid(context));
		values.put("RSSI", TUConnectionInformation.getDeviceRssi(context));
		values.put("FREQUENCY", TUConnectionInformation.getCurrentConnectedWifiFrequency(context,
				TNAT_INTERNAL_Globals.getWifiManager()));
		record(TNAT_DB_Tables.DATABASE_TABLE_CONNECTION, values);
	}

	/**
	 * Records the last Wi-Fi scan and the data usage of each installed application, each as the
	 * settings ask, no sooner than the minimum passive test delta after the last time.
	 */
	private static void collectPassiveData(Context context) {
		long now = System.currentTimeMillis();
		if (now - lastPassiveCollection < TNAT_SDK_AutomationConfiguration.getMinPassiveTestDelta() * 1000) {
			return;
		}
		lastPassiveCollection = now;
		if (TNAT_SDK_AutomationConfiguration.isCollectingWifiScans()) {
			for (ScanResult scan : TNAT_INTERNAL_Globals.getWifiManager().getScanResults()) {
				ContentValues values = new ContentValues();
				values.put("TS", now);
				values.put("SSID", scan.SSID);
				values.put("BSSID", scan.BSSID);
				values.put("RSSI", scan.level);
				values.put("FREQUENCY", scan.frequency);
				values.put("CAPABILITIES", scan.capabilities);
				record(TNAT_DB_Tables.DATABASE_TABLE_WIFI, values);
			}
		}
		if (TNAT_SDK_AutomationConfiguration.isCollectingAppDataUsage()) {
			for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
				ContentValues values = new ContentValues();
				values.put("TS", now);
				values.put("PACKAGE", app.packageName);
				values.put("UID", app.uid);
				values.put("RX_BYTES", TrafficStats.getUidRxBytes(app.uid));
				values.put("TX_BYTES", TrafficStats.getUidTxBytes(app.uid));
				record(TNAT_DB_Tables.DATABASE_TABLE_APP_DATA_USAGE, values);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private static void startWifiScan() {
		TNAT_INTERNAL_Globals.getWifiManager().startScan();
	}

	/**
	 * Records a row unless the database has passed the hard file size limit, which is then
	 * broadcast; past the soft limit the collected data is exported.
	 */
	private static void record(String table, ContentValues values) {
		Context context = TNAT_INTERNAL_Globals.getContext();
		long size = TNAT_DB_UtilityFunctions.getDBFileSize(context);
		if (size > TNAT_SDK_SystemConfiguration.getHardFileSizeLimitation()) {
			Intent exceeded = new Intent(TUSDKCallbacks.getMaximumDBFileSizeLimitExceeded_Action());
			exceeded.putExtra(TUSDKCallbacks.getMaximumDBFileSizeLimitExceeded_Extra(), size);
			context.sendBroadcast(exceeded);
			return;
		}
		try {
			TNAT_DB_UtilityFunctions.checkDBInitialized().insert(table, null, values);
		} catch (TUException e) {
			TNAT_SDK_Logger.e(TAG, "Could not record a row of " + table, e);
		}
		if (TNAT_DB_UtilityFunctions.getDBFileSize(context) > TNAT_SDK_SystemConfiguration.getSoftFileSizeLimitation()) {
			exportDB(false, true);
		}
	}

	/********************************************************************************************
	 ** Location
	 *******************************************************************************************/
	private static void startLocationUpdates(Context context) {
		String provider;
		switch (TNAT_SDK_LocationConfiguration.getLocationType()) {
		case PRIORITY_HIGH_ACCURACY:
			provider = LocationManager.GPS_PROVIDER;
			break;
		case PRIORITY_LOW_POWER:
			provider = LocationManager.PASSIVE_PROVIDER;
			break;
		default:
			provider = LocationManager.NETWORK_PROVIDER;
		}
		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				if (TNAT_SDK_AutomationConfiguration.isQoSTestOnLocationChange()) {
					runAutomaticTest(true, true, TNAT_SDK_TEST_TRIGGER_ENUM.OnLocationChange.getValue());
				}
			}
		};
		try {
			((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(provider,
					Math.max(TNAT_SDK_LocationConfiguration.getLocationUpdateTime(),
							TNAT_SDK_LocationConfiguration.getMinimumLocationUpdateTime()) * 1000,
					Math.max(TNAT_SDK_LocationConfiguration.getLocationUpdateDistance(),
							TNAT_SDK_LocationConfiguration.getMinimumLocationUpdateDistance()),
					locationListener, Looper.getMainLooper());
		} catch (RuntimeException e) {
			TNAT_SDK_Logger.e(TAG, "No location updates from " + provider, e);
			locationListener = null;
		}
	}

	/********************************************************************************************
	 ** QoS tests
	 *******************************************************************************************/
	/**
	 * Starts the automatic test the trigger asks for, of the kinds that the network and the
	 * minimum deltas since the last test of each kind allow: both as one test, or the one allowed.
	 */
	private static void runAutomaticTest(boolean serverResponse, boolean throughput, int trigger) {
		Context context = TNAT_INTERNAL_Globals.getContext();
		long now = System.currentTimeMillis() / 1000;
		boolean mobile = TUConnectionInformation.isOnMobile(context);
		serverResponse &= (!mobile || TNAT_SDK_AutomationConfiguration.isServerResponseTestOverCellularEnabled())
				&& now - TTQoSSDK.getLastServerResponseTestTimeInSeconds(context)
						>= TNAT_SDK_AutomationConfiguration.getMinResponseTestDelta();
		throughput &= (!mobile || TNAT_SDK_AutomationConfiguration.isThroughputOverCellularEnabled())
				&& now - TTQoSSDK.getLastThroughputTestTimeInSeconds(context)
						>= TNAT_SDK_AutomationConfiguration.getMinThroughputTestDelta();
		int connId = lastConnectionId();
		try {
			TNAT_SDK_NetworkFilter.setServerResponseTestHostByLocation();
			if (serverResponse && throughput) {
				TTQoSSDK.startThroughputAndServerResponseTest(TTQoSSDK.getThroughputTestSize(), connId, trigger);
			} else if (throughput) {
				TTQoSSDK.startActiveThroughputTest(TTQoSSDK.getThroughputTestSize(), connId, trigger);
			} else if (serverResponse) {
				TTQoSSDK.startServerResponseTest(connId, trigger);
			}
		} catch (Exception e) {
			TNAT_SDK_Logger.e(TAG, "Automatic test not started", e);
		}
	}

	/** The _id of the last connection row, the connection an automatic test runs on */
	private static int lastConnectionId() {
		try {
			return (int) DatabaseUtils.longForQuery(TNAT_DB_UtilityFunctions.checkDBInitialized(),
					"SELECT IFNULL(MAX(_id), ?) FROM " + TNAT_DB_Tables.DATABASE_TABLE_CONNECTION,
					new String[] { String.valueOf(TUException.getDefaultErrorCode()) });
		} catch (TUException e) {
			return TUException.getDefaultErrorCode();
		}
	}

	/**
	 * Records a completed QoS test as a QoS row, with what the device gives at that moment, and
	 * sends the NAT SDK's QoS test action with the test's extras.
	 */
	private static void recordQoSTest(Intent test) {
		Context context = TNAT_INTERNAL_Globals.getContext();
		int error = TUException.getDefaultErrorCode();
		long txBytes = test.getLongExtra(TTQoSSDK.getQosTestEndTxByteCount(), error);
		long rxBytes = test.getLongExtra(TTQoSSDK.getQosTestEndRxByteCount(), error);
		Location location = TNAT_SDK_NetworkFilter.getLastKnownLocation(context);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
		BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
		WifiManager wifi = TNAT_INTERNAL_Globals.getWifiManager();

		ContentValues values = TNAT_DBTABLE_QoS.createContentValues(
				test.getIntExtra(TTQoSSDK.getQosConnectionID(), error),
				test.getLongExtra(TTQoSSDK.getQoSTestExtraStartTime(), error),
				test.getDoubleExtra(TTQoSSDK.getQosTestUlTp(), error),
				test.getDoubleExtra(TTQoSSDK.getQosTestDlTp(), error),
				String.valueOf(test.getDoubleExtra(TTQoSSDK.getQosTestAvgLat(), error)),
				TUConnectionInformation.isOnWifi(context) ? wifi.getConnectionInfo().getLinkSpeed() : error,
				TUConnectionInformation.getDeviceRssi(context),
				location == null ? null : location.getLatitude() + "," + location.getLongitude(),
				String.valueOf(test.getDoubleExtra(TTQoSSDK.getQosTestAvgJitt(), error)),
				String.valueOf(test.getDoubleExtra(TTQoSSDK.getQosTestPacketsDiscardPercent(), error)),
				txBytes,
				test.getLongExtra(TTQoSSDK.getQosTestEndTxPacketCount(), error),
				rxBytes,
				test.getLongExtra(TTQoSSDK.getQosTestEndRxPacketCount(), error),
				String.valueOf(test.getDoubleExtra(TTQoSSDK.getQosTestPacketLostPercent(), error)),
				System.currentTimeMillis(),
				location == null || !location.hasSpeed() ? null : String.valueOf(location.getSpeed()),
				error,
				memory.availMem,
				error,
				battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY),
				battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS),
				context.getFilesDir().getUsableSpace(),
				lastTxBytes < 0 || txBytes < 0 ? error : txBytes - lastTxBytes,
				lastRxBytes < 0 || rxBytes < 0 ? error : rxBytes - lastRxBytes,
				error, error, error, error, error,
				test.getLongExtra(TTQoSSDK.getQosTestDltpTestSize(), error),
				test.getLongExtra(TTQoSSDK.getQosTestUltpTestSize(), error),
				test.getIntExtra(TTQoSSDK.getQosTestTrigger(), error),
				SystemClock.elapsedRealtime(),
				test.getStringExtra(TTQoSSDK.getQoSTestDownloadThroughputDNS()),
				test.getStringExtra(TTQoSSDK.getQoSTestUploadThroughputDNS()),
				test.getStringExtra(TTQoSSDK.getQoSTestServerResponseDNS()));
		lastTxBytes = txBytes;
		lastRxBytes = rxBytes;
		record(TNAT_DB_Tables.DATABASE_TABLE_QOS, values);

		Intent completed = new Intent(TNAT_SDK_StaticDefaultValues.getNAT_TP_ACTION());
		completed.putExtras(test);
		context.sendBroadcast(completed);
	}

	/********************************************************************************************
	 ** Dynamic configuration
	 *******************************************************************************************/
	/**
	 * Fetches the deployment's configuration off the main thread; when the server has one, it is
	 * applied on the main looper, the new-DSC-processed broadcast is sent and the processes restart
	 * with the new settings.
	 */
	private static void fetchDynamicConfiguration() {
		final Handler mainHandler = handler;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Properties configuration = new Properties();
				try {
					URL url = new URL(TUConfiguration.getSetting("configuration.url") + "?key="
							+ URLEncoder.encode(TNAT_INTERNAL_Globals.getDeploymentKey(), "UTF-8"));
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					try {
						if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
							return;
						}
						configuration.load(connection.getInputStream());
					} finally {
						connection.disconnect();
					}
				} catch (IOException e) {
					TNAT_SDK_Logger.e(TAG, "No configuration fetched", e);
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						TNAT_SDK_ConfigurationContainer.applyConfiguration(configuration);
						TNAT_INTERNAL_Globals.getContext().sendBroadcast(
								new Intent(TNAT_SDK_StaticDefaultValues.getNewDscProcessedAction()));
						if (TNAT_INTERNAL_Globals.isRunning()) {
							start(false);
						}
					}
				});
			}
		}, "TNAT configuration").start();
	}

	/********************************************************************************************
	 ** Export
	 *******************************************************************************************/
	/**
	 * Exports the collected rows of every table to the export server off the caller's thread, then
	 * sends the export-complete broadcast; the rows exported are then removed.
	 *
	 * @param forcedExport
	 *            export over any network; else only over a network the export settings allow
	 * @param automatic
	 *            true when the SDK starts the export itself (periodic export, soft file size
	 *            limit), false from the application's call; both take the same path
	 * @return whether the export started
	 */
	static boolean exportDB(boolean forcedExport, boolean automatic) {
		Context context = TNAT_INTERNAL_Globals.getContext();
		boolean allowed = TUConnectionInformation.isOnWifi(context) && TNAT_SDK_AutomationConfiguration.isExportingOnWifi()
				|| TUConnectionInformation.isOnMobile(context) && TNAT_SDK_AutomationConfiguration.isExportingOnCellular();
		if (!(forcedExport || allowed) || !exporting.compareAndSet(false, true)) {
			return false;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = export();
				exporting.set(false);
				Intent complete = new Intent(TUSDKCallbacks.getExportComplete_Action());
				complete.putExtra(TUSDKCallbacks.getExportCompleteSuccess_Extra(), success);
				TNAT_INTERNAL_Globals.getContext().sendBroadcast(complete);
			}
		}, "TNAT export").start();
		return true;
	}

	/**
	 * Posts every table as CSV (a "[table]" line, its column headers, its rows) with the
	 * deployment key and the device identifier; on success removes the rows sent.
	 */
	private static boolean export() {
		try {
			Context context = TNAT_INTERNAL_Globals.getContext();
			StringBuilder body = new StringBuilder();
			String[] lastIds = new String[TNAT_DB_Tables.COLUMNS.size()];
			int table = 0;
			for (String name : TNAT_DB_Tables.COLUMNS.keySet()) {
				body.append('[').append(name).append("]\n");
				appendCsv(body, TNAT_DB_Retrieval.getColumnHeaders(name));
				String[][] rows = TNAT_DB_Retrieval.getDataAsStringArray(name);
				for (String[] row : rows) {
					appendCsv(body, row);
				}
				lastIds[table++] = rows.length == 0 ? "0" : rows[rows.length - 1][0];
			}

			URL url = new URL(TUConfiguration.getSetting("export.url") + "?key="
					+ URLEncoder.encode(TNAT_INTERNAL_Globals.getDeploymentKey(), "UTF-8") + "&device="
					+ URLEncoder.encode(TUDeviceInfo.getDeviceId(context), "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "text/csv; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("The export server answered " + connection.getResponseCode());
				}
			} finally {
				connection.disconnect();
			}

			SQLiteDatabase db = TNAT_DB_UtilityFunctions.checkDBInitialized();
			table = 0;
			for (String name : TNAT_DB_Tables.COLUMNS.keySet()) {
				db.delete(name, "_id <= ?", new String[] { lastIds[table++] });
			}
			db.execSQL("VACUUM");
			return true;
		} catch (Exception e) {
			TNAT_SDK_Logger.e(TAG, "Export failed", e);
			return false;
		}
	}

	/** Appends the values as one CSV line, each quoted */
	private static void appendCsv(StringBuilder body, String[] values) {
		for (int i = 0; i < values.length; i++) {
			String value = values[i] == null ? "" : values[i];
			body.append(i == 0 ? "" : ",").append('"').append(value.replace("\"", "\"\"")).append('"');
		}
		body.append('\n');
	}

	/********************************************************************************************
	 ** Tutela object and logs
	 *******************************************************************************************/
	/**
	 * Hands the listener a Bundle holding each requested field under its name.
	 */
	static void prepareTutelaObject(TTObjectInterface.TTObjectCallback listener, TTObjectFieldFlags... fields)
			throws TUException {
		Bundle object = new Bundle();
		for (TTObjectFieldFlags field : fields) {
			String key = field.name();
			switch (field) {
			case IDENTIFIER:
				object.putString(key, TNAT_SDK.getIdentifier());
				break;
			case CONNECTION_TYPE:
				object.putString(key, TNAT_SDK.getCurrentConnectionType().name());
				break;
			case CELLULAR_CONNECTION_TYPE:
				object.putInt(key, TNAT_SDK.getCellularConnectionType());
				break;
			case SERVICE_PROVIDER:
				object.putString(key, TNAT_SDK.getConnectedServiceProvider());
				break;
			case LAC:
				object.putInt(key, TNAT_SDK.getConnectedLAC());
				break;
			case CID:
				object.putInt(key, TNAT_SDK.getConnectedCID());
				break;
			case SSID:
				object.putString(key, TNAT_SDK.getConnectedSSID());
				break;
			case BSSID:
				object.putString(key, TNAT_SDK.getConnectedBSSID());
				break;
			case RSSI:
				object.putInt(key, TNAT_SDK.getCurrentRSSI());
				break;
			case WIFI_FREQUENCY:
				object.putInt(key, TNAT_SDK.getCurrentConnectedWifiFrequency());
				break;
			case DOWNLOAD_THROUGHPUT:
				object.putDouble(key, TNAT_SDK.getDownloadThroughputMeasurement());
				break;
			case UPLOAD_THROUGHPUT:
				object.putDouble(key, TNAT_SDK.getUploadThroughputMeasurement());
				break;
			case AVERAGE_LATENCY:
				object.putDouble(key, TNAT_SDK.getAverageLatency());
				break;
			case AVERAGE_JITTER:
				object.putDouble(key, TNAT_SDK.getAverageJitterResults());
				break;
			case PACKET_LOSS_PERCENTAGE:
				object.putDouble(key, TNAT_SDK.getPacketLossPercentage());
				break;
			}
		}
		listener.onObjectPrepared(object);
	}

	static void clearLogs() {
		TNAT_SDK_Logger.clear();
	}

	/** Registers the receiver on the SDK's context for the action */
	private static void register(BroadcastReceiver receiver, String action) {
		TNAT_INTERNAL_Globals.getContext().registerReceiver(receiver, new IntentFilter(action),
				Context.RECEIVER_NOT_EXPORTED);
	}

	/**
	 * Unregisters the receiver, if any, from the SDK's context; one that context no longer holds is
	 * let go.
	 *
	 * @return null, for the field that held the receiver
	 */
	private static BroadcastReceiver unregister(BroadcastReceiver receiver) {
		if (receiver != null) {
			try {
				TNAT_INTERNAL_Globals.getContext().unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				TNAT_SDK_Logger.e(TAG, "Receiver no longer registered", e);
			}
		}
		return null;
	}
}
