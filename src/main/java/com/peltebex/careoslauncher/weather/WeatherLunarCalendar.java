package com.peltebex.careoslauncher.weather;

import android.icu.util.ChineseCalendar;

/**
 * 农历日期文字, 如 "农历十月廿四".
 */
public class WeatherLunarCalendar {

	private static final String[] MONTH = { "正", "二", "三", "四", "五", "六", "七", "八",
			"九", "十", "冬", "腊" };
	private static final String[] TEN = { "初", "十", "廿", "三" };
	private static final String[] DIGIT = { "十", "一", "二", "三", "四", "五", "六", "七",
			"八", "九" };

	public static String getDay(long time) {
		ChineseCalendar cal = new ChineseCalendar();
		cal.setTimeInMillis(time);
		int month = cal.get(ChineseCalendar.MONTH);
		int day = cal.get(ChineseCalendar.DAY_OF_MONTH);
		String leap = cal.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
		String dayText;
		if (day == 10) {
			dayText = "初十";
		} else if (day == 20) {
			dayText = "二十";
		} else if (day == 30) {
			dayText = "三十";
		} else {
			dayText = TEN[day / 10] + DIGIT[day % 10];
		}
		return "农历" + leap + MONTH[month] + "月" + dayText;
	}
}
