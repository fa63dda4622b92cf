/*
 * Tests the QoS SDK on its own, without the NAT SDK. setUp starts the stub, constructs TTQoSSDK
 * with the application, resets its settings, allows tests and points server-response tests at the
 * stub's port 18081. A scripted DatagramSocket lets some tests answer the SDK's packets by hand
 * instead. completed finds the test-complete broadcast.
 */
package com.pritavex.qos.sdk;

import static com.pritavex.nat.sdk.SdkTestBase.awaitTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;
import android.content.Intent;

import com.pritavex.stubs.QosTestServer;
import com.pritavex.utilities.TUException;

@RunWith(RobolectricTestRunner.class)
public class TTQoSSDKTest {

	private Application app;
	private DatagramSocket scriptedServer;

	@Before
	public void setUp() throws Exception {
		QosTestServer.start(18080, 18081, new File("target/stub-data"));
		app = RuntimeEnvironment.getApplication();
		// Construction registers the application, as the getContext check in the first test shows.
		new TTQoSSDK(app);
		TTQoSSDK.resetQosSettingsToDefaultValues();
		TTQoSSDK.startThroughputAndServerResponseTests();
		QosSettings.setServerResponseServer("127.0.0.1:18081");
		// Bound to a free local port, which the tests read with getLocalPort.
		scriptedServer = new DatagramSocket();
	}

	@After
	public void tearDown() throws Exception {
		scriptedServer.close();
		awaitTest();
	}

	@Test
	public void qosSdkAloneRunsATestAndResetsItsResults() throws Exception {
		assertEquals(app, TTQoSSDK.getContext());
		assertTrue(TTQoSSDK.startServerResponseTest(1, 2));
		// While one test runs, a second start returns false.
		assertFalse("a second test while one runs", TTQoSSDK.startServerResponseTest(1, 2));
		awaitTest();
		assertEquals(TTQoSSDK.getMinimumNumberOfPackets(), TTQoSSDK.getNumPacketsSent());
		assertTrue(TTQoSSDK.getAverageLatency() > 0);
		assertTrue(TTQoSSDK.getLastServerResponseTestTimeInSeconds(app) > 0);
		// Only a server-response test ran, so no throughput test time is stored.
		assertEquals(0, TTQoSSDK.getLastThroughputTestTimeInSeconds(app));

		TTQoSSDK.resetResultContainer();
		assertEquals(0, TTQoSSDK.getMeasurementResults().numPacketsSent);
		assertEquals(0, TTQoSSDK.getMeasurementResults().averageLatency, 0);

		TTQoSSDK.unInitializeSDK();
		try {
			TTQoSSDK.startServerResponseTest(1, 2);
			fail("a test started before initialization");
		} catch (TUException expected) {
		}
	}

	@Test
	public void serverThatDoesNotAnswerLosesEveryPacket() throws Exception {
		QosSettings.setServerResponseServer("127.0.0.1:" + scriptedServer.getLocalPort());
		// The scripted socket never answers, so all 10 packets are lost, which is 100 percent.
		// Latency keeps the default error code, throughput reads as not performed, and 7 comes
		// back as the connection ID.
		assertTrue(TTQoSSDK.startServerResponseTest(7, 3, 10, 32, 1));
		awaitTest();
		Intent done = completed();
		assertFalse(done.getBooleanExtra(TTQoSSDK.getQoSTestExtraPassed(), true));
		assertEquals(7, done.getIntExtra(TTQoSSDK.getQosConnectionID(), 0));
		assertEquals(10, TTQoSSDK.getNumberofPacketsLost());
		assertEquals(100, TTQoSSDK.getPacketLossPercentage(), 0);
		assertEquals(TTQoSSDK.getDefaultErrorCode(), TTQoSSDK.getAverageLatency(), 0);
		assertEquals(TTQoSSDK.getDefaultTestNotPerformedCode(), done.getDoubleExtra(TTQoSSDK.getQosTestDlTp(), 0), 0);
	}

	@Test
	public void echoesOutOfOrderDuplicatedOrForeignAreCounted() throws Exception {
		QosSettings.setServerResponseServer("127.0.0.1:" + scriptedServer.getLocalPort());
		assertTrue(TTQoSSDK.startServerResponseTest(0, 0, 10, 32, 5));
		List<DatagramPacket> received = new ArrayList<DatagramPacket>();
		for (int i = 0; i < 10; i++) {
			// The 32-byte buffers match the packet size passed at start.
			DatagramPacket packet = new DatagramPacket(new byte[32], 32);
			scriptedServer.receive(packet);
			received.add(packet);
		}
		// The echoes go back in reverse order. A copy of the first is inserted at index 9 and a
		// 2-byte packet at index 10, addressed to the SDK's socket, so 12 datagrams answer the 10
		// sent.
		Collections.reverse(received);
		received.add(9, received.get(0));
		received.add(10, new DatagramPacket(new byte[2], 2, received.get(0).getSocketAddress()));
		for (DatagramPacket packet : received) {
			scriptedServer.send(packet);
		}
		awaitTest();
		assertEquals(0, TTQoSSDK.getNumberofPacketsLost());
		assertEquals(9, TTQoSSDK.getPacketsOutOfSequence());
		assertEquals(2, TTQoSSDK.getPacketsDiscarded());
		// The test expects no loss and 2 discarded, the duplicate and the short packet; 2 of the
		// 10 sent gives 20 percent.
		assertEquals(20, TTQoSSDK.getPacketDiscardPercentage(), 0);
		assertTrue(completed().getBooleanExtra(TTQoSSDK.getQoSTestExtraPassed(), false));
	}

	@Test
	public void continuousThroughputTestRunsUntilItsTimeOuts() throws Exception {
		// The settings hold milliseconds, so two 300 ms timeouts make the continuous test last at
		// least 600 ms, as checked below.
		QosSettings.setThroughputDownloadTimeOut(300);
		QosSettings.setThroughputUploadTimeOut(300);
		long start = System.currentTimeMillis();
		assertTrue(TTQoSSDK.startActiveThroughputTest(TTQoSTestSize.TestSize.CONTINUOUS_TEST, 0, 0));
		awaitTest();
		assertTrue(System.currentTimeMillis() - start >= 600);
		Intent done = completed();
		assertTrue(done.getBooleanExtra(TTQoSSDK.getQoSTestExtraPassed(), false));
		assertTrue(done.getLongExtra(TTQoSSDK.getQosTestUltpTestSize(), 0) > 0);
		assertTrue(TTQoSSDK.getUploadThroughputMeasurement() > 0);
		// No server-response part ran, so the packets-sent extra holds the not-performed code.
		assertEquals(TTQoSSDK.getDefaultTestNotPerformedCode(), done.getIntExtra(TTQoSSDK.getQosTestPacketsSent(), 0));
	}

	/**
	 * Returns the first test-complete broadcast, failing with AssertionError when none was sent.
	 */
	private Intent completed() {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (TTQoSSDK.getQoSTestAction().equals(intent.getAction())) {
				return intent;
			}
		}
		throw new AssertionError("no test-complete broadcast");
	}
}
