package com.pritavex.nat.sdk;

import android.os.Bundle;

/**
 * What an application implements to receive the object prepareTutelaObject prepares.
 */
public interface TTObjectInterface {

	interface TTObjectCallback {
		/**
		 * @param object - each requested {@link TTObjectFieldFlags} field under its name, with its
		 *            current value
		 */
		void onObjectPrepared(Bundle object);
	}
}
