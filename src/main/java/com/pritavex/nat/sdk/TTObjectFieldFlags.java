package com.pritavex.nat.sdk;

/**
 * The fields prepareTutelaObject can put into its object: the SDK's identifier, the connection
 * information and the results of the last QoS test.
 */
public enum TTObjectFieldFlags {
	IDENTIFIER, CONNECTION_TYPE, CELLULAR_CONNECTION_TYPE, SERVICE_PROVIDER, LAC, CID, SSID, BSSID, RSSI,
	WIFI_FREQUENCY, DOWNLOAD_THROUGHPUT, UPLOAD_THROUGHPUT, AVERAGE_LATENCY, AVERAGE_JITTER,
	PACKET_LOSS_PERCENTAGE
}
