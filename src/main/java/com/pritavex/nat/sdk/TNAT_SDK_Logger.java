package com.pritavex.nat.sdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log: each entry goes to the Android log and, once the SDK has a context, to the
 * SDK's log file, which clearLogs empties.
 */
class TNAT_SDK_Logger {

	static final String LOG_FILE = "tnat_sdk.log";

	static void e(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
		write("E/" + tag + ": " + msg + ": " + e);
	}

	/**
	 * Empties the SDK's log file.
	 */
	static synchronized void clear() {
		File file = logFile();
		if (file != null) {
			try {
				new FileWriter(file, false).close();
			} catch (IOException e) {
				Log.e("TNAT_SDK_Logger", "Could not clear the log", e);
			}
		}
	}

	private static synchronized void write(String line) {
		File file = logFile();
		if (file != null) {
			try (FileWriter writer = new FileWriter(file, true)) {
				writer.write(new Date() + " " + line + "\n");
			} catch (IOException e) {
				Log.e("TNAT_SDK_Logger", "Could not write the log", e);
			}
		}
	}

	private static File logFile() {
		Context context = TNAT_INTERNAL_Globals.getContext();
		return context == null ? null : new File(context.getFilesDir(), LOG_FILE);
	}
}
