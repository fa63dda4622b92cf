package com.pritavex.nat.sdk;

/**
 * The device's connection, with the rep numbers of the utilities' TUConnectivityState.
 */
public enum TNAT_ConnectionState {
	NONE(0), WIFI(1), MOBILE(2), OTHER(3);

	private final int repNumber;

	private TNAT_ConnectionState(int repNumber) {
		this.repNumber = repNumber;
	}

	public int getRepNumber() {
		return repNumber;
	}

	/**
	 * @return the state with the rep number, or null when none has it
	 */
	public static TNAT_ConnectionState fromRepNumber(int repNumber) {
		for (TNAT_ConnectionState state : values()) {
			if (state.repNumber == repNumber) {
				return state;
			}
		}
		return null;
	}
}
