/*
 * Runs the NAT SDK's manual QoS tests against the stub server and checks the extras of the QoS
 * SDK's test-complete broadcast, plus the NAT getters that mirror them. SdkTestBase allows QoS
 * tests in setUp, and awaitTest waits for the running test and then idles the main looper, so a
 * test's broadcasts can be read once it returns.
 */
package com.pritavex.nat.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.pritavex.qos.sdk.TTQoSSDK;
import com.pritavex.qos.sdk.TTQoSTestSize;

@RunWith(RobolectricTestRunner.class)
public class TNAT_SDKQoSTest extends SdkTestBase {

	@Test
	public void throughputAndServerResponseTestMeasuresTheStub() throws Exception {
		assertTrue(TNAT_SDK.startThroughputAndServerResponseTest(TNAT_SDK.TNAT_TestSize.MICRO_TEST));
		awaitTest();

		assertTrue(broadcasts(TNAT_SDK.getQosTestStartedAction()).get(0)
				.getBooleanExtra(TNAT_SDK.getQoSTestStartedExtraHasTp(), false));
		Intent done = broadcasts(TTQoSSDK.getQoSTestAction()).get(0);
		// Every configured packet must be sent and none lost; the -1 default makes a missing
		// lost-count extra fail.
		int packets = TNAT_SDK.getNumberOfServerResponseTestPackets();
		assertTrue(done.getBooleanExtra(TNAT_SDK.getQoSTestExtraPassed(), false));
		assertEquals(packets, done.getIntExtra(TTQoSSDK.getQosTestPacketsSent(), 0));
		assertEquals(0, done.getIntExtra(TTQoSSDK.getQosTestPacketsLost(), -1));
		assertTrue(done.getDoubleExtra(TTQoSSDK.getQosTestAvgLat(), 0) > 0);
		assertTrue(done.getDoubleExtra(TTQoSSDK.getQosTestDlTp(), 0) > 0);
		assertTrue(done.getDoubleExtra(TTQoSSDK.getQosTestUlTp(), 0) > 0);
		// The NAT MICRO_TEST size reaches the QoS SDK as the byte count of its own MICRO_TEST.
		assertEquals(TTQoSTestSize.TestSize.MICRO_TEST.getBytes(), done.getLongExtra(TTQoSSDK.getQosTestDltpTestSize(), 0));
		assertEquals(TNAT_SDK_TEST_TRIGGER_ENUM.OnManualRequest.getValue(), done.getIntExtra(TTQoSSDK.getQosTestTrigger(), -1));
		assertEquals("127.0.0.1", done.getStringExtra(TTQoSSDK.getQoSTestServerResponseIP()));
		// The defaults, 0 for the end time and Long.MAX_VALUE for the start time, make this check
		// fail if either extra is missing.
		assertTrue(done.getLongExtra(TNAT_SDK.getQosTestExtraEndTime(), 0)
				>= done.getLongExtra(TNAT_SDK.getQoSTestExtraStartTime(), Long.MAX_VALUE));

		assertEquals(packets, TNAT_SDK.getNumPacketsSent());
		assertEquals(done.getDoubleExtra(TTQoSSDK.getQosTestDlTp(), 0), TNAT_SDK.getMeasurementResults().downloadThroughput, 0);
		assertTrue(TTQoSSDK.getLastThroughputTestTimeInSeconds(app) > 0);
	}

	@Test
	public void activeThroughputTestMovesTheRequestedSize() throws Exception {
		assertTrue(TNAT_SDK.startActiveThroughputTest(TNAT_SDK.TNAT_TestSize.MEDIUM_LARGE_TEST));
		awaitTest();
		assertEquals(TTQoSTestSize.TestSize.MEDIUM_LARGE_TEST.getBytes(), broadcasts(TTQoSSDK.getQoSTestAction()).get(0)
				.getLongExtra(TTQoSSDK.getQosTestDltpTestSize(), 0));
	}

	@Test
	public void nearestServerToTheDeviceIsUsed() throws Exception {
		Location london = new Location(LocationManager.NETWORK_PROVIDER);
		london.setLatitude(51.4);
		london.setLongitude(-0.2);
		london.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, london);

		assertTrue(TNAT_SDK.startServerResponseTestBlocking());
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent done = broadcasts(TTQoSSDK.getQoSTestAction()).get(0);
		assertEquals("127.0.0.2", done.getStringExtra(TTQoSSDK.getQoSTestServerResponseDNS()));
		// A server-response-only test carries no throughput; the true default makes a missing
		// extra fail.
		assertFalse(done.getBooleanExtra(TNAT_SDK.getQosTestExtraHasThroughput(), true));
	}

	@Test
	public void stoppedTestsDoNotStart() throws Exception {
		// Once QoS tests are stopped, both start calls return false and no test-started broadcast
		// goes out.
		TTQoSSDK.stopThroughputAndServerResponseTests();
		assertFalse(TNAT_SDK.startServerResponseTest());
		assertFalse(TNAT_SDK.startActiveThroughputTest(TNAT_SDK.TNAT_TestSize.MICRO_TEST));
		assertTrue(broadcasts(TNAT_SDK.getQosTestStartedAction()).isEmpty());
	}
}
