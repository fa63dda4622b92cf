package com.pritavex.utilities.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.pritavex.utilities.TUException;

/**
 * Connection information read from the platform's TelephonyManager, WifiManager and
 * ConnectivityManager. Number getters return the default error code where the platform gives
 * nothing.
 */
@SuppressWarnings("deprecation")
public class TUConnectionInformation {

	/**
	 * @return the name of the mobile network operator
	 */
	public static String getDeviceServiceProvider(Context context) {
		return telephony(context).getNetworkOperatorName();
	}

	/**
	 * @return the location area code of the serving cell
	 */
	public static int getDeviceLac(Context context) {
		GsmCellLocation location = cellLocation(context);
		return location == null || location.getLac() < 0 ? TUException.getDefaultErrorCode() : location.getLac();
	}

	/**
	 * @return the id of the serving cell
	 */
	public static int getDeviceCellId(Context context) {
		GsmCellLocation location = cellLocation(context);
		return location == null || location.getCid() < 0 ? TUException.getDefaultErrorCode() : location.getCid();
	}

	/**
	 * @return the BSSID of the connected access point
	 */
	public static String getDeviceBssid(Context context) {
		WifiInfo info = wifiInfo(context, wifi(context));
		return info == null ? null : info.getBSSID();
	}

	/**
	 * @return the SSID of the connected access point
	 */
	public static String getDeviceSsid(Context context) {
		WifiInfo info = wifiInfo(context, wifi(context));
		return info == null ? null : info.getSSID();
	}

	/**
	 * @return the RSSI of the connected access point in dBm
	 */
	public static int getDeviceRssi(Context context) {
		WifiInfo info = wifiInfo(context, wifi(context));
		return info == null ? TUException.getDefaultErrorCode() : info.getRssi();
	}

	/**
	 * @return the frequency in MHz of the connected access point
	 */
	public static int getCurrentConnectedWifiFrequency(Context context, WifiManager wifiManager) {
		WifiInfo info = wifiInfo(context, wifiManager);
		return info == null ? TUException.getDefaultErrorCode() : info.getFrequency();
	}

	/**
	 * @return the state of the active network
	 */
	public static TUConnectivityState getConnectivityState(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return TUConnectivityState.NONE;
		}
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return TUConnectivityState.WIFI;
		case ConnectivityManager.TYPE_MOBILE:
			return TUConnectivityState.MOBILE;
		default:
			return TUConnectivityState.OTHER;
		}
	}

	/**
	 * @return the TelephonyManager network type of the cellular connection
	 */
	public static int getCellularConnectionType(Context context) {
		try {
			return telephony(context).getNetworkType();
		} catch (SecurityException e) {
			return TUException.getDefaultErrorCode();
		}
	}

	public static boolean isOnWifi(Context context) {
		return getConnectivityState(context) == TUConnectivityState.WIFI;
	}

	public static boolean isOnMobile(Context context) {
		return getConnectivityState(context) == TUConnectivityState.MOBILE;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static WifiManager wifi(Context context) {
		return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}

	/** The connection info of the access point, or null when not on Wi-Fi */
	private static WifiInfo wifiInfo(Context context, WifiManager wifiManager) {
		return isOnWifi(context) && wifiManager != null ? wifiManager.getConnectionInfo() : null;
	}

	private static GsmCellLocation cellLocation(Context context) {
		try {
			Object location = telephony(context).getCellLocation();
			return location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
		} catch (SecurityException e) {
			return null;
		}
	}
}
