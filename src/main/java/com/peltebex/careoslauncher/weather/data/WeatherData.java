/*
 * Caches reply text in a private SharedPreferences file. Each value is stored under its key, and
 * its write time in milliseconds under key + "_time". setUrlCache writes both with a synchronous
 * commit and clearUrlCache removes both. getUrlCache can treat entries older than 30 minutes as
 * absent.
 */
package com.peltebex.careoslauncher.weather.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 天气接口应答的缓存, 以城市名 (实况为 城市名+"_now") 为键, 并记下写入时间.
 */
public class WeatherData {

	private static final String CACHE_FILE = "weather_cache";
	private static final String TIME = "_time";
	private static final long CACHE_TIMEOUT = 30 * 60 * 1000;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * 读缓存; checkTimeout 为 true 时超过 30 分钟的缓存返回 null.
	 */
	public static String getUrlCache(Context context, String key, boolean checkTimeout) {
		SharedPreferences sp = prefs(context);
		// A key that was never written has stored time 0, so with checkTimeout it always counts as
		// expired and the method returns null.
		if (checkTimeout
				&& System.currentTimeMillis() - sp.getLong(key + TIME, 0) > CACHE_TIMEOUT) {
			return null;
		}
		return sp.getString(key, null);
	}

	public static void setUrlCache(Context context, String data, String key) {
		prefs(context).edit().putString(key, data)
				.putLong(key + TIME, System.currentTimeMillis()).commit();
	}

	public static void clearUrlCache(Context context, String key) {
		prefs(context).edit().remove(key).remove(key + TIME).commit();
	}

	/** 缓存写入的时间; 没有缓存时为当前时间 */
	public static long getTime(Context context, String key) {
		return prefs(context).getLong(key + TIME, System.currentTimeMillis());
	}
}
