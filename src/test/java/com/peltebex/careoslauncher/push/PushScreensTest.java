/*
 * Robolectric tests for two push screens. The status screen shows what is stored in the
 * "push_preferences" file and sets the push alarm again. The help screen shows its title and text.
 * On both screens the top bar's left button closes the activity. Each test writes preferences
 * first, then builds the activity, so onCreate reads the prepared state.
 */
package com.peltebex.careoslauncher.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.push.ui.HelpNotesActivity;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushScreensTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Host.install() runs before the application is fetched, so every test starts from the
		// host's set-up environment.
		Host.install();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads the trigger time of the earliest alarm the shadow AlarmManager holds; a test fails
	 * with a NullPointerException if no alarm was set.
	 */
	private long nextAlarmTime() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().triggerAtTime;
	}

	private String text(android.app.Activity activity, int id) {
		// Fails with a ClassCastException if the id does not name a TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void statusScreenShowsTheStoredStateAndReschedulesTheStoppedService() {
		// 3600000 ms is one hour ahead, well inside the two-day limit checked by the next test, so
		// the stored time should be kept as it is.
		long next = System.currentTimeMillis() + 3600000;
		// commit() rather than apply() makes the values written before the activity reads them.
		app.getSharedPreferences("push_preferences", 0).edit().putLong("next_time", next)
				.putInt("push_current_day_num", 2).putString("push_list", "{\"list\":[{\"id\":1}]}").commit();
		MagcommPushActivity activity = Robolectric.buildActivity(MagcommPushActivity.class).setup().get();
		// The service is not running in a fresh test, so the running field shows the stopped text.
		assertEquals("已停止", text(activity, R.id.push_running));
		assertEquals("2", text(activity, R.id.push_current_day_num));
		// Only the prefix is checked: the raw millisecond value, then a space, then a formatted
		// rendering that depends on the clock and locale.
		assertTrue(text(activity, R.id.push_next_time).startsWith(next + " "));
		assertEquals("{\"list\":[{\"id\":1}]}", text(activity, R.id.push_list));
		// The stored next time becomes the alarm's trigger time unchanged.
		assertEquals(next, nextAlarmTime());

		activity.findViewById(R.id.topBar_Left_ImageButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void statusScreenReplacesANextTimeOverTwoDaysAhead() {
		long now = System.currentTimeMillis();
		// 3 × 86400000 ms is three days ahead, past the two-day limit, so the screen must not keep
		// it.
		app.getSharedPreferences("push_preferences", 0).edit().putLong("next_time", now + 3 * 86400000L).commit();
		Robolectric.buildActivity(MagcommPushActivity.class).setup();
		// The replacement alarm is expected about one second from now; the 2000 ms delta absorbs
		// the time spent building the activity.
		assertEquals(now + 1000, nextAlarmTime(), 2000);
	}

	@Test
	public void helpShowsItsTextAndTheLeftButtonCloses() {
		HelpNotesActivity activity = Robolectric.buildActivity(HelpNotesActivity.class).setup().get();
		assertEquals(app.getString(R.string.help_notes), text(activity, R.id.topBar_Top_Title));
		// The help text is looked up by name at runtime; an unknown name yields 0, and
		// getString(0) would then throw.
		int help = app.getResources().getIdentifier("push_help_text", "string", app.getPackageName());
		// innerText() joins the text of every view under the decor view, so the check passes
		// wherever the help text sits in the layout.
		assertTrue(shadowOf(activity.getWindow().getDecorView()).innerText().contains(app.getString(help)));
		activity.findViewById(R.id.topBar_Left_ImageButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
