package com.pritavex.utilities.connection;

/**
 * The device's connectivity, as read from the ConnectivityManager. The NAT SDK's
 * TNAT_ConnectionState carries the same rep numbers.
 */
public enum TUConnectivityState {
	NONE(0), WIFI(1), MOBILE(2), OTHER(3);

	private final int repNumber;

	private TUConnectivityState(int repNumber) {
		this.repNumber = repNumber;
	}

	public int getRepNumber() {
		return repNumber;
	}
}
