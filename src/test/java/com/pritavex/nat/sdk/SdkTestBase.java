package com.pritavex.nat.sdk;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.pritavex.qos.sdk.TTQoSSDK;
import com.pritavex.stubs.QosTestServer;

/**
 * Starts the stub server, puts the device on Wi-Fi and initializes the SDK with its defaults, as
 * an application would.
 */
public abstract class SdkTestBase {

	protected static final File STUB_DATA = new File("target/stub-data");

	protected Application app;

	@Before
	public void setUpSdk() throws Exception {
		QosTestServer.start(18080, 18081, STUB_DATA);
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		setNetwork(ConnectivityManager.TYPE_WIFI);
		TNAT_SDK.initializeRunningInForeground("test-key", app);
		TNAT_SDK.resetNATSettingsToDefaultValues();
		TTQoSSDK.startThroughputAndServerResponseTests();
	}

	@After
	public void tearDownSdk() throws Exception {
		TNAT_SDK.stop();
		awaitTest();
	}

	/** Makes the network of the type the active, connected one */
	protected void setNetwork(int type) {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Waits for the running QoS test, then runs what it posted to the main looper */
	public static void awaitTest() throws InterruptedException {
		while (TTQoSSDK.isTestCurrentlyRunning()) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The broadcasts sent with the action, oldest first */
	protected List<Intent> broadcasts(String action) {
		shadowOf(Looper.getMainLooper()).idle();
		List<Intent> sent = new ArrayList<Intent>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				sent.add(intent);
			}
		}
		return sent;
	}
}
