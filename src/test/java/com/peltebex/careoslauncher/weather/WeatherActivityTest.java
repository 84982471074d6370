/*
 * Robolectric tests for WeatherActivity's city pages. Setup runs AsyncTask background work on the
 * calling thread and resets the activity's static flags. It then stores two cities with 深圳 current
 * and starts the activity, which fetches on start. Expected values come from parsing the same
 * cached answers the pages show. Other tests cover the city-list round trip, the home widget
 * update, and the today tile on pages bound in a different order.
 */
package com.peltebex.careoslauncher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.Launcher;
import com.peltebex.careoslauncher.LauncherApplication;
import com.peltebex.careoslauncher.weather.android.ViewPager;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherHelper;
import com.peltebex.careoslauncher.weather.data.WeatherInfo;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/** The city pages, fetched from the weather server on start, with the day details. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {
	private WeatherActivity mActivity;

	@Before
	public void setUp() throws Exception {
		Host.install();
		// Running background work on the calling thread makes execute() finish before the next
		// line.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// These fields are static, so they are reset to keep one test's fetch state out of the
		// next.
		WeatherActivity.isWeatherUpdate = false;
		WeatherActivity.failCount = 0;
		WeatherPreferences prefs = ((LauncherApplication) RuntimeEnvironment.getApplication()).getWeatherPreferences();
		prefs.setCities(new ArrayList<String>(Arrays.asList("深圳", "北京")));
		prefs.setCity("深圳");
		mActivity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		// Idling delivers the posted fetch results and the success toast before each test starts.
		ShadowLooper.idleMainLooper();
	}

	private String text(int page, int id) {
		// Reads from the adapter's views list by page index, so pages that are not on screen can
		// be checked too.
		CityPagerAdapter adapter = (CityPagerAdapter) pager().getAdapter();
		return ((TextView) adapter.views.get(page).findViewById(id)).getText().toString();
	}

	private ViewPager pager() {
		return (ViewPager) mActivity.findViewById(R.id.weather_view);
	}

	private WeatherInfo cached(String city) {
		// Parses the two cache entries, the city and the city plus "_now", the way the app
		// combines them.
		return WeatherHelper.parseWeatherInfo(mActivity, WeatherData.getUrlCache(mActivity, city, false),
				WeatherData.getUrlCache(mActivity, city + "_now", false));
	}

	@Test
	public void startFetchesTheCurrentCityAndShowsItsPage() {
		assertEquals(mActivity.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
		WeatherInfo info = cached("深圳");
		assertEquals("深圳", text(0, R.id.title_city_name));
		assertEquals(info.getTempNow(), text(0, R.id.temperature));
		assertEquals("Humidity 65%", text(0, R.id.humidity));
		assertEquals(info.getWeather1(), text(0, R.id.climate_tom));
		// The third-day tile shows temp2 followed by ℃.
		assertEquals(info.getTemp2() + "℃", text(0, R.id.temperature_third));
		assertTrue(text(0, R.id.lunar_calendar).startsWith("农历"));
		assertTrue(text(0, R.id.time).matches("\\d\\d:\\d\\d released"));

		// Tapping the third day shows its detail in the main area.
		((CityPagerAdapter) pager().getAdapter()).views.get(0).findViewById(R.id.weather_third).performClick();
		// After the tap, the main area shows the third day's temp2 followed by ° and hides the
		// humidity line.
		assertEquals(info.getTemp2() + "°", text(0, R.id.temperature));
		assertEquals(View.INVISIBLE,
				((CityPagerAdapter) pager().getAdapter()).views.get(0).findViewById(R.id.humidity).getVisibility());
	}

	@Test
	public void titleOpensCityListAndItsResultShowsThatCity() {
		((CityPagerAdapter) pager().getAdapter()).views.get(0).findViewById(R.id.title_city_name).performClick();
		// Tapping the title starts SelectCtiyActivity for a result.
		Intent started = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		assertEquals(SelectCtiyActivity.class.getName(), started.getComponent().getClassName());

		// Returning addCity 北京 moves the pager to that city's page, which shows its cached
		// weather.
		shadowOf(mActivity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("addCity", "北京"));
		ShadowLooper.idleMainLooper();
		assertEquals(1, pager().getCurrentItem());
		assertEquals("北京", text(1, R.id.title_city_name));
		assertEquals(cached("北京").getWeatherNow(), text(1, R.id.climate));
	}

	@Test
	public void firstCityPickedReachesTheHomeWidget() throws Exception {
		WeatherPreferences prefs = ((LauncherApplication) RuntimeEnvironment.getApplication()).getWeatherPreferences();
		// With no cities and current city "N/A", the activity opens the city list at once.
		prefs.setCities(new ArrayList<String>());
		prefs.setCity("N/A");
		Host.boot();
		// The launcher is built first so it is alive to receive the weather update when the city
		// is chosen.
		Launcher home = Robolectric.buildActivity(Launcher.class).setup().get();
		mActivity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
		Intent started = shadowOf(mActivity).getNextStartedActivityForResult().intent;
		SelectCtiyActivity select = Robolectric.buildActivity(SelectCtiyActivity.class, started).setup().get();
		GridView hot = (GridView) select.findViewById(R.id.citys_list);
		// Item 0 of the hot-city grid is the location entry, so item 1 is the first real city.
		String city = (String) hot.getAdapter().getItem(1);
		shadowOf(hot).performItemClick(1);
		// The selection screen's own result intent is handed back, as the framework would do.
		shadowOf(mActivity).receiveResult(started, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		ShadowLooper.idleMainLooper();

		mActivity.finish(); // back to home
		// The home widget shows the chosen city and its cached current weather.
		assertEquals(city, ((TextView) home.findViewById(R.id.city_widget)).getText().toString());
		assertEquals(cached(city).getWeatherNow(), ((TextView) home.findViewById(R.id.weather_notify)).getText().toString());
	}

	/** A zone where it is now the given hour. */
	private static TimeZone zoneAt(int hour) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// The result is the zone offset in minutes, kept within −720 to 719. Adding 36 h keeps the
		// left side positive. For example, at UTC 03:30 with hour 20: (1200 − 210 + 2160) % 1440 −
		// 720 = −450, which is GMT−07:30.
		int offset = (hour * 60 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 36 * 60) % (24 * 60) - 12 * 60;
		// The sign is written separately, and the absolute value gives hours and minutes, so −450
		// becomes "GMT-07:30".
		return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
	}

	private void fetch(String city) {
		// No handler is passed, so only the cached answer and the activity's state are affected.
		new GetWeatherTask(mActivity, null, city).execute();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void todayTapFollowsThisPagesDataNotTheLastBoundPage() {
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(zoneAt(20));
			// With the default zone at 20:00, the cached answer for 北京 is an evening one.
			fetch("北京"); // an evening answer, without today's day part: stale by the next morning
			// Changing the default zone to 10:00 makes the same cached data read as the next
			// morning.
			TimeZone.setDefault(zoneAt(10));
			fetch("深圳");
			// A new activity builds its pages from the two cached answers.
			mActivity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
			ShadowLooper.idleMainLooper();
			pager().setCurrentItem(1, false);
			pager().setCurrentItem(0, false); // 北京's page was bound last
			CityPagerAdapter adapter = (CityPagerAdapter) pager().getAdapter();
			adapter.views.get(0).findViewById(R.id.weather_today).performClick();
			// The first argument is the failure message, so a failed check shows the actual text.
			assertTrue(text(0, R.id.week_today), text(0, R.id.week_today).startsWith(mActivity.getString(R.string.today)));
			adapter.views.get(1).findViewById(R.id.weather_today).performClick(); // 深圳's page was bound last
			// The stale page's today tile shows the yesterday label, so each tap uses its own
			// page's data.
			assertTrue(text(1, R.id.week_today), text(1, R.id.week_today).startsWith(mActivity.getString(R.string.yesterday_weather)));
		} finally {
			// The default zone is global to the JVM and is restored for the tests that follow.
			TimeZone.setDefault(zone);
		}
	}
}
