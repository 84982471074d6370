/*
 * Robolectric tests for the push service Setting, run once per alarm. A first run activates and
 * stores the list and the day limit. Later runs notify one unpushed item at a time, up to the
 * day's maximum, and then wait for the next day. A refused activation stores no settings. Each
 * runPush() builds a fresh service and waits for it to stop itself. All state that carries between
 * runs lives in the shared "push_preferences" file, so tests set it up by editing that file first.
 */
package com.peltebex.careoslauncher.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.peltebex.careoslauncher.Host;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private Application app;
	private SharedPreferences sp;
	private ShadowNotificationManager notifications;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() throws Exception {
		Host.install();
		app = RuntimeEnvironment.getApplication();
		sp = app.getSharedPreferences("push_preferences", 0);
		notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/** Runs the push service once, as the com.magcomm.push alarm does, and waits until it stops itself. */
	private void runPush() throws Exception {
		// The intent carries the action and push_type extra the alarm uses; startCommand(0, 1)
		// delivers it with flags 0 and start id 1.
		ServiceController<Setting> service = Robolectric.buildService(Setting.class,
				new Intent("com.magcomm.push").putExtra("push_type", 2)).create().startCommand(0, 1);
		// The assertions that follow read preferences and notifications, so they must wait until
		// the service has finished and stopped itself.
		Host.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		// Destroying the service lets the next runPush() build a new one from the stored
		// preferences only.
		service.destroy();
	}

	private String today() {
		// Uses the same yyyy-MM-dd form that the service keeps under push_current_day.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	@Test
	public void pushRunActivatesThenNotifiesTheFirstItem() throws Exception {
		long start = System.currentTimeMillis();
		// The first run only activates and fetches; it posts no notification.
		runPush();
		assertTrue(sp.getBoolean("activate", false));
		assertEquals(3, sp.getInt("push_current_day_num_max", 0));
		assertTrue(sp.getString("push_list", "").contains("Big-button calculator"));
		assertEquals(0, notifications.size());
		long next = sp.getLong("next_time", 0);
		// 180000 ms is three minutes; the bounds allow for the time the run itself took.
		assertTrue(next >= start + 180000 && next <= System.currentTimeMillis() + 180000);
		assertEquals(next, alarms.getNextScheduledAlarm().triggerAtTime);

		runPush();
		// Notification id 1 is the first list item's id; the skip test below gets id 2 for the
		// second item.
		Notification n = notifications.getNotification(1);
		assertEquals("Big-button calculator", n.extras.getString(Notification.EXTRA_TITLE));
		Intent download = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals("com.magcomm.push.download", download.getAction());
		// The notification's content intent carries the download action and a bundle with the
		// item's URL, so a tap starts the download.
		assertEquals("http://push.example/files/app1.apk", download.getBundleExtra("info").getString("url"));
		assertEquals(1, sp.getInt("push_current_day_num", 0));
		// 1800 × 1000 ms is the 30-minute gap between pushes, with 5 s tolerance.
		assertEquals(System.currentTimeMillis() + 1800 * 1000L, sp.getLong("next_time", 0), 5000);
	}

	@Test
	public void dayMaximumWaitsForTomorrowAndANewDayStartsAgain() throws Exception {
		// push_first false skips activation; a count of 3 on today's date equals the day maximum
		// the first test stores.
		sp.edit().putBoolean("push_first", false)
				.putString("push_current_day", today()).putInt("push_current_day_num", 3).commit();
		runPush();
		assertEquals(0, notifications.size());
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.setTimeInMillis(sp.getLong("next_time", 0));
		// The sum of two non-negative fields is 0 only at 00:00, so the next time is the coming
		// midnight.
		assertEquals(0, tomorrow.get(Calendar.HOUR_OF_DAY) + tomorrow.get(Calendar.MINUTE));
		assertTrue(sp.getLong("next_time", 0) - System.currentTimeMillis() <= 86400000L);

		// A past date makes the next run treat the day as new, so the count restarts at 1 and
		// today's date is stored.
		sp.edit().putString("push_current_day", "2000-01-01").commit();
		runPush();
		assertEquals(1, notifications.size());
		assertEquals(1, sp.getInt("push_current_day_num", 0));
		assertEquals(today(), sp.getString("push_current_day", ""));
	}

	@Test
	public void nextItemSkipsPushedOnesAcrossANewList() throws Exception {
		sp.edit().putBoolean("push_first", false)
				.putString("push_list", "{\"list\":[{\"id\":1,\"pushed\":true}]}").commit();
		runPush();
		assertEquals(1, notifications.size());
		assertEquals("Daily health tips", notifications.getNotification(2).extras.getString(Notification.EXTRA_TITLE));

		runPush();
		assertEquals(1, notifications.size());
		// Splitting on the marker and subtracting one counts its occurrences: after two runs, two
		// items are marked pushed.
		assertEquals(2, sp.getString("push_list", "").split("\"pushed\":true").length - 1);
	}

	@Test
	public void refusedActivationFetchesNothingAndRetriesAfterTheInterval() throws Exception {
		// The stub answers every request to push.example with state 0, which the service treats as
		// a refused activation.
		StubServer.register("push.example", exchange -> StubServer.send(exchange, 200, "application/json",
				"{\"state\":0}".getBytes("UTF-8")));
		runPush();
		assertFalse(sp.getBoolean("activate", true));
		// With no activation, no settings are fetched or stored.
		assertFalse(sp.contains("push_settings"));
		assertEquals(System.currentTimeMillis() + 1800 * 1000L, sp.getLong("next_time", 0), 5000);
	}
}
