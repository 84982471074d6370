/*
 * Gives the SMS screens shared log tag constants and thin wrappers over android.util.Log: debug
 * messages at debug level and recipient mismatches at error level.
 */
package com.peltebex.careoslauncher.mms.data;

import android.app.Activity;
import android.util.Log;

/**
 * Log tags and log helpers of the SMS screens.
 */
public class LogTag {
	public static final String TAG = "Mms";
	public static final String APP = "Mms:app";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	/** Logs a recipient mismatch between a screen and its message. */
	public static void warnPossibleRecipientMismatch(String msg, Activity activity) {
		Log.e(TAG, "WARNING!!!! " + msg + " in " + activity);
	}
}
