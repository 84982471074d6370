/*
 * Checks, under Robolectric, the weather feature's plain rules: WeatherHelper.parseWeatherInfo
 * turning a forecast JSON and a current-conditions JSON into a WeatherInfo, Utils turning wind,
 * scale and phenomenon codes into Chinese words and drawables, and WeatherLunarCalendar naming the
 * lunar day of a date. The evening test relies on the helper keeping a temperature range from one
 * parse to the next.
 */
package com.peltebex.careoslauncher.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.weather.data.Utils;
import com.peltebex.careoslauncher.weather.data.WeatherHelper;
import com.peltebex.careoslauncher.weather.data.WeatherInfo;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The rules the weather screens and service rest on: reading the server's answers, the codes, the lunar date. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
	private Context mContext;

	/**
	 * Current conditions: l1 and l2 give the 21° and 60% asserted below, and the wind comes out as
	 * plain 微风.
	 */
	private static final String NOW = "{\"l\":{\"l1\":\"21\",\"l2\":\"60\",\"l3\":\"0\",\"l4\":\"3\",\"l7\":\"08:30\"}}";

	/**
	 * Three forecast days, the given day0 first; in the fixed day 1 the codes "4" and "2" read as
	 * 南风4-5级.
	 */
	private static String forecast(String day0) {
		return "{\"c\":{\"c1\":\"101280601\",\"c3\":\"深圳\"},\"f\":{\"f1\":[" + day0
				+ ",{\"fa\":\"07\",\"fb\":\"07\",\"fc\":\"24\",\"fd\":\"18\",\"fe\":\"4\",\"ff\":\"4\",\"fg\":\"2\",\"fh\":\"2\"}"
				+ ",{\"fa\":\"53\",\"fb\":\"00\",\"fc\":\"20\",\"fd\":\"15\",\"fe\":\"8\",\"ff\":\"8\",\"fg\":\"0\",\"fh\":\"0\"}]}}";
	}

	@Before
	public void setUp() throws Exception {
		Host.install();
		mContext = RuntimeEnvironment.getApplication();
	}

	@Test
	public void parseReadsNowAndThreeDays() {
		// fa "01" and fb "03" read as 多云转阵雨, fa also giving the now weather; fd~fc makes "19~26".
		WeatherInfo info = WeatherHelper.parseWeatherInfo(mContext, forecast(
				"{\"fa\":\"01\",\"fb\":\"03\",\"fc\":\"26\",\"fd\":\"19\",\"fe\":\"1\",\"ff\":\"1\",\"fg\":\"1\",\"fh\":\"1\"}"), NOW);
		assertEquals("21\u00b0", info.getTempNow());
		assertEquals("60%", info.getHumidityNow());
		assertEquals("微风", info.getWindNow()); // scale "0" drops the direction
		assertEquals("多云", info.getWeatherNow());
		assertEquals("多云转阵雨", info.getWeather0());
		assertEquals("19~26", info.getTemp0());
		assertEquals("南风4-5级", info.getWind1());
		assertEquals("微风", info.getWind2());
		assertEquals(53, info.getWeatherPhenomenon2());
		assertEquals(R.drawable.ic_53, info.getWeatherImage2());
		assertTrue(info.getIsUpdate());
	}

	@Test
	public void eveningAnswerUsesNightWeatherAndCachedRange() {
		// The first answer leaves the range 20~27 behind; the second blanks fa and fc as an
		// evening answer does, so the now weather falls back to fb "00" with night icon ic_001,
		// and getIsUpdate turns false.
		WeatherHelper.parseWeatherInfo(mContext, forecast(
				"{\"fa\":\"00\",\"fb\":\"00\",\"fc\":\"27\",\"fd\":\"20\",\"fe\":\"1\",\"ff\":\"1\",\"fg\":\"1\",\"fh\":\"1\"}"), NOW);
		WeatherInfo info = WeatherHelper.parseWeatherInfo(mContext, forecast(
				"{\"fa\":\"\",\"fb\":\"00\",\"fc\":\"\",\"fd\":\"20\",\"fe\":\"1\",\"ff\":\"1\",\"fg\":\"1\",\"fh\":\"1\"}"), NOW);
		assertEquals("晴", info.getWeatherNow());
		assertEquals(R.drawable.ic_001, info.getWeatherImage());
		assertEquals("20~27", info.getTemp0());
		assertFalse(info.getIsUpdate());
	}

	@Test
	public void emptyOrBrokenAnswers() {
		// Both an empty forecast and one with no f part give null.
		assertNull(WeatherHelper.parseWeatherInfo(mContext, "", NOW));
		assertNull(WeatherHelper.parseWeatherInfo(mContext, "{\"c\":{}}", "{}"));
	}

	@Test
	public void codesTurnIntoWords() {
		assertEquals("东北风", Utils.getWindDirection("1"));
		assertEquals("旋转风", Utils.getWindDirection("9"));
		assertEquals("11-12级", Utils.getWindScale("9"));
		assertEquals("雷阵雨伴有冰雹", Utils.getWeatherPhenomenon("05"));
		assertEquals("霾", Utils.getWeatherPhenomenon("53"));
		// true picks the night picture where one exists: 18 gets ic_181, while 02 keeps ic_02.
		assertEquals(R.drawable.ic_17, Utils.getWeatherImage("17", false));
		assertEquals(R.drawable.ic_181, Utils.getWeatherImage("18", true));
		assertEquals(R.drawable.ic_02, Utils.getWeatherImage("02", true));
		assertEquals(R.drawable.ic_99, Utils.getWeatherImage("99", false));
	}

	/**
	 * Local noon on the date; Calendar months start at 0.
	 */
	private static long day(int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, day, 12, 0, 0);
		return cal.getTimeInMillis();
	}

	@Test
	public void lunarDate() {
		// New Year's day, its eve, a leap month and the eleventh month.
		assertEquals("农历正月初一", WeatherLunarCalendar.getDay(day(2024, 2, 10)));
		assertEquals("农历八月十五", WeatherLunarCalendar.getDay(day(2024, 9, 17)));
		assertEquals("农历闰二月初十", WeatherLunarCalendar.getDay(day(2023, 3, 31)));
		assertEquals("农历腊月三十", WeatherLunarCalendar.getDay(day(2024, 2, 9)));
		assertEquals("农历冬月廿一", WeatherLunarCalendar.getDay(day(2024, 12, 21)));
	}
}
