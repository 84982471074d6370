/*
 * Cancels notifications by id through the system NotificationManager and keeps, in one static
 * field, the thread that is currently on screen.
 */
package com.peltebex.careoslauncher.mms.transaction;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The new-message notification and the thread on screen, whose messages need no notice.
 */
public class MessagingNotification {
	public static final long THREAD_NONE = -1;

	/**
	 * Starts as THREAD_NONE and stays there until a screen sets a thread.
	 */
	private static long sCurrentlyDisplayedThreadId = THREAD_NONE;

	public static void cancelNotification(Context context, int notificationId) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(notificationId);
	}

	public static void setCurrentlyDisplayedThreadId(long threadId) {
		sCurrentlyDisplayedThreadId = threadId;
	}

	public static long getCurrentlyDisplayedThreadId() {
		return sCurrentlyDisplayedThreadId;
	}
}
