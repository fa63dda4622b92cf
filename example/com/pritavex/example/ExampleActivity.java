package com.pritavex.example;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.pritavex.nat.sdk.TNAT_SDK;
import com.pritavex.utilities.TUException;

/**
 * An app's use of the SDK: initialize it, start it and a throughput and server response test,
 * print the results and the rows collected, then export and print whether the export succeeded.
 */
public class ExampleActivity extends Activity {

	private final BroadcastReceiver qosReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				System.out.println("QoS test passed: " + intent.getBooleanExtra(TNAT_SDK.getQoSTestExtraPassed(), false));
				System.out.printf("latency %.2f ms, jitter %.2f ms, packets sent %d, lost %d%n",
						TNAT_SDK.getAverageLatency(), TNAT_SDK.getAverageJitterResults(),
						TNAT_SDK.getNumPacketsSent(), TNAT_SDK.getNumberofPacketsLost());
				System.out.printf("download %.0f kbps, upload %.0f kbps%n",
						TNAT_SDK.getDownloadThroughputMeasurement(), TNAT_SDK.getUploadThroughputMeasurement());
				System.out.printf("rows: %d connection, %d QoS%n", TNAT_SDK.getConnectionDataCount(),
						TNAT_SDK.getQoSDataCount());
				TNAT_SDK.exportDB(true);
			} catch (TUException e) {
				System.out.println("SDK error: " + e.getMessage());
			}
		}
	};

	private final BroadcastReceiver exportReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("export success: " + intent.getBooleanExtra(TNAT_SDK.getExportCompleteSuccess_Extra(), false));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			TNAT_SDK.initializeRunningInForeground("example-key", getApplication());
			registerReceiver(qosReceiver, new IntentFilter(TNAT_SDK.getQoSTestAction()), RECEIVER_NOT_EXPORTED);
			registerReceiver(exportReceiver, new IntentFilter(TNAT_SDK.getExportComplete_Action()), RECEIVER_NOT_EXPORTED);
			TNAT_SDK.start();
			TNAT_SDK.startThroughputAndServerResponseTest(TNAT_SDK.TNAT_TestSize.SMALL_TEST);
		} catch (TUException | InterruptedException e) {
			System.out.println("SDK error: " + e.getMessage());
		}
	}
}
