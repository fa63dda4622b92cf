package com.pritavex.nat.sdk;

/**
 * The database file size limits in bytes. Past the soft limit the collected data is exported;
 * past the hard limit no more rows are recorded.
 */
class TNAT_SDK_SystemConfiguration {

	private static long softFileSizeLimitation = 5 * 1024 * 1024;
	private static long hardFileSizeLimitation = 8 * 1024 * 1024;

	static long getSoftFileSizeLimitation() {
		return softFileSizeLimitation;
	}

	static void setSoftFileSizeLimitation(long bytes) {
		softFileSizeLimitation = bytes;
	}

	static long getHardFileSizeLimitation() {
		return hardFileSizeLimitation;
	}

	static void setHardFileSizeLimitation(long bytes) {
		hardFileSizeLimitation = bytes;
	}
}
