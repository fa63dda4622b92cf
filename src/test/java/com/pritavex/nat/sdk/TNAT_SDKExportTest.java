/*
 * Drives the NAT SDK's database export against the stub server that SdkTestBase starts, with the
 * device on Wi-Fi and default settings. Each export test triggers an export in one of four ways:
 * forced, gated by network, periodic or by file size. It then waits in awaitExport for the
 * export-complete broadcast and reads its success extra. Two more tests cover log clearing and the
 * Bundle built by prepareTutelaObject.
 */
package com.pritavex.nat.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.pritavex.stubs.QosTestServer;

@RunWith(RobolectricTestRunner.class)
public class TNAT_SDKExportTest extends SdkTestBase {

	@Test
	public void forcedExportReachesTheServerAndRemovesTheRows() throws Exception {
		TNAT_SDK.start();
		File folder = new File(STUB_DATA, "export");
		folder.mkdirs();
		// The folder is listed before exporting, so the set difference below leaves only the file
		// this export wrote; if none was written, iterator().next() throws and the test fails.
		List<File> before = Arrays.asList(folder.listFiles());
		assertTrue(TNAT_SDK.exportDB(true));
		assertTrue(awaitExport().getBooleanExtra(TNAT_SDK.getExportCompleteSuccess_Extra(), false));

		HashSet<File> added = new HashSet<File>(Arrays.asList(folder.listFiles()));
		added.removeAll(before);
		String body = new String(Files.readAllBytes(added.iterator().next().toPath()));
		assertTrue(body.contains("[Connection]\n\"_id\",\"TS\",\"TYPE\""));
		assertTrue(body.contains(TNAT_SDK.getIdentifier()));
		// A successful export leaves both the connection and the device tables empty.
		assertEquals(0, TNAT_SDK.getConnectionDataCount());
		assertEquals(0, TNAT_SDK.getDeviceDataAsStringArray().length);
	}

	@Test
	public void exportNotForcedRunsOnlyOverAnAllowedNetwork() throws Exception {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertFalse(TNAT_SDK.exportDB(false));
		TNAT_SDK.enableExportOverCellular(true);
		assertTrue(TNAT_SDK.exportDB(false));
		assertTrue(awaitExport().getBooleanExtra(TNAT_SDK.getExportCompleteSuccess_Extra(), false));
	}

	@Test
	public void exportToAServerThatIsDownFailsAndKeepsTheRows() throws Exception {
		TNAT_SDK.start();
		// With the server down the export still starts but reports failure, and the row stays; the
		// finally block restarts the server even when an assert fails.
		QosTestServer.stop();
		try {
			assertTrue(TNAT_SDK.exportDB(true));
			assertFalse(awaitExport().getBooleanExtra(TNAT_SDK.getExportCompleteSuccess_Extra(), true));
		} finally {
			QosTestServer.start(18080, 18081, STUB_DATA);
		}
		assertEquals(1, TNAT_SDK.getConnectionDataCount());
	}

	@Test
	public void sdkExportsPeriodicallyAndPastTheSoftFileSizeLimit() throws Exception {
		TNAT_SDK.enablePeriodicServerResponseTest(false);
		TNAT_SDK.enablePeriodicThroughputTest(false);
		TNAT_SDK.setPeriodicExportFrequency(TNAT_SDK.getMinPeriodicExportFrequency());
		TNAT_SDK.start();
		assertTrue(broadcasts(TNAT_SDK.getExportComplete_Action()).isEmpty());
		// With the periodic tests turned off, the idled time drives only the export; the idle
		// length reads the minimum export frequency as minutes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(TNAT_SDK.getMinPeriodicExportFrequency()));
		assertTrue(awaitExport().getBooleanExtra(TNAT_SDK.getExportCompleteSuccess_Extra(), false));
		TNAT_SDK.stop();

		// Cleared so that get(0) in awaitExport sees the export from the second start, not the
		// periodic one.
		shadowOf(app).clearBroadcastIntents();
		TNAT_SDK.setSoftFileSizeLimitation(1);
		TNAT_SDK.start();
		assertTrue(awaitExport().getBooleanExtra(TNAT_SDK.getExportCompleteSuccess_Extra(), false));
	}

	@Test
	public void clearLogsEmptiesTheLog() throws Exception {
		TNAT_SDK_Logger.e("test", "an entry", new Exception("logged"));
		File log = new File(app.getFilesDir(), TNAT_SDK_Logger.LOG_FILE);
		assertTrue(log.length() > 0);
		TNAT_SDK.clearLogs();
		assertEquals(0, log.length());
	}

	@Test
	public void tutelaObjectHoldsTheRequestedFieldsOnly() throws Exception {
		// The one-element array lets the lambda store the Bundle; reading it right after the call
		// needs the callback to have run before prepareTutelaObject returns.
		final Bundle[] delivered = new Bundle[1];
		TNAT_SDK.prepareTutelaObject(app, object -> delivered[0] = object, TTObjectFieldFlags.IDENTIFIER,
				TTObjectFieldFlags.CONNECTION_TYPE);
		assertEquals(new HashSet<String>(Arrays.asList("IDENTIFIER", "CONNECTION_TYPE")), delivered[0].keySet());
		assertEquals(TNAT_SDK.getIdentifier(), delivered[0].getString("IDENTIFIER"));
		assertEquals("WIFI", delivered[0].getString("CONNECTION_TYPE"));
	}

	/** Waits for the export-complete broadcast */
	private Intent awaitExport() throws InterruptedException {
		// Up to 500 polls 10 ms apart, about 5 s; each broadcasts call idles the main looper
		// first. With no broadcast sent, get(0) throws.
		for (int i = 0; i < 500 && broadcasts(TNAT_SDK.getExportComplete_Action()).isEmpty(); i++) {
			Thread.sleep(10);
		}
		return broadcasts(TNAT_SDK.getExportComplete_Action()).get(0);
	}
}
