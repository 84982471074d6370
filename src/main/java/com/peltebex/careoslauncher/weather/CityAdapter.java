package com.peltebex.careoslauncher.weather;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zallavo.downloadprovider.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 热门城市表格; 第一格是定位入口.
 */
public class CityAdapter extends ArrayAdapter<String> {

	public CityAdapter(Context context, String[] cities) {
		super(context, R.layout.weather_select_city_item, new ArrayList<String>());
		add(context.getString(R.string.weather_location));
		addAll(Arrays.asList(cities));
	}
}
