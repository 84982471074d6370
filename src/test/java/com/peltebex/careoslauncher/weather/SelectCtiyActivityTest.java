/*
 * Robolectric tests for the city list screen. They search and add, drag to reorder, tap to make a
 * city current, delete, and add the located city. City order and the current city are read back
 * from WeatherPreferences, and the current city is always the head of the list. Dialog
 * confirmations go through the latest AlertDialog and then idle the main looper, because the
 * screen applies changes in posted work.
 */
package com.peltebex.careoslauncher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.LauncherApplication;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;
import com.zallavo.downloadprovider.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** The city list: search and add, drag to reorder, make current, delete, locate. */
@RunWith(RobolectricTestRunner.class)
public class SelectCtiyActivityTest {
	/**
	 * The application's weather preferences object, which the activity and the assertions share.
	 */
	private WeatherPreferences mPrefs;

	@Before
	public void setUp() throws Exception {
		Host.install();
		mPrefs = ((LauncherApplication) RuntimeEnvironment.getApplication()).getWeatherPreferences();
	}

	@After
	public void tearDown() {
		// The located city is a system property, so it is cleared after each test to keep it from
		// reaching later tests.
		System.clearProperty("bdlocation.city");
	}

	/**
	 * Stores the cities and makes the first one current before the activity is built; with no
	 * cities, the current city is left unchanged.
	 */
	private SelectCtiyActivity start(String... cities) {
		mPrefs.setCities(new ArrayList<String>(Arrays.asList(cities)));
		if (cities.length > 0) {
			mPrefs.setCity(cities[0]);
		}
		// visible() attaches and lays out the window, so list rows have real positions for the
		// touch events below.
		return Robolectric.buildActivity(SelectCtiyActivity.class).setup().visible().get();
	}

	/**
	 * Counts the update_weather broadcasts the application has sent so far in this test.
	 */
	private int updateBroadcasts() {
		int n = 0;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			n += "com.magcomm.action.update_weather".equals(i.getAction()) ? 1 : 0;
		}
		return n;
	}

	private void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the looper runs the work the click posted, so the preferences are updated before
		// the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void firstCityIsFoundBySearchAndHandedBack() {
		SelectCtiyActivity activity = start();
		((EditText) activity.findViewById(R.id.search_edit)).setText("深");
		// Results are published on the main looper, so it is idled before the list is read.
		ShadowLooper.idleMainLooper();
		ListView results = (ListView) activity.findViewById(R.id.search_list);
		assertEquals("深圳", results.getAdapter().getItem(0));
		shadowOf(results).performItemClick(0);

		// The first city added becomes both the only list entry and the current city, and comes
		// back under the addCity extra.
		assertEquals("[深圳]", mPrefs.getCities().toString());
		assertEquals("深圳", mPrefs.getCity());
		assertTrue(activity.isFinishing());
		assertEquals("深圳", shadowOf(activity).getResultIntent().getStringExtra("addCity"));
	}

	@Test
	public void dragTapAndDeleteKeepTheHeadAsCurrentCity() {
		SelectCtiyActivity activity = start("北京", "上海", "广州");
		ListView list = (ListView) activity.findViewById(R.id.cities_list);
		// Drag the third row onto the first.
		float x = list.getWidth() / 4f;
		// Five pixels below a row's top lands inside that row.
		float from = list.getChildAt(2).getTop() + 5;
		float to = list.getChildAt(0).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		// The gesture passes through the midpoint before reaching the first row, so the list sees
		// a drag rather than a jump.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, to, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, to, 0));
		assertEquals("[广州, 北京, 上海]", mPrefs.getCities().toString());
		// Dropping 广州 at the head makes it current and sends one update broadcast.
		assertEquals("广州", mPrefs.getCity());
		assertEquals(1, updateBroadcasts());

		// A tap on another row asks, then makes it the current city.
		shadowOf(list).performItemClick(2);
		confirm();
		// Confirming the tap on row 2 (上海) moves it to the head, which makes it current.
		assertEquals("[上海, 广州, 北京]", mPrefs.getCities().toString());
		assertEquals("上海", mPrefs.getCity());

		// Deleting the head clears its cache and makes the next city current.
		WeatherData.setUrlCache(activity, "{}", "上海");
		ShadowLooper.idleMainLooper();
		list.getChildAt(0).findViewById(R.id.delete).performClick();
		confirm();
		assertEquals("[广州, 北京]", mPrefs.getCities().toString());
		assertEquals("广州", mPrefs.getCity());
		// The cache lookup returns null once the deleted city's entry is gone.
		assertNull(WeatherData.getUrlCache(activity, "上海", false));
	}

	@Test
	public void locationEntryAddsTheLocatedCity() throws Exception {
		Host.boot(); // starts the weather service, the location's listener
		SelectCtiyActivity activity = start("北京");
		// The located name 杭州市 is added as 杭州, without its last character.
		System.setProperty("bdlocation.city", "杭州市");
		GridView hot = (GridView) activity.findViewById(R.id.citys_list);
		// The first grid entry is the location entry, not a city name.
		assertEquals(activity.getString(R.string.weather_location), hot.getAdapter().getItem(0));
		shadowOf(hot).performItemClick(0);
		ShadowLooper.idleMainLooper();
		assertEquals("[北京, 杭州]", mPrefs.getCities().toString());
		// The located city is added at the end, and the current city stays 北京.
		assertEquals("北京", mPrefs.getCity());
	}
}
