/*
 * Holds the last QoS results as static volatile fields. The QosTestRunner helpers write them at
 * the end of each test, and getters may be called from any thread. Volatile makes each field's
 * latest value visible, but a reader taking several fields while a test writes can mix old and new
 * results.
 */
package com.pritavex.qos.sdk;

/**
 * The results of the last QoS test. Throughputs are in kbps, latencies and jitters in ms.
 */
class ResultContainer {

	/**
	 * Not updated by a test without a throughput part, so it keeps the earlier test's value.
	 */
	private static volatile double downloadThroughput;
	private static volatile double uploadThroughput;
	/**
	 * The error code when fewer than two echoes came back.
	 */
	private static volatile double averageJitter;
	private static volatile double maximumJitter;
	private static volatile double minimumJitter;
	/**
	 * The error code when no echo came back, and the test-not-performed code after a
	 * throughput-only test.
	 */
	private static volatile double averageLatency;
	private static volatile double minimumLatency;
	private static volatile double maximumLatency;
	/**
	 * The test-not-performed code after a throughput-only test.
	 */
	private static volatile int numPacketsSent;
	private static volatile int numberOfPacketsLost;
	/**
	 * 0 to 100, or the test-not-performed code when no packets were sent.
	 */
	private static volatile double packetLossPercentage;
	private static volatile double packetDiscardPercentage;
	/**
	 * Echoes that were too short, out of range or repeated.
	 */
	private static volatile int packetsDiscarded;
	private static volatile int packetsOutOfSequence;

	static double getDownloadThroughput() {
		return downloadThroughput;
	}

	static void setDownloadThroughput(double value) {
		downloadThroughput = value;
	}

	static double getUploadThroughput() {
		return uploadThroughput;
	}

	static void setUploadThroughput(double value) {
		uploadThroughput = value;
	}

	static double getAverageJitter() {
		return averageJitter;
	}

	static void setAverageJitter(double value) {
		averageJitter = value;
	}

	static double getMaximumJitter() {
		return maximumJitter;
	}

	static void setMaximumJitter(double value) {
		maximumJitter = value;
	}

	static double getMinimumJitter() {
		return minimumJitter;
	}

	static void setMinimumJitter(double value) {
		minimumJitter = value;
	}

	static double getAverageLatency() {
		return averageLatency;
	}

	static void setAverageLatency(double value) {
		averageLatency = value;
	}

	static double getMinimumLatency() {
		return minimumLatency;
	}

	static void setMinimumLatency(double value) {
		minimumLatency = value;
	}

	static double getMaximumLatency() {
		return maximumLatency;
	}

	static void setMaximumLatency(double value) {
		maximumLatency = value;
	}

	static int getNumPacketsSent() {
		return numPacketsSent;
	}

	static void setNumPacketsSent(int value) {
		numPacketsSent = value;
	}

	static int getNumberOfPacketsLost() {
		return numberOfPacketsLost;
	}

	static void setNumberOfPacketsLost(int value) {
		numberOfPacketsLost = value;
	}

	static double getPacketLossPercentage() {
		return packetLossPercentage;
	}

	static void setPacketLossPercentage(double value) {
		packetLossPercentage = value;
	}

	static double getPacketDiscardPercentage() {
		return packetDiscardPercentage;
	}

	static void setPacketDiscardPercentage(double value) {
		packetDiscardPercentage = value;
	}

	static int getPacketsDiscarded() {
		return packetsDiscarded;
	}

	static void setPacketsDiscarded(int value) {
		packetsDiscarded = value;
	}

	static int getPacketsOutOfSequence() {
		return packetsOutOfSequence;
	}

	static void setPacketsOutOfSequence(int value) {
		packetsOutOfSequence = value;
	}
}
