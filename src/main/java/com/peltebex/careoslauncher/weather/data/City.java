/*
 * Builds, once per process, a lookup from a fixed table of city names to weather area ids, plus
 * the same names as an array and a fixed list of popular cities. getInstance creates the single
 * instance lazily under the class lock. The constructor copies CITY_TABLE row by row, so both the
 * map's iteration order and getAllCities follow table order.
 */
package com.peltebex.careoslauncher.weather.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 城市表: 城市名 → 天气区域编号 (areaid), 以及热门城市.
 */
public class City {

	/**
	 * Each row is {name, area id}. The name in column 0 becomes the map key, so a repeated name
	 * would keep only the later id in the map but would still appear twice in getAllCities.
	 */
	private static final String[][] CITY_TABLE = {
			{ "北京", "101010100" }, { "上海", "101020100" }, { "天津", "101030100" },
			{ "重庆", "101040100" }, { "哈尔滨", "101050101" }, { "长春", "101060101" },
			{ "沈阳", "101070101" }, { "大连", "101070201" }, { "呼和浩特", "101080101" },
			{ "石家庄", "101090101" }, { "太原", "101100101" }, { "西安", "101110101" },
			{ "济南", "101120101" }, { "青岛", "101120201" }, { "乌鲁木齐", "101130101" },
			{ "拉萨", "101140101" }, { "西宁", "101150101" }, { "兰州", "101160101" },
			{ "银川", "101170101" }, { "郑州", "101180101" }, { "南京", "101190101" },
			{ "无锡", "101190201" }, { "苏州", "101190401" }, { "武汉", "101200101" },
			{ "杭州", "101210101" }, { "宁波", "101210401" }, { "合肥", "101220101" },
			{ "福州", "101230101" }, { "厦门", "101230201" }, { "南昌", "101240101" },
			{ "长沙", "101250101" }, { "贵阳", "101260101" }, { "成都", "101270101" },
			{ "广州", "101280101" }, { "深圳", "101280601" }, { "珠海", "101280701" },
			{ "佛山", "101280800" }, { "东莞", "101281601" }, { "昆明", "101290101" },
			{ "南宁", "101300101" }, { "海口", "101310101" }, { "香港", "101320101" },
			{ "澳门", "101330101" }, { "台北", "101340101" } };

	private static final String[] HIT_CITIES = { "北京", "上海", "广州", "深圳", "天津",
			"重庆", "杭州", "南京", "武汉", "成都", "西安", "沈阳" };

	private static City sInstance;
	private Map<String, String> mCities;
	private String[] mAllCities;

	public static synchronized City getInstance() {
		if (sInstance == null) {
			sInstance = new City();
		}
		return sInstance;
	}

	private City() {
		mCities = new LinkedHashMap<String, String>();
		mAllCities = new String[CITY_TABLE.length];
		for (int i = 0; i < CITY_TABLE.length; i++) {
			mCities.put(CITY_TABLE[i][0], CITY_TABLE[i][1]);
			mAllCities[i] = CITY_TABLE[i][0];
		}
	}

	/** 城市名 → areaid */
	public Map<String, String> getCities() {
		// Returns the field itself, not a copy, so a caller's put or remove changes the table that
		// every later caller sees.
		return mCities;
	}

	public String[] getAllCities() {
		return mAllCities;
	}

	public String[] getHitCities() {
		return HIT_CITIES;
	}
}
