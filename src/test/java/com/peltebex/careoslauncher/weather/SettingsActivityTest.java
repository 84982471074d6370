/*
 * Robolectric tests for the weather SettingsActivity. The update style is stored in default shared
 * preferences and controls whether the interval and start-time entries are enabled. The start and
 * stop times chosen in a TimePickerDialog are stored in WeatherPreferences, where the update
 * service reads them. The stop-time picker is opened through Activity's own managed dialogs, so it
 * is saved and restored when the activity is recreated.
 */
package com.peltebex.careoslauncher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.LauncherApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.text.SimpleDateFormat;

/** Weather settings stored where the update service reads them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	private SettingsActivity mActivity;

	@Before
	public void setUp() throws Exception {
		Host.install();
		mActivity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	@Test
	public void styleAndStartTimeAreStored() {
		ListPreference style = (ListPreference) mActivity.findPreference("update_style");
		assertEquals("Automatic", style.getSummary());
		// Calls the change listener as a user change would, and stores the value only if the
		// listener accepts it.
		if (style.getOnPreferenceChangeListener().onPreferenceChange(style, "0")) {
			style.setValue("0");
		}
		assertEquals("Manual", style.getSummary());
		// Manual updates disable both the interval and the start time.
		assertFalse(mActivity.findPreference("update_interval").isEnabled());
		assertFalse(mActivity.findPreference("start_update").isEnabled());
		// The value is written to the default shared preferences under update_style.
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(mActivity).getString("update_style", null));

		Preference start = mActivity.findPreference("start_update");
		// Clicking the start-time entry opens the time picker that pick() then uses.
		mActivity.onPreferenceTreeClick(mActivity.getPreferenceScreen(), start);
		pick(7, 5);
		long stored = ((LauncherApplication) RuntimeEnvironment.getApplication()).getWeatherPreferences().getStartUpdate();
		// The stored value is a millisecond time; formatted as HH:mm in the default zone, it must
		// read 07:05.
		assertEquals("07:05", new SimpleDateFormat("HH:mm").format(stored));
		assertEquals("07:05", start.getSummary());
	}

	/** Android's own showDialog, which Robolectric's shadow replaces with one that the activity does not save. */
	@ForType(Activity.class)
	interface ManagedDialogs {
		@Direct
		boolean showDialog(int id, android.os.Bundle args);
	}

	@Test
	public void openTimePickerSurvivesRotation() {
		ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
		// The real managed-dialog path records dialog 1, so recreate() saves and shows it again in
		// the new activity.
		reflector(ManagedDialogs.class, controller.get()).showDialog(1, null); // the stop time's picker
		controller.recreate();
		// pick() takes the latest dialog, which is the restored picker in the recreated activity.
		pick(21, 40);
		assertEquals("21:40", new SimpleDateFormat("HH:mm").format(
				((LauncherApplication) RuntimeEnvironment.getApplication()).getWeatherPreferences().getStopUpdate()));
		// The recreated activity's summary shows the chosen time.
		assertEquals("21:40", controller.get().findPreference("stop_update").getSummary());
	}

	/** Picks a time in the showing time picker and presses OK. */
	private static void pick(int hour, int minute) {
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Fails if the newest dialog was dismissed and is not showing.
		assertTrue(dialog.isShowing());
		dialog.updateTime(hour, minute);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the listener's posted work store the time and update the summary before the
		// caller asserts.
		ShadowLooper.idleMainLooper();
	}
}
