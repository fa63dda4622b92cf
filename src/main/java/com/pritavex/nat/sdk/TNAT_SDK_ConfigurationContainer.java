package com.pritavex.nat.sdk;

import java.lang.reflect.Method;
import java.util.Properties;

/**
 * The configuration of the deployment: what the configuration server sends is applied here.
 */
class TNAT_SDK_ConfigurationContainer {

	private static final String TAG = "TNAT_SDK_ConfigurationContainer";

	/**
	 * Raised by the QoS setters of TNAT_SDK while a value is on its way to the QoS SDK, and lowered
	 * once TNAT_SDK_QOS_Configuration has handed it on, before the next test.
	 */
	static volatile boolean updateQoSParams = false;

	/**
	 * Applies a configuration whose keys are the names of TNAT_SDK's one-argument setters
	 * ("set..." or "enable...") and whose values are their arguments, through those setters and
	 * their range checks. A value a setter refuses is logged and skipped.
	 *
	 * @return the number of settings applied
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static int applyConfiguration(Properties configuration) {
		int applied = 0;
		for (String name : configuration.stringPropertyNames()) {
			String value = configuration.getProperty(name).trim();
			for (Method setter : TNAT_SDK.class.getMethods()) {
				if (!setter.getName().equals(name) || setter.getParameterTypes().length != 1
						|| !(name.startsWith("set") || name.startsWith("enable"))) {
					continue;
				}
				Class type = setter.getParameterTypes()[0];
				try {
					Object argument = type == boolean.class ? Boolean.valueOf(value)
							: type == int.class ? Integer.valueOf(value)
							: type == long.class ? Long.valueOf(value)
							: Enum.valueOf(type, value);
					setter.invoke(null, argument);
					applied++;
				} catch (Exception e) {
					TNAT_SDK_Logger.e(TAG, "Configuration value refused: " + name + "=" + value, e);
				}
			}
		}
		return applied;
	}
}
