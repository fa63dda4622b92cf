package com.pritavex.utilities;

/**
 * The checked exception thrown by the SDKs, for a call made before initialization or a value
 * outside its allowed range.
 */
public class TUException extends Exception {

	private static final long serialVersionUID = 1L;

	/** The value returned where the platform or a stored value gives nothing usable. */
	private static final int DEFAULT_ERROR_CODE = Integer.MIN_VALUE;

	public TUException(String message) {
		super(message);
	}

	/**
	 * @return the default error code of the SDKs
	 */
	public static int getDefaultErrorCode() {
		return DEFAULT_ERROR_CODE;
	}
}
