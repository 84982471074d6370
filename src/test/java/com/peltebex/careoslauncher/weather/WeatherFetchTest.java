/*
 * Robolectric tests for GetWeatherTask fetching one city. The task caches the daily and "_now"
 * answers under the city's name and reports to a handler. The test handler records each message's
 * what code on the main looper. WeatherHelper parses the cached answers to check their fields. A
 * city outside the known table fails and caches nothing.
 */
package com.peltebex.careoslauncher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherHelper;
import com.peltebex.careoslauncher.weather.data.WeatherInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** One city's weather fetched from the weather server through GetWeatherTask. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFetchTest {
	private Context mContext;
	private final List<Integer> mMessages = new ArrayList<Integer>();
	/**
	 * Bound to the main looper, so recorded messages appear only after the looper is idled.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			mMessages.add(msg.what);
		}
	};

	@Before
	public void setUp() throws Exception {
		Host.install();
		mContext = RuntimeEnvironment.getApplication();
	}

	private void fetch(String city) throws Exception {
		GetWeatherTask task = new GetWeatherTask(mContext, mHandler, city);
		task.execute();
		// get() blocks until the background work finishes; idling the main looper then delivers
		// the handler messages.
		task.get();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void fetchCachesBothAnswersAndReportsSuccess() throws Exception {
		fetch("深圳");
		// Exactly one message, code 3, is sent on success.
		assertEquals("[3]", mMessages.toString());
		WeatherInfo info = WeatherHelper.parseWeatherInfo(mContext,
				WeatherData.getUrlCache(mContext, "深圳", false),
				WeatherData.getUrlCache(mContext, "深圳_now", false));
		assertEquals("深圳", info.getCity());
		// The current temperature ends with a degree sign.
		assertTrue(info.getTempNow().endsWith("\u00b0"));
		assertEquals("65%", info.getHumidityNow());
		// temp2 is either a range like "-3~5" or a single number, each part possibly negative.
		assertTrue(info.getTemp2().matches("-?\\d+~-?\\d+|-?\\d+"));
	}

	@Test
	public void cityOutsideTheTableFailsAndCachesNothing() throws Exception {
		fetch("Atlantis");
		// Code 4 reports the failure, and no cache entry is written for the city.
		assertEquals("[4]", mMessages.toString());
		assertNull(WeatherData.getUrlCache(mContext, "Atlantis", false));
	}
}
