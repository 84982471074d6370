/*
 * Drives WeatherUpdateService under Robolectric: each test seeds WeatherPreferences, creates the
 * service, sends broadcasts and idles the main looper so that their handling ends before the
 * asserts. AsyncTasks run inline, and local time is moved to about noon, which keeps minute-sized
 * windows around now within one day. Outcomes are read from WeatherData's URL cache, from the
 * preferences and from the static WeatherActivity.failCount.
 */
package com.peltebex.careoslauncher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.LauncherApplication;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherHelper;
import com.peltebex.careoslauncher.weather.data.WeatherInfo;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;
import com.peltebex.careoslauncher.weather.server.WeatherUpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/** Background refresh on TIME_TICK within the settings' window and interval, and its back-off. */
@RunWith(RobolectricTestRunner.class)
public class WeatherUpdateServiceTest {
	private static final long MINUTE = 60 * 1000;
	private Application mApp;
	private WeatherPreferences mPrefs;
	private TimeZone mZone;

	@Before
	public void setUp() throws Exception {
		Host.install();
		// Runs every AsyncTask on the calling thread, so a fetch started by a broadcast is done
		// once idleMainLooper returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// failCount is static, so it would otherwise carry over between tests.
		WeatherActivity.failCount = 0;
		// A zone where it is now about noon, so that update windows around now stay within one day.
		mZone = TimeZone.getDefault();
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// Minutes from UTC to noon: 03:20 UTC gives 720 - 200 = 520, zone GMT+08:40; 18:45 UTC
		// gives -405, zone GMT-06:45.
		int offset = 12 * 60 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:%02d", offset / 60, Math.abs(offset % 60))));
		mApp = RuntimeEnvironment.getApplication();
		mPrefs = ((LauncherApplication) mApp).getWeatherPreferences();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(mZone);
	}

	/**
	 * One city, a last update sinceLastUpdate ago, and a window from 11 minutes before now to 60
	 * after; idling runs what the new service posted.
	 */
	private ServiceController<WeatherUpdateService> service(String city, long sinceLastUpdate) {
		mPrefs.setCities(new ArrayList<String>(Arrays.asList(city)));
		mPrefs.setCity(city);
		mPrefs.setTimeMark(System.currentTimeMillis() - sinceLastUpdate);
		mPrefs.setStartUpdate(System.currentTimeMillis() - 11 * MINUTE);
		mPrefs.setStopUpdate(System.currentTimeMillis() + 60 * MINUTE);
		ServiceController<WeatherUpdateService> controller = Robolectric.buildService(WeatherUpdateService.class).create();
		ShadowLooper.idleMainLooper();
		return controller;
	}

	private void broadcast(String action) {
		mApp.sendBroadcast(new Intent(action));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void timeTickInWindowFetchesAndWritesTheSummary() {
		// 31 minutes since the last update passes the 30-minute interval, and now lies inside the
		// window, so the tick fetches.
		service("深圳", 31 * MINUTE);
		broadcast(Intent.ACTION_TIME_TICK);
		// The answers are cached under the city and under the city plus "_now"; the summary must
		// match what parsing them gives.
		WeatherInfo info = WeatherHelper.parseWeatherInfo(mApp, WeatherData.getUrlCache(mApp, "深圳", false),
				WeatherData.getUrlCache(mApp, "深圳_now", false));
		assertEquals("深圳", info.getCity());
		assertEquals(info.getWeatherNow(), mPrefs.getSimpleClimate());
		assertEquals(info.getTempNow(), mPrefs.getSimpleTemperature());
		assertEquals(info.getWeatherImage(), mPrefs.getSimpleImage());
		assertTrue(System.currentTimeMillis() - mPrefs.getTimeMark() < MINUTE);
	}

	@Test
	public void timeTickOutsideIntervalOrWindowOrInManualModeDoesNotFetch() {
		service("深圳", 29 * MINUTE);
		broadcast(Intent.ACTION_TIME_TICK); // interval "1" is 30 minutes
		// The last update is now old enough, so each tick below is stopped only by the condition
		// it names.
		mPrefs.setTimeMark(System.currentTimeMillis() - 61 * MINUTE);
		mPrefs.setStartUpdate(System.currentTimeMillis() + 5 * MINUTE);
		broadcast(Intent.ACTION_TIME_TICK); // before the window
		mPrefs.setStartUpdate(System.currentTimeMillis());
		mPrefs.setStopUpdate(System.currentTimeMillis());
		broadcast(Intent.ACTION_TIME_TICK); // the window's own minutes count as outside
		mPrefs.setStartUpdate(System.currentTimeMillis() - 11 * MINUTE);
		mPrefs.setStopUpdate(System.currentTimeMillis() + 60 * MINUTE);
		PreferenceManager.getDefaultSharedPreferences(mApp).edit().putString("update_style", "0").commit();
		broadcast(Intent.ACTION_TIME_TICK); // manual updates only
		// One check covers all four ticks: any fetch would have filled the cache.
		assertNull(WeatherData.getUrlCache(mApp, "深圳", false));

		PreferenceManager.getDefaultSharedPreferences(mApp).edit().putString("update_style", "1")
				.putString("update_interval", "4").commit();
		broadcast(Intent.ACTION_TIME_TICK); // 4 half hours
		assertNull(WeatherData.getUrlCache(mApp, "深圳", false));
		// Interval "4" is 120 minutes: 61 minutes blocked the tick above, and 121 lets this one
		// fetch.
		mPrefs.setTimeMark(System.currentTimeMillis() - 121 * MINUTE);
		broadcast(Intent.ACTION_TIME_TICK);
		assertNotNull(WeatherData.getUrlCache(mApp, "深圳", false));
	}

	@Test
	public void repeatedFailuresBackOffFiveThenThirtyMinutes() {
		// An unknown city makes the start command's update fail, leaving the count at 4 and the
		// fail flag set.
		service("Atlantis", 0).startCommand(0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(4, WeatherActivity.failCount);
		assertTrue(mPrefs.getUpdateFail());

		// Within five minutes of the last failure, an update request does nothing, so the count
		// stays 4.
		broadcast("com.magcomm.action.update_weather");
		assertEquals(4, WeatherActivity.failCount);
		// Six minutes on, the request clears the flag.
		mPrefs.setFailTime(System.currentTimeMillis() - 6 * MINUTE);
		broadcast("com.magcomm.action.update_weather");
		assertFalse(mPrefs.getUpdateFail());

		broadcast("com.magcomm.action.update_weather");
		assertEquals(5, WeatherActivity.failCount);
		assertTrue(mPrefs.getUpdateFail());
		// With five failures the pause is 30 minutes: 6 minutes keeps the flag, and 31 clears it
		// and resets the count to 0.
		mPrefs.setFailTime(System.currentTimeMillis() - 6 * MINUTE);
		broadcast("com.magcomm.action.update_weather");
		assertTrue(mPrefs.getUpdateFail());
		mPrefs.setFailTime(System.currentTimeMillis() - 31 * MINUTE);
		broadcast("com.magcomm.action.update_weather");
		assertFalse(mPrefs.getUpdateFail());
		assertEquals(0, WeatherActivity.failCount);
	}

	@Test
	public void storedNACityIsNoCity() {
		ServiceController<WeatherUpdateService> controller = service("深圳", 31 * MINUTE);
		// new String makes an object other than the literal "N/A", so the service must compare by
		// content to treat it as no city.
		mPrefs.setCity(new String("N/A")); // as read back from the stored file
		broadcast(Intent.ACTION_TIME_TICK);
		// No failure is counted, so no fetch was tried.
		assertEquals(0, WeatherActivity.failCount);
		assertNull(((WeatherUpdateService.WeatherBinder) controller.get().onBind(null)).getCity());
	}

	@Test
	public void bootStartsTheServiceAndItsDestroyRestartsIt() {
		// getNextStartedService takes starts in order, so the queue is emptied first.
		shadowOf(mApp).clearStartedServices(); // the application starts its own ones
		new BootBroadcastReceiver().onReceive(mApp, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(WeatherUpdateService.class.getName(),
				shadowOf(mApp).getNextStartedService().getComponent().getClassName());

		// The boot's start was taken above, so the next one must come from the service's destroy.
		service("深圳", 0).destroy();
		ShadowLooper.idleMainLooper();
		assertEquals(WeatherUpdateService.class.getName(),
				shadowOf(mApp).getNextStartedService().getComponent().getClassName());
	}
}
