/*
 * Turns the numeric codes in weather replies into display text and drawable ids, and formats dates
 * for the weather pages. Every code goes through code(), which trims and parses it and gives -1
 * for anything unparseable, including null. Because of that, each lookup falls back to its default
 * instead of throwing.
 */
package com.peltebex.careoslauncher.weather.data;

import com.zallavo.downloadprovider.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 天气接口编码的转换: 风向, 风力, 天气现象及其图标; 以及星期/日期文字.
 */
public class Utils {

	private static final String[] WIND_DIRECTION = { "无持续风向", "东北风", "东风", "东南风",
			"南风", "西南风", "西风", "西北风", "北风", "旋转风" };

	private static final String[] WIND_SCALE = { "微风", "3-4级", "4-5级", "5-6级", "6-7级",
			"7-8级", "8-9级", "9-10级", "10-11级", "11-12级" };

	// 天气现象编码 00~31, 53 霾, 99 无
	private static final String[] PHENOMENON = { "晴", "多云", "阴", "阵雨", "雷阵雨",
			"雷阵雨伴有冰雹", "雨夹雪", "小雨", "中雨", "大雨", "暴雨", "大暴雨", "特大暴雨",
			"阵雪", "小雪", "中雪", "大雪", "暴雪", "雾", "冻雨", "沙尘暴", "小到中雨",
			"中到大雨", "大到暴雨", "暴雨到大暴雨", "大暴雨到特大暴雨", "小到中雪", "中到大雪",
			"大到暴雪", "浮尘", "扬沙", "强沙尘暴" };

	private static final int[] IMAGE = { R.drawable.ic_00, R.drawable.ic_01,
			R.drawable.ic_02, R.drawable.ic_03, R.drawable.ic_04, R.drawable.ic_05,
			R.drawable.ic_06, R.drawable.ic_07, R.drawable.ic_08, R.drawable.ic_09,
			R.drawable.ic_10, R.drawable.ic_11, R.drawable.ic_12, R.drawable.ic_13,
			R.drawable.ic_14, R.drawable.ic_15, R.drawable.ic_16, R.drawable.ic_17,
			R.drawable.ic_18, R.drawable.ic_19, R.drawable.ic_20, R.drawable.ic_21,
			R.drawable.ic_22, R.drawable.ic_23, R.drawable.ic_24, R.drawable.ic_25,
			R.drawable.ic_26, R.drawable.ic_27, R.drawable.ic_28, R.drawable.ic_29,
			R.drawable.ic_30, R.drawable.ic_31 };

	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六" };

	/**
	 * A null argument throws inside trim, and that exception is caught like a bad number, so
	 * callers never see an exception. For example, " 7 " gives 7.
	 */
	private static int code(String code) {
		try {
			return Integer.parseInt(code.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public static String getWindDirection(String code) {
		int i = code(code);
		return i >= 0 && i < WIND_DIRECTION.length ? WIND_DIRECTION[i] : "";
	}

	public static String getWindScale(String code) {
		int i = code(code);
		return i >= 0 && i < WIND_SCALE.length ? WIND_SCALE[i] : "";
	}

	/**
	 * Code 53 lies outside the 0..31 table, so it is checked first. Any other out-of-range code,
	 * or -1, gives "N/A", while the wind lookups give an empty string instead.
	 */
	public static String getWeatherPhenomenon(String code) {
		int i = code(code);
		if (i == 53) {
			return "霾";
		}
		return i >= 0 && i < PHENOMENON.length ? PHENOMENON[i] : "N/A";
	}

	/**
	 * 天气图标; isNight 为 true 时晴, 多云, 阵雨, 阵雪, 雾用夜间图标.
	 */
	public static int getWeatherImage(String code, boolean isNight) {
		// Night icons replace only codes 0, 1, 3, 13 and 18. Every other code, at night as well,
		// falls through to the shared lookup, where 53 and out-of-range codes get their own icons.
		int i = code(code);
		if (isNight) {
			switch (i) {
			case 0: return R.drawable.ic_001;
			case 1: return R.drawable.ic_011;
			case 3: return R.drawable.ic_031;
			case 13: return R.drawable.ic_131;
			case 18: return R.drawable.ic_181;
			}
		}
		if (i == 53) {
			return R.drawable.ic_53;
		}
		return i >= 0 && i < IMAGE.length ? IMAGE[i] : R.drawable.ic_99;
	}

	/** 页头日期, 如 "12月14日 星期一" */
	public static String getWeek(long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives an index
		// into WEEK, whose first entry is Sunday.
		return new SimpleDateFormat("M月d日").format(cal.getTime()) + " "
				+ WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 第 day 天 (0 今天) 的星期 */
	public static String getDay(long time, int day) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		// Adding days through Calendar rolls over month and year ends. For example, day 2 from the
		// 31st lands on the 2nd of the next month.
		cal.add(Calendar.DAY_OF_MONTH, day);
		return WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** 发布时间 "HH:mm" */
	public static String getDayTime() {
		return new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
	}
}
