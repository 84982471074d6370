package com.peltebex.careoslauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 每分钟、改时间日期、天气更新时刷新桌面的时间天气小部件。
 */
public class WorkspaceUpdateReceiver extends BroadcastReceiver {
	public static final String UPDATE_WEATHER_ACTION = "com.magcomm.action.update_weather";
	private WeatherTimeLayout mWeatherTimeLayout;

	public static IntentFilter getIntentFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(UPDATE_WEATHER_ACTION);
		return filter;
	}

	public void initWeatherTimeLayout(WeatherTimeLayout layout) {
		mWeatherTimeLayout = layout;
		layout.update();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (mWeatherTimeLayout != null) {
			mWeatherTimeLayout.update();
		}
	}
}
