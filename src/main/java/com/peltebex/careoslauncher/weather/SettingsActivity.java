/*
 * Shows the weather update settings from an XML preference screen and keeps three HH:mm time
 * entries in step with WeatherPreferences. refresh() copies stored values into summaries and
 * registers this activity as change listener, and both onCreate and onResume call it. Tapping a
 * time entry rebuilds a TimePickerDialog seeded from that entry's summary. onTimeSet then stores
 * the chosen time as today's timestamp and rewrites the summary, using the static timePickerId to
 * find the entry.
 */
package com.peltebex.careoslauncher.weather;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TimePicker;

import com.peltebex.careoslauncher.LauncherApplication;
import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SettingsActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener, TimePickerDialog.OnTimeSetListener {

	/**
	 * Summaries hold the HH:mm text, and onCreateDialog parses it back to seed the picker, so
	 * every summary written must keep that pattern.
	 */
	private Preference mStartTimePref, mStopTimePref, mSpeechTimePref;
	
	private ListPreference mUpdateIntervalPref;

	/**
	 * Id of the last picker built by onCreateDialog; setTime reads it to pick the entry and stored
	 * value to update. Static, so it is shared by all instances of this activity.
	 */
	private static int timePickerId;
	
	private static final int DIALOG_START_TIMEPICKER = 0;
	private static final int DIALOG_STOP_TIMEPICKER = 1;
	private static final int DIALOG_SPEECH_TIMEPICKER = 2;

	/**
	 * refresh() looks preferences up by these keys, so they must match the keys in the settings
	 * XML; a key absent there makes findPreference return null.
	 */
	public static final String KEY_UPDATE_STYLE = "update_style";
	public static final String KEY_UPDATE_INTERVAL = "update_interval";
	public static final String KEY_START_UPDATE = "start_update";
	public static final String KEY_STOP_UPDATE = "stop_update";
	
	private static final String KEY_SPEECH_TIME = "speech_time";

	private LauncherApplication mApplication;
	private WeatherPreferences mPrefs;

	private static long time = 0;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preferences must be inflated here, before refresh() looks them up by key. It runs
		// here too, as a restored time picker's onCreateDialog comes before onResume.
		addPreferencesFromResource(R.xml.settings);

		// getActionBar() returns null when the window has no action bar, hence the check before
		// setting home-as-up.
		ActionBar actionBar = getActionBar();

		mApplication = (LauncherApplication) getApplication();
		mPrefs = mApplication.getWeatherPreferences();
		refresh();

		if (actionBar != null) {

			// The mask limits the change to DISPLAY_HOME_AS_UP; the resulting tap arrives in
			// onOptionsItemSelected as android.R.id.home.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP,
					ActionBar.DISPLAY_HOME_AS_UP);
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads stored values so summaries and enabled states match changes made while the
		// activity was paused.
		refresh();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		if (KEY_START_UPDATE.equals(preference.getKey())) {
			// Removing the dialog first makes onCreateDialog run again. That reseeds the picker
			// from the current summary and sets timePickerId to this id.
			removeDialog(DIALOG_START_TIMEPICKER);
			showDialog(DIALOG_START_TIMEPICKER);
		} else if(KEY_STOP_UPDATE.equals(preference.getKey())){
			removeDialog(DIALOG_STOP_TIMEPICKER);
			showDialog(DIALOG_STOP_TIMEPICKER);
		}else if(KEY_SPEECH_TIME.equals(preference.getKey())){
			removeDialog(DIALOG_SPEECH_TIMEPICKER);
			showDialog(DIALOG_SPEECH_TIMEPICKER);
		}

		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	private void setTime(Preference preference) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		String summary = (String) preference.getSummary();
		try {
			sdf.parse(summary);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		// Sets the summary to the picked entry's label; entry index 0 disables the interval, start
		// and stop entries and any other index enables them. refresh() instead tests the value
		// "0", so the two agree only while the first entry's value is "0".
		if (KEY_UPDATE_STYLE.equals(preference.getKey())) {
			ListPreference listPref = (ListPreference) preference;
			int index = listPref.findIndexOfValue((String) newValue);
			listPref.setSummary(listPref.getEntries()[index]);

			boolean isEnable = index != 0;

			mUpdateIntervalPref.setEnabled(isEnable);
			mStartTimePref.setEnabled(isEnable);
			mStopTimePref.setEnabled(isEnable);

		} else if (KEY_UPDATE_INTERVAL.equals(preference.getKey())) {
			ListPreference listPref = (ListPreference) preference;
			int index = listPref.findIndexOfValue((String) newValue);
			mUpdateIntervalPref.setSummary(listPref.getEntries()[index]);
		} 

		return true;
	}

	/**
	 * Binds every preference by key, shows stored values as summaries and registers this activity
	 * as change listener. Times are formatted as local HH:mm, so only hour and minute show: a
	 * start time stored at 07:30 on any day becomes "07:30".
	 */
	private void refresh() {

		ListPreference listPref = (ListPreference) findPreference(KEY_UPDATE_STYLE);
		listPref.setSummary(listPref.getEntry());
		listPref.setOnPreferenceChangeListener(this);

		mUpdateIntervalPref = (ListPreference) findPreference(KEY_UPDATE_INTERVAL);
		mUpdateIntervalPref.setSummary(mUpdateIntervalPref.getEntry());
		mUpdateIntervalPref.setOnPreferenceChangeListener(this);
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		
		mStartTimePref = findPreference(KEY_START_UPDATE);
		time = mPrefs.getStartUpdate();
		mStartTimePref.setSummary(sdf.format(time));
		mStartTimePref.setOnPreferenceChangeListener(this);

		
		mStopTimePref = findPreference(KEY_STOP_UPDATE);
		time = mPrefs.getStopUpdate();
		mStopTimePref.setSummary(sdf.format(time));
		mStopTimePref.setOnPreferenceChangeListener(this);
		
		mSpeechTimePref = findPreference(KEY_SPEECH_TIME);
		time = mPrefs.getSpeechTimeUpdate();
		mSpeechTimePref.setSummary(sdf.format(time));
		mSpeechTimePref.setOnPreferenceChangeListener(this);
		mSpeechTimePref.setEnabled(true);

		// Style value "0" turns the interval, start and stop entries off; any other value turns
		// them on. The speech entry is left enabled either way.
		boolean isEnable = !listPref.getValue().equals("0");
		mUpdateIntervalPref.setEnabled(isEnable);
		mStartTimePref.setEnabled(isEnable);
		mStopTimePref.setEnabled(isEnable);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		timePickerId = id;

		Date date = null;
		String summary = null;
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		
		// The picker is seeded from the summary text, not from WeatherPreferences, so refresh()
		// must already have run.
		if (timePickerId == DIALOG_START_TIMEPICKER) {
			summary = (String) mStartTimePref.getSummary();
		} else if (timePickerId == DIALOG_STOP_TIMEPICKER) {
			summary = (String) mStopTimePref.getSummary();
		}else if (timePickerId == DIALOG_SPEECH_TIMEPICKER) {
			summary = (String) mSpeechTimePref.getSummary();
		}

		try {
			// Parsing "07:30" yields a Date on the epoch day at 07:30 local time; only its hour 7
			// and minute 30 are used below, and the final true makes the picker 24-hour.
			date = sdf.parse(summary);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		TimePickerDialog timePickerDialog = new TimePickerDialog(
				SettingsActivity.this, SettingsActivity.this,
				date.getHours(), date.getMinutes(), true);
		
		if (timePickerId == DIALOG_START_TIMEPICKER) {
			timePickerDialog.setTitle(R.string.setting_start_update_time);
		} else if (timePickerId == DIALOG_STOP_TIMEPICKER) {
			timePickerDialog.setTitle(R.string.setting_stop_update_time);
		}else if (timePickerId == DIALOG_SPEECH_TIMEPICKER) {
			timePickerDialog.setTitle(R.string.launcher_speech_time);
		}
		
		return timePickerDialog;

	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

		setTime(hourOfDay, minute);

	}

	/**
	 * Builds today's date at the chosen hour and minute with seconds and milliseconds zeroed, so
	 * the stored value carries today's date. Choosing 22:05 stores today at 22:05:00.000 local and
	 * shows "22:05".
	 */
	private void setTime(int hourOfDay, int minute) {

		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		time = calendar.getTimeInMillis();
		// onPreferenceTreeClick removes and rebuilds the dialog on every tap, so timePickerId
		// matches the picker that delivered this time.
		if (timePickerId == DIALOG_START_TIMEPICKER) {
			mStartTimePref.setSummary(new SimpleDateFormat("HH:mm").format(time));
			mPrefs.setStartUpdate(time);
		} else if (timePickerId == DIALOG_STOP_TIMEPICKER) {
			mStopTimePref.setSummary(new SimpleDateFormat("HH:mm").format(time));
			mPrefs.setStopUpdate(time);
		}
		else if (timePickerId == DIALOG_SPEECH_TIMEPICKER) {
			mSpeechTimePref.setSummary(new SimpleDateFormat("HH:mm").format(time));
			mPrefs.setSpeechTimeUpdate(time);
		}

	}

}
