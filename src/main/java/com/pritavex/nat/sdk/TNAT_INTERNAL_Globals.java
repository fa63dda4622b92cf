package com.pritavex.nat.sdk;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * The NAT SDK's state: initialized and running, and what the initialization was given.
 */
class TNAT_INTERNAL_Globals {

	private static volatile boolean initialized = false;
	private static volatile boolean running = false;
	private static volatile Context context;
	private static volatile String deploymentKey;

	static boolean isInitialized() {
		return initialized;
	}

	static void setInitialized(boolean value) {
		initialized = value;
	}

	static boolean isRunning() {
		return running;
	}

	static void setRunning(boolean value) {
		running = value;
	}

	/** The application context the SDK was initialized with */
	static Context getContext() {
		return context;
	}

	static void setContext(Context applicationContext) {
		context = applicationContext;
	}

	static String getDeploymentKey() {
		return deploymentKey;
	}

	static void setDeploymentKey(String key) {
		deploymentKey = key;
	}

	static WifiManager getWifiManager() {
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}
}
