package com.pritavex.nat.sdk;

/**
 * The location update settings. Updates are requested no more often than the minimum distance
 * and time allow.
 */
class TNAT_SDK_LocationConfiguration {

	private static TNAT_SDK.TTNATLocationRequestType locationType = TNAT_SDK_StaticDefaultValues.locationType;
	private static long locationUpdateDistance = 30;
	private static long locationUpdateTime = 20;

	static TNAT_SDK.TTNATLocationRequestType getLocationType() {
		return locationType;
	}

	static void setLocationType(TNAT_SDK.TTNATLocationRequestType type) {
		locationType = type;
	}

	/** In meters */
	static long getLocationUpdateDistance() {
		return locationUpdateDistance;
	}

	static void setLocationUpdateDistance(int distanceInMeters) {
		locationUpdateDistance = distanceInMeters;
	}

	/** In seconds */
	static long getLocationUpdateTime() {
		return locationUpdateTime;
	}

	static void setLocationUpdateTime(int timeInSeconds) {
		locationUpdateTime = timeInSeconds;
	}

	static long getMinimumLocationUpdateDistance() {
		return 10;
	}

	static long getMinimumLocationUpdateTime() {
		return 5;
	}
}
