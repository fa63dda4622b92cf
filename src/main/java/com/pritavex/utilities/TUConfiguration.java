package com.pritavex.utilities;

import java.io.InputStream;
import java.util.Properties;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored values (its SharedPreferences) and the settings file shipped with it,
 * sdk_settings.properties, which names the servers the SDK measures against and reports to.
 */
public class TUConfiguration {

	/** Name of the SDK's SharedPreferences */
	private static final String PREFERENCES = "TUConfiguration";

	/** The settings file, read once */
	private static Properties settings;

	/**
	 * @return the value stored under the key, or null when none is stored
	 */
	public static String getValueFromPreferenceKey(Context context, String key) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * Stores the value under the key.
	 */
	public static void setPreferenceKeyValue(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * @return the value of the key in the SDK's settings file, or null when it names none
	 */
	public static synchronized String getSetting(String key) {
		if (settings == null) {
			settings = new Properties();
			try (InputStream in = TUConfiguration.class.getResourceAsStream("sdk_settings.properties")) {
				settings.load(in);
			} catch (Exception e) {
				throw new IllegalStateException("sdk_settings.properties is missing", e);
			}
		}
		return settings.getProperty(key);
	}
}
