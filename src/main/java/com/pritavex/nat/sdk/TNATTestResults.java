package com.pritavex.nat.sdk;

import android.os.Bundle;

import com.pritavex.qos.sdk.MeasurementResults;

/**
 * The results of the last QoS test, with the connection id and start time of the last recorded
 * test (the default error code when none is recorded).
 */
public class TNATTestResults extends MeasurementResults {

	public final int connectionId;
	public final long testStartTimestamp;

	public TNATTestResults() {
		Bundle last = TNAT_DBTABLE_QoS.getLastConnIdAndTestTS();
		connectionId = last.getInt("CONN_ID");
		testStartTimestamp = last.getLong("QOS_TS");
	}
}
