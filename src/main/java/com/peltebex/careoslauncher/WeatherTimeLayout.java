package com.peltebex.careoslauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltebex.careoslauncher.weather.data.WeatherPreferences;
import com.zallavo.downloadprovider.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 桌面的时间天气小部件：时间、日期，以及当前城市的天气（来自 WeatherPreferences）。
 */
public class WeatherTimeLayout extends LinearLayout {
	private TextView mTime;
	private TextView mDate;
	private TextView mCity;
	private TextView mClimate;
	private TextView mTemperature;
	private ImageView mImage;

	public WeatherTimeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTime = (TextView) findViewById(R.id.time_widget);
		mDate = (TextView) findViewById(R.id.time_date);
		mCity = (TextView) findViewById(R.id.city_widget);
		mClimate = (TextView) findViewById(R.id.weather_notify);
		mTemperature = (TextView) findViewById(R.id.temperature_widget);
		mImage = (ImageView) findViewById(R.id.image_widget);
	}

	/** 刷新时间与天气；没有城市时不显示天气图标 */
	public void update() {
		Date now = new Date();
		mTime.setText(new SimpleDateFormat("HH:mm").format(now));
		mDate.setText(new SimpleDateFormat("yyyy-MM-dd EEEE").format(now));
		WeatherPreferences prefs = ((LauncherApplication) getContext()
				.getApplicationContext()).getWeatherPreferences();
		String city = prefs.getCity();
		mCity.setText(city);
		mClimate.setText(prefs.getSimpleClimate());
		mTemperature.setText(prefs.getSimpleTemperature());
		if (!"N/A".equals(city)) {
			mImage.setImageResource(prefs.getSimpleImage());
		}
	}
}
