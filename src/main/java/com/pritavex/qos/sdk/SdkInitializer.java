package com.pritavex.qos.sdk;

import android.content.Context;

/**
 * Holds the initialized state of the QoS SDK.
 */
class SdkInitializer {

	private static volatile boolean initialized = false;

	/**
	 * Keeps the application context for the tests and their broadcasts.
	 */
	static void initialize(Context context) {
		QosConstants.setContext(context.getApplicationContext());
		initialized = true;
	}

	static boolean isInitialized() {
		return initialized;
	}

	static void unInitializeSDK() {
		initialized = false;
		QosConstants.setContext(null);
	}
}
