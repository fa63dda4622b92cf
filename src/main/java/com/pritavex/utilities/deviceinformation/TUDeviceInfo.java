package com.pritavex.utilities.deviceinformation;

import java.util.UUID;

import android.content.Context;
import android.provider.Settings;

import com.pritavex.utilities.TUConfiguration;

/**
 * Information about the device.
 */
public class TUDeviceInfo {

	private static final String DEVICE_ID_KEY = "TU: DEVICE_ID";

	/**
	 * @return the device's ANDROID_ID, or an identifier made once and stored when the platform
	 *         has none
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id == null) {
			id = TUConfiguration.getValueFromPreferenceKey(context, DEVICE_ID_KEY);
		}
		if (id == null) {
			id = UUID.randomUUID().toString();
			TUConfiguration.setPreferenceKeyValue(context, DEVICE_ID_KEY, id);
		}
		return id;
	}
}
