/*
 * Passes the NAT SDK's QoS settings through to TTQoSSDK and keeps no copy, so each getter returns
 * whatever the QoS SDK currently holds. Each setter first hands its value to TTQoSSDK and only
 * then clears TNAT_SDK_ConfigurationContainer.updateQoSParams.
 */
package com.pritavex.nat.sdk;

import com.pritavex.qos.sdk.TTQoSSDK;
import com.pritavex.qos.sdk.TTQoSTestSize;
import com.pritavex.utilities.TUException;

/**
 * The QoS settings of the NAT SDK, in seconds. They are the QoS SDK's own settings: each setter
 * hands its value on to the QoS SDK, which then no longer waits for an update.
 */
class TNAT_SDK_QOS_Configuration {

	static TTQoSTestSize.TestSize getTestSize() {
		return TTQoSSDK.getThroughputTestSize();
	}

	static void setTestSize(TTQoSTestSize.TestSize testSize) {
		// Unlike the other setters, this one declares no TUException, so callers need not handle
		// one.
		TTQoSSDK.setThroughputTestSize(testSize);
		TNAT_SDK_ConfigurationContainer.updateQoSParams = false;
	}

	static int getNumberOfServerResponseTestPackets() {
		return TTQoSSDK.getNumberOfServerResponseTestPackets();
	}

	static void setNumberOfServerResponseTestPackets(int packets) throws TUException {
		// If the QoS SDK rejects the value with a TUException, the exception leaves here and the
		// next line never runs, so updateQoSParams keeps its earlier value.
		TTQoSSDK.setNumberOfServerResponseTestPackets(packets);
		TNAT_SDK_ConfigurationContainer.updateQoSParams = false;
	}

	static int getServerResponseTestPacketSize() {
		return TTQoSSDK.getServerResponseTestPacketSize();
	}

	static void setServerResponseTestPacketSize(int packetSize) throws TUException {
		TTQoSSDK.setServerResponseTestPacketSize(packetSize);
		TNAT_SDK_ConfigurationContainer.updateQoSParams = false;
	}

	static int getServerResponseTestTimeout() {
		return TTQoSSDK.getServerResponseTestTimeOut();
	}

	static void setServerResponseTestTimeout(int timeoutInSeconds) throws TUException {
		TTQoSSDK.setServerResponseTestTimeOut(timeoutInSeconds);
		TNAT_SDK_ConfigurationContainer.updateQoSParams = false;
	}

	static int getThroughputTestDownloadTimeout() {
		return TTQoSSDK.getThroughputTestDownloadTimeOut();
	}

	static void setThroughputTestDownloadTimeout(int timeoutInSeconds) throws TUException {
		TTQoSSDK.setThroughputTestDownloadTimeOut(timeoutInSeconds);
		TNAT_SDK_ConfigurationContainer.updateQoSParams = false;
	}

	static int getThroughputTestUploadTimeout() {
		return TTQoSSDK.getThroughputTestUploadTimeOut();
	}

	/**
	 * Same order as the other setters: forward first, then clear the flag, so the flag is cleared
	 * only once TTQoSSDK accepts the value.
	 */
	static void setThroughputTestUploadTimeout(int timeoutInSeconds) throws TUException {
		TTQoSSDK.setThroughputTestUploadTimeOut(timeoutInSeconds);
		TNAT_SDK_ConfigurationContainer.updateQoSParams = false;
	}
}
