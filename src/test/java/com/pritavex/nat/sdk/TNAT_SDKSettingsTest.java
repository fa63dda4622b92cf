/*
 * Checks the NAT SDK's settings: refusal before initialization, range limits, reset of both SDKs'
 * settings, seconds against milliseconds, test sizes, and the connection details read from
 * shadowed platform services. Refused calls are detected by assertRefused, which passes only when
 * a TUException is thrown; the runtime tests use it too.
 */
package com.pritavex.nat.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.pritavex.qos.sdk.TTQoSSDK;
import com.pritavex.utilities.TUException;

@RunWith(RobolectricTestRunner.class)
public class TNAT_SDKSettingsTest extends SdkTestBase {

	@Test
	public void settingThrowsBeforeInitializationAndRoundTripsAfter() throws Exception {
		// With the flag cleared, a setter throws TUException; after reinitializing, values set are
		// read back unchanged.
		TNAT_INTERNAL_Globals.setInitialized(false);
		try {
			TNAT_SDK.enablePassiveMode(false);
			fail("no TUException before initialization");
		} catch (TUException expected) {
		}
		TNAT_SDK.initializeRunningInForeground("test-key", app);
		TNAT_SDK.enablePassiveMode(false);
		assertFalse(TNAT_SDK.isPassiveModeEnabled());
		TNAT_SDK.setLocationUpdateDistance(45);
		assertEquals(45, TNAT_SDK.getLocationUpdateDistance());
	}

	@Test
	public void rangeChecksRefuseValuesBelowTheMinimumAndAboveTheMaximum() throws Exception {
		// 29 is refused and 30 accepted, so 30 is the lowest server-response frequency; the calls
		// below each pass one beyond a limit.
		assertRefused(() -> TNAT_SDK.setPeriodicServerResponseTestFrequency(29));
		TNAT_SDK.setPeriodicServerResponseTestFrequency(30);
		assertEquals(30, TNAT_SDK.getServerResponseTestFrequency());
		assertRefused(() -> TNAT_SDK.setPeriodicThroughputTestFrequency(119));
		assertRefused(() -> TNAT_SDK.setNumberOfServerResponseTestPackets(TNAT_SDK.getMaximumNumberOfPackets() + 1));
		assertRefused(() -> TNAT_SDK.setServerResponseTestPacketSize(TNAT_SDK.getMinimumServerResponseTestPacketSize() - 1));
		assertRefused(() -> TNAT_SDK.setThroughputTestUploadTimeOut(TNAT_SDK.getMinimumThroughputTestUploadTimeout() - 1));
		// The refused packet count leaves the minimum that setUp's reset put there.
		assertEquals(TNAT_SDK.getMinimumNumberOfPackets(), TNAT_SDK.getNumberOfServerResponseTestPackets());
	}

	@Test
	public void exportFrequencyZeroTurnsPeriodicExportOff() throws Exception {
		// A frequency of 0 turns periodic export off, and 60 turns it back on.
		TNAT_SDK.setPeriodicExportFrequency(0);
		assertFalse(TNAT_SDK.isPeriodicExportEnabled());
		TNAT_SDK.setPeriodicExportFrequency(60);
		assertTrue(TNAT_SDK.isPeriodicExportEnabled());
	}

	@Test
	public void resetRestoresTheSettingsOfBothSdks() throws Exception {
		TNAT_SDK.enablePeriodicThroughputTest(false);
		TNAT_SDK.enableCollectingWifiScans(true);
		TNAT_SDK.setNumberOfServerResponseTestPackets(50);
		TTQoSSDK.setThroughputTestDownloadTimeOut(90);
		// The NAT reset also restores the QoS SDK's own settings, as the download timeout set
		// through TTQoSSDK shows.
		TNAT_SDK.resetNATSettingsToDefaultValues();
		assertTrue(TNAT_SDK.isPeriodicThroughputTestEnabled());
		assertFalse(TNAT_SDK.isCollectingWifiScans());
		assertEquals(TTQoSSDK.getMinimumNumberOfPackets(), TNAT_SDK.getNumberOfServerResponseTestPackets());
		assertEquals(TTQoSSDK.getMinimumThroughputTestDownloadTimeout(), TTQoSSDK.getThroughputTestDownloadTimeOut());
	}

	@Test
	public void minimumTestDeltasReachTheirOwnSettings() throws Exception {
		TNAT_SDK.resetNATSettingsToDefaultValues();
		assertEquals(TNAT_SDK_StaticDefaultValues.minPassiveTestDeltaInSeconds,
				TNAT_SDK_AutomationConfiguration.getMinPassiveTestDelta());
		assertEquals(TNAT_SDK_StaticDefaultValues.minThroughputTestDeltaInSeconds,
				TNAT_SDK_AutomationConfiguration.getMinThroughputTestDelta());
	}

	@Test
	public void qosTimeOutsAreSecondsInTheSdksAndMillisecondsInTheirSettings() throws Exception {
		// Both getters give seconds, while a TTQoSSDK instance built from the settings holds
		// milliseconds: 25 s becomes 25000.
		TNAT_SDK.setServerResponseTestTimeOut(25);
		assertEquals(25, TNAT_SDK.getServerResponseTestTimeOut());
		assertEquals(25, TTQoSSDK.getServerResponseTestTimeOut());
		assertEquals(25000, new TTQoSSDK(app).serverResponseTimeOut);
	}

	@Test
	public void serverResponseParametersNeedTheQoSSdkInitialized() throws Exception {
		// With the QoS SDK uninitialized the call throws; after initialize it succeeds, and its
		// third argument, 30, is read back as the NAT server-response timeout.
		TTQoSSDK.unInitializeSDK();
		assertRefused(() -> TTQoSSDK.setServerResponseParameters(20, 64, 30));
		TTQoSSDK.initialize(app);
		assertTrue(TTQoSSDK.setServerResponseParameters(20, 64, 30));
		assertEquals(30, TNAT_SDK.getServerResponseTestTimeOut());
	}

	@Test
	public void everyThroughputTestSizeRoundTrips() throws Exception {
		for (TNAT_SDK.TNAT_TestSize size : TNAT_SDK.TNAT_TestSize.values()) {
			TNAT_SDK.setThroughputTestSize(size);
			assertEquals(size, TNAT_SDK.getThroughputTestSize());
		}
	}

	@Test
	public void connectionInformationIsWhatThePlatformHolds() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("lab");
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(info).setRssi(-55);
		shadowOf(info).setFrequency(5180);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setNetworkOperatorName("Carrier");
		shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(310, 4711);
		shadowOf(telephony).setCellLocation(cell);

		// The SSID set as lab comes back wrapped in quotes; LAC and CID come from the GSM cell
		// location.
		assertEquals("\"lab\"", TNAT_SDK.getConnectedSSID());
		assertEquals("00:11:22:33:44:55", TNAT_SDK.getConnectedBSSID());
		assertEquals(-55, TNAT_SDK.getCurrentRSSI());
		assertEquals(5180, TNAT_SDK.getCurrentConnectedWifiFrequency());
		assertEquals("Carrier", TNAT_SDK.getConnectedServiceProvider());
		assertEquals(310, TNAT_SDK.getConnectedLAC());
		assertEquals(4711, TNAT_SDK.getConnectedCID());
		assertEquals(TelephonyManager.NETWORK_TYPE_LTE, TNAT_SDK.getCellularConnectionType());
		assertEquals(TNAT_ConnectionState.WIFI, TNAT_SDK.getCurrentConnectionType());
		assertTrue(TNAT_SDK.isWifiConnected());

		setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertEquals(TNAT_ConnectionState.MOBILE, TNAT_SDK.getCurrentConnectionType());
		assertTrue(TNAT_SDK.isCellularConnected());
		// On mobile, the RSSI getter returns the default error code.
		assertEquals(TNAT_SDK.getDefaultErrorCode(), TNAT_SDK.getCurrentRSSI());
	}

	/**
	 * Unlike Runnable, run may throw checked exceptions, so lambdas calling throwing setters fit
	 * it.
	 */
	interface Call {
		void run() throws Exception;
	}

	/**
	 * Fails when the call returns normally; any exception other than TUException propagates and
	 * fails the test.
	 */
	static void assertRefused(Call call) throws Exception {
		try {
			call.run();
			fail("no TUException");
		} catch (TUException expected) {
		}
	}
}
