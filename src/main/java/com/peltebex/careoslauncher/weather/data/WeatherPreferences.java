/*
 * Typed getters and setters over one private SharedPreferences file chosen by name, holding cached
 * weather and update settings. A single editor made in the constructor serves every setter, and
 * each setter commits at once. Getters fall back to fixed defaults when a key is absent: "N/A" for
 * text, 0 or false, a drawable id for the image, and fixed millisecond values for the three times.
 */
package com.peltebex.careoslauncher.weather.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallavo.downloadprovider.R;

import java.util.ArrayList;

public class WeatherPreferences {

	private static final String CITY = "cityname";
	private static final String CITIES = "cities";

	private static final String CLIMATE = "climate";
	private static final String TEMPERATURE = "temperature";
	private static final String WEATHERIMAGE = "image";

	private static final String TIME_MARK = "time_mark";
	
	private static final String START_UPDATE = "start_update";
	private static final String STOP_UPDATE = "stop_update";
	private static final String SPEECH_TIME = "speech_time";
	
	private static final String RELEASE_TIME = "release_time_";
	
	public static final String CITY_FILE = "city";
	/**
	 * getCities() clears and refills this same list, so a list returned earlier changes on the
	 * next call.
	 */
	ArrayList<String> mCityList;

	private static final String UPDATE_FAIL = "update_fail";
	private static final String FAIL_TIME = "fail_time";
	private SharedPreferences mPrefs;
	private SharedPreferences.Editor editor;

	public WeatherPreferences(Context context,String filename) {
		mPrefs = context.getSharedPreferences(filename,
				Context.MODE_PRIVATE);
		editor = mPrefs.edit();
	}

	public void setCity(String city) {
		editor.putString(CITY, city);
		editor.commit();
	}

	public String getCity() {
		return mPrefs.getString(CITY, "N/A");
	}

	public void setTimeMark(long time) {
		editor.putLong(TIME_MARK, time);
		editor.commit();
	}

	public long getTimeMark() {
		return mPrefs.getLong(TIME_MARK, 0);
	}

	public void setSimpleClimate(String climate) {
		editor.putString(CLIMATE, climate);
		editor.commit();
	}

	public String getSimpleClimate() {
		return mPrefs.getString(CLIMATE, "N/A");
	}
	
	public void setSimpleImage(int image) {
		editor.putInt(WEATHERIMAGE, image);
		editor.commit();
	}

	public int getSimpleImage() {
		// Stored values are read as drawable resource ids, with R.drawable.ic_99 when none is set.
		return mPrefs.getInt(WEATHERIMAGE, R.drawable.ic_99);
	}

	public void setSimpleTemperature(String temperature) {
		editor.putString(TEMPERATURE, temperature);
		editor.commit();
	}

	public String getSimpleTemperature() {
		return mPrefs.getString(TEMPERATURE, "N/A");
	}
	
	/**
	 * Stores the count under "cities" and each name under "cities_<i>": two names write cities=2,
	 * cities_0 and cities_1. Keys left from a longer list stay but lie beyond the count.
	 */
	public void setCities(ArrayList<String> list){
		
		editor.putInt(CITIES, list.size());
		for(int i=0;i<list.size();i++){
			editor.putString(CITIES+"_"+i, list.get(i));
		}
		editor.commit();	
		
	}
	
	public ArrayList<String> getCities(){
		
		int size = mPrefs.getInt(CITIES, 0);
		if(mCityList == null ){
			mCityList = new ArrayList<String>();
		}else{
			mCityList.clear();
		}
		
		for(int i=0;i<size;i++){
			
			// A missing indexed key reads as an empty string.
			String city = mPrefs.getString(CITIES+"_"+i, "") ;
			mCityList.add(city);
		}
		
		
		return mCityList;
		
	}
	
	public void setStartUpdate(long time) {
		editor.putLong(START_UPDATE, time);
		editor.commit();
	}

	public long getStartUpdate() {
		// SettingsActivity shows only the hour and minute of these defaults.
		return mPrefs.getLong(START_UPDATE, 1406333400000L);
	}

	public void setStopUpdate(long time) {
		editor.putLong(STOP_UPDATE, time);
		editor.commit();
	}

	public long getStopUpdate() {
		return mPrefs.getLong(STOP_UPDATE, 1406376000000L);
	}

	public void setSpeechTimeUpdate(long time) {
		editor.putLong(SPEECH_TIME, time);
		editor.commit();
	}

	public long getSpeechTimeUpdate() {
		return mPrefs.getLong(SPEECH_TIME, 1406334600000L);
	}
	
	
	/**
	 * Each id gets its own key, such as "release_time_3" for id 3.
	 */
	public void setReleaseTime(String time,int id) {
		editor.putString(RELEASE_TIME+id, time);
		editor.commit();
	}

	public String getReleaseTime(int id) {
		return mPrefs.getString(RELEASE_TIME+id, "N/A");
	}
	
	
	
	public void setUpdateFail(boolean isFail) {
		editor.putBoolean(UPDATE_FAIL, isFail);
		editor.commit();
	}

	public boolean getUpdateFail() {
		return mPrefs.getBoolean(UPDATE_FAIL, false);
	}
	
	
	/**
	 * Stores the failure time under its own key; getFailTime reads 0 when none has been stored.
	 */
	public void setFailTime(long time) {
		editor.putLong(FAIL_TIME, time);
		editor.commit();
	}

	public long getFailTime() {
		return mPrefs.getLong(FAIL_TIME, 0);
	}
	
}
