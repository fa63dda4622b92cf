package com.pritavex.qos.sdk;

/**
 * The results of the last QoS test, as they were when this object was made. Throughputs are in
 * kbps, latencies and jitters in ms.
 */
public class MeasurementResults {

	public final double downloadThroughput = ResultContainer.getDownloadThroughput();
	public final double uploadThroughput = ResultContainer.getUploadThroughput();
	public final double averageJitter = ResultContainer.getAverageJitter();
	public final double maximumJitter = ResultContainer.getMaximumJitter();
	public final double minimumJitter = ResultContainer.getMinimumJitter();
	public final double averageLatency = ResultContainer.getAverageLatency();
	public final double minimumLatency = ResultContainer.getMinimumLatency();
	public final double maximumLatency = ResultContainer.getMaximumLatency();
	public final int numPacketsSent = ResultContainer.getNumPacketsSent();
	public final int numberOfPacketsLost = ResultContainer.getNumberOfPacketsLost();
	public final double packetLossPercentage = ResultContainer.getPacketLossPercentage();
	public final double packetDiscardPercentage = ResultContainer.getPacketDiscardPercentage();
	public final int packetsDiscarded = ResultContainer.getPacketsDiscarded();
	public final int packetsOutOfSequence = ResultContainer.getPacketsOutOfSequence();
}
