/*
 * Checks how the NAT SDK behaves once running, after SdkTestBase's setUp. It covers start and
 * stop, and the connection, device, QoS, Wi-Fi and app usage rows the SDK records. It also covers
 * the QoS tests set off by connectivity, location, periodic timers and manual calls. Time moves
 * with idleFor on the main looper's clock, and awaitTest waits for any test so started before rows
 * and broadcasts are read.
 */
package com.pritavex.nat.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.pritavex.qos.sdk.TTQoSSDK;

@RunWith(RobolectricTestRunner.class)
public class TNAT_SDKRuntimeTest extends SdkTestBase {

	@Test
	public void initializationBroadcastsSuccessAndStartNeedsIt() throws Exception {
		assertTrue(broadcasts(TNAT_SDK.getInitializationCompleteAction()).get(0)
				.getBooleanExtra(TNAT_SDK.getInitializationComplete_SuccessExtra(), false));
		// With the initialized flag cleared, start throws TUException, checked through the
		// settings test's assertRefused, and the SDK stays not running.
		TNAT_INTERNAL_Globals.setInitialized(false);
		TNAT_SDKSettingsTest.assertRefused(() -> TNAT_SDK.start());
		assertFalse(TNAT_SDK.isRunning());
	}

	@Test
	public void startRecordsTheDeviceAndTheConnection() throws Exception {
		TNAT_SDK.start();
		assertTrue(TNAT_SDK.isRunning());
		assertEquals(1, TNAT_SDK.getConnectionDataCount());
		// The range 0 to 0 returns the single row; the cursor is closed once counted.
		Cursor range = TNAT_SDK.getConnectionDataAsCursor(0, 0);
		assertEquals(1, range.getCount());
		range.close();
		String[] headers = TNAT_SDK.getDeviceColumnHeaders();
		String[][] devices = TNAT_SDK.getDeviceDataAsStringArray();
		assertEquals(1, devices.length);
		assertEquals(TNAT_SDK.getIdentifier(), devices[0][Arrays.asList(headers).indexOf("DEVICE_ID")]);
		assertEquals("TYPE", TNAT_SDK.getConnectionColumnHeaders()[2]);
		// Column 2 is TYPE and holds the WIFI rep number as text.
		assertEquals(String.valueOf(TNAT_ConnectionState.WIFI.getRepNumber()), TNAT_SDK.getConnectionDataAsStringArray()[0][2]);
	}

	@Test
	public void connectivityChangeRecordsBroadcastsAndTests() throws Exception {
		TNAT_SDK.start();
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		// After switching the shadow network to mobile, the test sends the connectivity broadcast
		// itself.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		List<Intent> changed = broadcasts(TNAT_SDK.getConnectivityChanged_Action());
		assertEquals(TNAT_ConnectionState.MOBILE.getRepNumber(),
				changed.get(0).getIntExtra(TNAT_SDK.getConnectivityChangedType_Extra(), -1));
		assertTrue(changed.get(0).getLongExtra(TNAT_SDK.getConnectivityChangedTime_Extra(), 0) > 0);
		// The change adds a second connection row after the one from start.
		assertEquals(2, TNAT_SDK.getConnectionDataCount());
		// The change also starts a QoS test with the OnConnectivityChange trigger, which by
		// default runs without throughput over cellular.
		awaitTest();
		assertEquals(TNAT_SDK_TEST_TRIGGER_ENUM.OnConnectivityChange.getValue(), TNAT_DBTABLE_QoS.getLastQoSTestTrigger());
		assertFalse("no throughput over cellular by default", broadcasts(TTQoSSDK.getQoSTestAction()).get(0)
				.getBooleanExtra(TNAT_SDK.getQosTestExtraHasThroughput(), true));
	}

	@Test
	public void locationChangeTestsWhenEnabled() throws Exception {
		TNAT_SDK.enableQoSTestOnLocationChange(true);
		TNAT_SDK.start();
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(40.7);
		location.setLongitude(-74.0);
		// simulateLocation hands the fix to registered listeners; the idle runs what they posted
		// before awaitTest waits for the test they start.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
		awaitTest();
		assertEquals(TNAT_SDK_TEST_TRIGGER_ENUM.OnLocationChange.getValue(), TNAT_DBTABLE_QoS.getLastQoSTestTrigger());
		// The LOCATION column joins latitude and longitude with a comma, here "40.7,-74.0".
		assertEquals("40.7,-74.0", TNAT_SDK.getQoSDataAsStringArray()[0][Arrays.asList(TNAT_SDK.getQoSColumnHeaders())
				.indexOf(TNAT_DBTABLE_QoS.LOCATION)]);
	}

	@Test
	public void periodicTestRunsAtItsFrequencyAndNotWithinTheMinimumDelta() throws Exception {
		TNAT_SDK.start();
		// Sixty seconds of looper time bring one periodic server-response test; the next sixty
		// bring none, because a test then would fall within the minimum delta of the first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		awaitTest();
		assertEquals(1, TNAT_SDK.getQoSDataCount());
		assertEquals(TNAT_SDK_TEST_TRIGGER_ENUM.OnPeriodicServerResponse.getValue(), TNAT_DBTABLE_QoS.getLastQoSTestTrigger());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		awaitTest();
		assertEquals("the next one falls within the minimum delta", 1, TNAT_SDK.getQoSDataCount());
	}

	@Test
	public void noAutomaticTestOverCellularWhenNotAllowed() throws Exception {
		TNAT_SDK.enableServerResponseTestOverCellular(false);
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		TNAT_SDK.start();
		// Five minutes of looper time on mobile, with cellular server-response tests off, must
		// start no test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
		awaitTest();
		assertTrue(broadcasts(TNAT_SDK.getQosTestStartedAction()).isEmpty());
	}

	@Test
	public void manualTestBecomesAQoSRow() throws Exception {
		assertTrue(TNAT_SDK.startServerResponseTestBlocking());
		shadowOf(Looper.getMainLooper()).idle();
		String[][] rows = TNAT_SDK.getQoSDataAsStringArray();
		List<String> headers = Arrays.asList(TNAT_SDK.getQoSColumnHeaders());
		assertEquals(1, rows.length);
		// LATENCY holds the average latency as String.valueOf prints the double, and SR_SERVER
		// holds the stub's address.
		assertEquals(String.valueOf(TNAT_SDK.getAverageLatency()), rows[0][headers.indexOf(TNAT_DBTABLE_QoS.LATENCY)]);
		assertEquals("127.0.0.1", rows[0][headers.indexOf(TNAT_DBTABLE_QoS.SR_SERVER)]);
		Intent nat = broadcasts(TNAT_SDK.getQoSTestAction()).get(0);
		assertEquals(TNAT_SDK.getNumPacketsSent(), nat.getIntExtra(TTQoSSDK.getQosTestPacketsSent(), 0));
		TNATTestResults results = TNAT_SDK.getMeasurementResults();
		// The results carry connection id -1 and the same start timestamp as the row's QOS_TS.
		assertEquals(-1, results.connectionId);
		assertEquals(Long.parseLong(rows[0][headers.indexOf(TNAT_DBTABLE_QoS.QOS_TS)]), results.testStartTimestamp);
	}

	@Test
	public void wifiScansAndAppDataUsageAreRecordedWhenCollected() throws Exception {
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("a", "00:00:00:00:00:01", "[ESS]", -60, 2412),
				ShadowScanResult.newInstance("b", "00:00:00:00:00:02", "[ESS]", -70, 5180)));
		TNAT_SDK.start();
		// Collecting Wi-Fi scans and app usage is off by default, so start records neither.
		assertEquals(0, TNAT_SDK.getWifiDataCount());
		assertEquals(0, TNAT_SDK.getApplicationDataUsageCount());
		TNAT_SDK.stop();

		TNAT_SDK.enableCollectingWifiScans(true);
		TNAT_SDK.enableCollectingAppDataUsage(true);
		TNAT_SDK.start();
		assertEquals(2, TNAT_SDK.getWifiDataCount());
		// Rows keep scan order: row 1, column 2 is the SSID of the second scan result, "b".
		assertEquals("b", TNAT_SDK.getWifiVisibilityDataAsStringArray()[1][2]);
		assertTrue(TNAT_SDK.getApplicationDataUsageCount() > 0);
		assertEquals(app.getPackageName(), TNAT_SDK.getApplicationDataUsageAsStringArray()[0][2]);
	}

	@Test
	public void hardFileSizeLimitStopsRecordingAndIsBroadcast() throws Exception {
		// A hard limit of 1 is already exceeded at start, so no connection row is written and the
		// broadcast's extra carries a size above the limit.
		TNAT_SDK.setHardFileSizeLimitation(1);
		TNAT_SDK.start();
		assertEquals(0, TNAT_SDK.getConnectionDataCount());
		Intent exceeded = broadcasts(TNAT_SDK.getMaximumDBFileSizeLimitExceeded_Action()).get(0);
		assertTrue(exceeded.getLongExtra(TNAT_SDK.getMaximumDBFileSizeLimitExceeded_Extra(), 0) > 1);
	}

	@Test
	public void deploymentConfigurationIsFetchedAndApplied() throws Exception {
		// The test expects the stub to serve this file as the configuration for "configured-key".
		// Reinitializing with that key and starting fetches it, and the loop waits up to about 5 s
		// for the getNewDSCAction broadcast.
		File configuration = new File(STUB_DATA, "configuration/configured-key.properties");
		configuration.getParentFile().mkdirs();
		Files.write(configuration.toPath(), ("setPeriodicServerResponseTestFrequency=120\n"
				+ "setPeriodicThroughputTestFrequency=5\nsetThroughputTestSize=SMALL_TEST\n").getBytes());
		TNAT_SDK.initializeRunningInForeground("configured-key", app);
		TNAT_SDK.start();
		for (int i = 0; i < 500 && broadcasts(TNAT_SDK.getNewDSCAction()).isEmpty(); i++) {
			Thread.sleep(10);
		}
		assertEquals(120, TNAT_SDK.getServerResponseTestFrequency());
		assertEquals(TNAT_SDK.TNAT_TestSize.SMALL_TEST, TNAT_SDK.getThroughputTestSize());
		// A throughput frequency of 5 is under that setting's minimum, which already refuses 119
		// in the settings test, so the line is skipped and the 300 left by setUp's reset stays.
		assertEquals("a refused value is skipped", 300, TNAT_SDK.getPeriodicThroughputTestFrequency());
		assertTrue(TNAT_SDK.isRunning());
	}

	@Test
	public void stopEndsCollectionAndTests() throws Exception {
		TNAT_SDK.start();
		TNAT_SDK.stop();
		assertFalse(TNAT_SDK.isRunning());
		// After stop, a connectivity broadcast and ten minutes of looper time add no row beyond
		// the one from start and start no test.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		awaitTest();
		assertEquals(1, TNAT_SDK.getConnectionDataCount());
		assertTrue(broadcasts(TNAT_SDK.getQosTestStartedAction()).isEmpty());
	}
}
