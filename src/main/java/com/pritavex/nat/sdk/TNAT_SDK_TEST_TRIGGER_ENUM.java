package com.pritavex.nat.sdk;

/**
 * What started a QoS test; its value is the test's trigger.
 */
enum TNAT_SDK_TEST_TRIGGER_ENUM {
	OnManualRequest(0), OnPeriodicServerResponse(1), OnPeriodicThroughput(2), OnConnectivityChange(3),
	OnLocationChange(4);

	private final int value;

	private TNAT_SDK_TEST_TRIGGER_ENUM(int value) {
		this.value = value;
	}

	int getValue() {
		return value;
	}
}
