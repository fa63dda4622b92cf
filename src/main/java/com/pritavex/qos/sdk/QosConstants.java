package com.pritavex.qos.sdk;

import android.content.Context;

import com.pritavex.utilities.TUException;

/**
 * The limits and defaults of the QoS settings (time-outs in milliseconds), and the actions and
 * extras of the QoS test broadcasts. Each extra is carried by the test-complete broadcast, but
 * the started extra, which the started broadcast carries.
 */
class QosConstants {

	private static final String PREFIX = "com.pritavex.qos.sdk.";

	/** The application context the SDK was initialized with */
	private static volatile Context context;

	static Context getContext() {
		return context;
	}

	static void setContext(Context applicationContext) {
		context = applicationContext;
	}

	static int getMinNumberOfPackets() {
		return 10;
	}

	static int getMaxNumberOfPackets() {
		return 200;
	}

	static int getMinServerResponsePacketSize() {
		return 32;
	}

	static int getMaxServerResponsePacketSize() {
		return 1024;
	}

	static int getMinServerResponseTimeOut() {
		return 20000;
	}

	static int getMinThroughputDownloadTimeOut() {
		return 20000;
	}

	static int getMinThroughputUploadTimeOut() {
		return 20000;
	}

	static TTQoSTestSize.TestSize getDefaultThroughputTestSize() {
		return TTQoSTestSize.TestSize.MEDIUM_TEST;
	}

	static int getDefaultErrorCode() {
		return TUException.getDefaultErrorCode();
	}

	/** The value of a result whose part of the test was not run */
	static int getDefaultTestNotPerformedCode() {
		return TUException.getDefaultErrorCode() + 1;
	}

	/** Action of the broadcast sent when a QoS test completes */
	static String getTestAction() {
		return PREFIX + "TEST_COMPLETE";
	}

	/** Action of the broadcast sent when a QoS test starts */
	static String getQosTestStartedAction() {
		return PREFIX + "TEST_STARTED";
	}

	/** boolean: whether the started test has a Throughput Test */
	static String getQoSTestStartedExtraHasTp() {
		return PREFIX + "STARTED_HAS_THROUGHPUT";
	}

	/** boolean: whether the test passed */
	static String getTestExtraPassed() {
		return PREFIX + "PASSED";
	}

	/** boolean: whether the test had a Throughput Test */
	static String getTestExtraHasThroughput() {
		return PREFIX + "HAS_THROUGHPUT";
	}

	/** long: start of the test (ms) */
	static String getTestExtraStartTime() {
		return PREFIX + "START_TIME";
	}

	/** long: end of the test (ms) */
	static String getTestExtraEndTime() {
		return PREFIX + "END_TIME";
	}

	/** long: the device's transmitted bytes at the end of the test */
	static String getQosTestEndTxByteCount() {
		return PREFIX + "END_TX_BYTES";
	}

	/** long: the device's received bytes at the end of the test */
	static String getQosTestEndRxByteCount() {
		return PREFIX + "END_RX_BYTES";
	}

	/** long: the device's transmitted packets at the end of the test */
	static String getQosTestEndTxPacketCount() {
		return PREFIX + "END_TX_PACKETS";
	}

	/** long: the device's received packets at the end of the test */
	static String getQosTestEndRxPacketCount() {
		return PREFIX + "END_RX_PACKETS";
	}

	/** int: the connection or process id the test was started with */
	static String getQosConnectionID() {
		return PREFIX + "CONNECTION_ID";
	}

	/** double: average jitter (ms) */
	static String getQosTestAvgJitt() {
		return PREFIX + "AVG_JITTER";
	}

	/** double: maximum jitter (ms) */
	static String getQosTestMaxJitt() {
		return PREFIX + "MAX_JITTER";
	}

	/** double: minimum jitter (ms) */
	static String getQosTestMinJitt() {
		return PREFIX + "MIN_JITTER";
	}

	/** double: average latency (ms) */
	static String getQosTestAvgLat() {
		return PREFIX + "AVG_LATENCY";
	}

	/** double: maximum latency (ms) */
	static String getQosTestMaxLat() {
		return PREFIX + "MAX_LATENCY";
	}

	/** double: minimum latency (ms) */
	static String getQosTestMinLat() {
		return PREFIX + "MIN_LATENCY";
	}

	/** int: Server Response Test packets sent */
	static String getQosTestPacketsSent() {
		return PREFIX + "PACKETS_SENT";
	}

	/** int: Server Response Test packets lost */
	static String getQosTestPacketsLost() {
		return PREFIX + "PACKETS_LOST";
	}

	/** double: Server Response Test packets lost (%) */
	static String getQosTestPacketLostPercent() {
		return PREFIX + "PACKET_LOSS_PERCENT";
	}

	/** int: Server Response Test packets out of sequence */
	static String getQosTestPacketsOutOfSeq() {
		return PREFIX + "PACKETS_OUT_OF_SEQUENCE";
	}

	/** int: Server Response Test packets discarded */
	static String getQosTestPacketsDiscarded() {
		return PREFIX + "PACKETS_DISCARDED";
	}

	/** double: Server Response Test packets discarded (%) */
	static String getQosTestPacketsDiscardPercent() {
		return PREFIX + "PACKET_DISCARD_PERCENT";
	}

	/** long: bytes downloaded */
	static String getQosTestDltpTestSize() {
		return PREFIX + "DL_TEST_SIZE";
	}

	/** long: bytes uploaded */
	static String getQosTestUltpTestSize() {
		return PREFIX + "UL_TEST_SIZE";
	}

	/** int: the trigger the test was started with */
	static String getQosTestTrigger() {
		return PREFIX + "TRIGGER";
	}

	/** String: host name of the Server Response Test server */
	static String getQoSTestServerResponseDNS() {
		return PREFIX + "SR_DNS";
	}

	/** String: IP address of the Server Response Test server */
	static String getQoSTestServerResponseIP() {
		return PREFIX + "SR_IP";
	}

	/** String: host name of the download server */
	static String getQoSTestDownloadThroughputDNS() {
		return PREFIX + "DL_DNS";
	}

	/** String: IP address of the download server */
	static String getQoSTestDownloadThroughputIP() {
		return PREFIX + "DL_IP";
	}

	/** String: host name of the upload server */
	static String getQoSTestUploadThroughputDNS() {
		return PREFIX + "UL_DNS";
	}

	/** String: IP address of the upload server */
	static String getQoSTestUploadThroughputIP() {
		return PREFIX + "UL_IP";
	}

	/** double: download throughput (kbps) */
	static String getQosTestDlTp() {
		return PREFIX + "DL_THROUGHPUT";
	}

	/** double: upload throughput (kbps) */
	static String getQosTestUlTp() {
		return PREFIX + "UL_THROUGHPUT";
	}
}
