package com.pritavex.qos.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

import com.pritavex.utilities.TUConfiguration;

/**
 * The QoS test settings. They start at the values resetQosSettingsToDefaultValues sets. Time-outs
 * are in milliseconds. Public only for the NAT SDK's choice of the Server Response Test server.
 */
public class QosSettings {

	private static int serverResponsePacketCount = QosConstants.getMinNumberOfPackets();
	private static int serverResponsePacketSize = QosConstants.getMinServerResponsePacketSize();
	private static int serverResponseTimeOut = QosConstants.getMinServerResponseTimeOut();
	private static int throughputDownloadTimeOut = QosConstants.getMinThroughputDownloadTimeOut();
	private static int throughputUploadTimeOut = QosConstants.getMinThroughputUploadTimeOut();
	private static TTQoSTestSize.TestSize throughputTestSize = QosConstants.getDefaultThroughputTestSize();

	/** The "host:port" of the next Server Response Test; the first server of the settings file */
	private static String serverResponseServer = TUConfiguration.getSetting("serverResponse.1").split(",")[0];

	/** Set by stopThroughputAndServerResponseTests: a stopped test is a blocked test */
	private static volatile boolean testsStopped = false;
	private static final AtomicBoolean testCurrentlyRunning = new AtomicBoolean(false);

	static int getServerResponsePacketCount() {
		return serverResponsePacketCount;
	}

	static void setServerResponsePacketCount(int count) {
		serverResponsePacketCount = count;
	}

	static int getServerResponsePacketSize() {
		return serverResponsePacketSize;
	}

	static void setServerResponsePacketSize(int size) {
		serverResponsePacketSize = size;
	}

	static int getServerResponseTimeOut() {
		return serverResponseTimeOut;
	}

	static void setServerResponseTimeOut(int timeInMillis) {
		serverResponseTimeOut = timeInMillis;
	}

	static int getThroughputDownloadTimeOut() {
		return throughputDownloadTimeOut;
	}

	static void setThroughputDownloadTimeOut(int timeInMillis) {
		throughputDownloadTimeOut = timeInMillis;
	}

	static int getThroughputUploadTimeOut() {
		return throughputUploadTimeOut;
	}

	static void setThroughputUploadTimeOut(int timeInMillis) {
		throughputUploadTimeOut = timeInMillis;
	}

	static TTQoSTestSize.TestSize getThroughputTestSize() {
		return throughputTestSize;
	}

	static void setThroughputTestSize(TTQoSTestSize.TestSize testSize) {
		throughputTestSize = testSize;
	}

	/**
	 * Sets the three Server Response Test settings together.
	 * @return true once they are set
	 */
	static boolean setServerResponseParameters(int packetCount, int packetSize, int timeInMillis) {
		serverResponsePacketCount = packetCount;
		serverResponsePacketSize = packetSize;
		serverResponseTimeOut = timeInMillis;
		return true;
	}

	static String getServerResponseServer() {
		return serverResponseServer;
	}

	/**
	 * Sets the server of the next Server Response Tests.
	 * @param hostAndPort - "host:port"
	 */
	public static void setServerResponseServer(String hostAndPort) {
		serverResponseServer = hostAndPort;
	}

	static void setTestsStopped(boolean stopped) {
		testsStopped = stopped;
	}

	static boolean isTestBlocked() {
		return testsStopped;
	}

	static boolean isTestCurrentlyRunning() {
		return testCurrentlyRunning.get();
	}

	/**
	 * @return false when the state already was the one asked for
	 */
	static boolean setTestCurrentlyRunning(boolean running) {
		return testCurrentlyRunning.compareAndSet(!running, running);
	}
}
