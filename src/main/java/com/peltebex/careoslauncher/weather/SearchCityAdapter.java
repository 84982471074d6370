package com.peltebex.careoslauncher.weather;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zallavo.downloadprovider.R;

/**
 * 城市搜索结果; getFilter 留下名字以输入文字开头的城市.
 */
public class SearchCityAdapter extends ArrayAdapter<String> {

	public SearchCityAdapter(Context context, String[] allCities) {
		super(context, R.layout.weather_search_city_item, allCities);
	}
}
