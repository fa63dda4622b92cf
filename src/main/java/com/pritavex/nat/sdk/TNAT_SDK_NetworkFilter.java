package com.pritavex.nat.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.pritavex.qos.sdk.QosSettings;
import com.pritavex.utilities.TUConfiguration;

/**
 * Chooses the Server Response Test server by the device's location.
 */
class TNAT_SDK_NetworkFilter {

	/**
	 * Sets the server of the next Server Response Tests: of those in the settings file, the one
	 * nearest to the device's last known location, or the first when no location is known.
	 */
	static void setServerResponseTestHostByLocation() {
		Location location = getLastKnownLocation(TNAT_INTERNAL_Globals.getContext());
		String nearest = null;
		float nearestDistance = Float.MAX_VALUE;
		float[] distance = new float[1];
		for (int i = 1; TUConfiguration.getSetting("serverResponse." + i) != null; i++) {
			String[] server = TUConfiguration.getSetting("serverResponse." + i).split(",");
			if (location != null) {
				Location.distanceBetween(location.getLatitude(), location.getLongitude(),
						Double.parseDouble(server[1]), Double.parseDouble(server[2]), distance);
			}
			if (nearest == null || distance[0] < nearestDistance) {
				nearest = server[0];
				nearestDistance = distance[0];
			}
		}
		QosSettings.setServerResponseServer(nearest);
	}

	/**
	 * @return the newest location any provider knows, or null
	 */
	static Location getLastKnownLocation(Context context) {
		if (context == null) {
			return null;
		}
		Location newest = null;
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getAllProviders()) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			} catch (SecurityException e) {
				TNAT_SDK_Logger.e("TNAT_SDK_NetworkFilter", "No permission for " + provider, e);
			}
		}
		return newest;
	}
}
