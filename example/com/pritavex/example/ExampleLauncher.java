package com.pritavex.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;

import com.pritavex.nat.sdk.TNAT_SDK;

/**
 * Runs ExampleActivity in Robolectric, its host here, and lets the main looper run until the
 * export's result has been printed. The stub server must be running (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

	@Test
	public void runExample() throws Exception {
		Robolectric.buildActivity(ExampleActivity.class).setup();
		for (int i = 0; i < 1200 && !exported(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("no export result within a minute", exported());
	}

	private static boolean exported() {
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (TNAT_SDK.getExportComplete_Action().equals(intent.getAction())) {
				return true;
			}
		}
		return false;
	}
}
