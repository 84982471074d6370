/*
 * Tests PushReceiver's alarm scheduling and dispatch. Broadcasts sent to the app reach the
 * receiver through the manifest, and part of its work is posted to PushAsyncHandler's looper, so
 * broadcast idles both loopers before any check. Alarms, started services and notifications are
 * read back from Robolectric shadows. The push_preferences shared preferences carry state between
 * test and receiver: push_type and next_time written there steer what the receiver schedules.
 */
package com.peltebex.careoslauncher.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.peltebex.careoslauncher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	private Application app;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		Host.install();
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	private void broadcast(Intent intent) {
		app.sendBroadcast(intent);
		ShadowLooper.idleMainLooper();
		// The main looper runs the receiver, which posts to PushAsyncHandler, so that looper has
		// to be idled second.
		shadowOf(PushAsyncHandler.getLooper()).idle();
	}

	@Test
	public void heartbeatSchedulesPushAlarmOnBoot() {
		// push_type 2 stored here comes back in the alarm's intent.
		app.getSharedPreferences("push_preferences", 0).edit().putInt("push_type", 2).commit();
		long before = System.currentTimeMillis();
		broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm is due about one second after the broadcast, checked against the times before
		// and after it.
		assertTrue(alarm.triggerAtTime >= before + 1000 && alarm.triggerAtTime <= System.currentTimeMillis() + 1000);
		Intent push = shadowOf(alarm.operation).getSavedIntent();
		assertEquals("com.magcomm.push", push.getAction());
		assertEquals(2, push.getIntExtra("push_type", -1));
	}

	@Test
	public void heartbeatReschedulesOnlyWhenNextTimeIsPastOrOverADayAhead() {
		long now = System.currentTimeMillis();
		// A next_time one hour ahead is within a day, so a connectivity change schedules nothing.
		app.getSharedPreferences("push_preferences", 0).edit().putLong("next_time", now + 3600000).commit();
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(alarms.getNextScheduledAlarm());

		// Two days ahead is more than a day, so the next event reschedules to less than a day from
		// now.
		app.getSharedPreferences("push_preferences", 0).edit().putLong("next_time", now + 2 * 86400000L).commit();
		// Robolectric's manifest receivers drop <data> filters, so this one goes to the receiver directly
		new PushReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app")));
		shadowOf(PushAsyncHandler.getLooper()).idle();
		assertTrue(alarms.getNextScheduledAlarm().triggerAtTime < now + 86400000L);

		// A next_time already past also reschedules, to a time after now.
		app.getSharedPreferences("push_preferences", 0).edit().putLong("next_time", now - 1).commit();
		broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(alarms.getNextScheduledAlarm().triggerAtTime > now);
	}

	private Intent nextStartedSetting() {
		Intent started;
		do {
			started = shadowOf(app).getNextStartedService();
		} while (started != null && !Setting.class.getName().equals(started.getComponent().getClassName()));
		return started;
	}

	@Test
	public void appStartAndPushAlarmStartSettingWithTheirType() {
		// LauncherApplication.initSystemInfo starts it (QUICK_PUSH) with type 0
		Intent started = nextStartedSetting();
		assertEquals("com.magcomm.push", started.getAction());
		assertEquals(0, started.getIntExtra("push_type", -1));

		// A com.magcomm.push broadcast starts Setting again and passes its push_type 3 along.
		broadcast(new Intent("com.magcomm.push").putExtra("push_type", 3));
		started = nextStartedSetting();
		assertEquals("com.magcomm.push", started.getAction());
		assertEquals(3, started.getIntExtra("push_type", -1));
	}

	@Test
	public void cancelRemovesThatNotification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Two notifications, 4 and 5; cancelling id 4 must leave only 5.
		nm.notify(4, new Notification.Builder(app).setSmallIcon(android.R.drawable.stat_sys_download).build());
		nm.notify(5, new Notification.Builder(app).setSmallIcon(android.R.drawable.stat_sys_download).build());
		broadcast(new Intent("com.mq.push.cancel").putExtra("id", 4));
		assertNull(shadowOf(nm).getNotification(4));
		assertEquals(1, shadowOf(nm).size());
	}
}
