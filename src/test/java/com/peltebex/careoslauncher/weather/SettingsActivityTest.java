package com.peltebex.careoslauncher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;

/** Job 5: weather settings stored where the update service reads them. */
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
		if (style.getOnPreferenceChangeListener().onPreferenceChange(style, "0")) {
			style.setValue("0");
		}
		assertEquals("Manual", style.getSummary());
		assertFalse(mActivity.findPreference("update_interval").isEnabled());
		assertFalse(mActivity.findPreference("start_update").isEnabled());
		assertEquals("0", PreferenceManager.getDefaultSharedPreferences(mActivity).getString("update_style", null));

		Preference start = mActivity.findPreference("start_update");
		mActivity.onPreferenceTreeClick(mActivity.getPreferenceScreen(), start);
		TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.updateTime(7, 5);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		long stored = ((LauncherApplication) RuntimeEnvironment.getApplication()).getWeatherPreferences().getStartUpdate();
		assertEquals("07:05", new SimpleDateFormat("HH:mm").format(stored));
		assertEquals("07:05", start.getSummary());
	}
}
