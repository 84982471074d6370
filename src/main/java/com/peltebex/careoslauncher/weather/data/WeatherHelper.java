package com.peltebex.careoslauncher.weather.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a WeatherInfo from two JSON responses and caches the first element's temperature range
 * per city.
 */
public class WeatherHelper {

	public static WeatherInfo parseWeatherInfo(Context context,
			String result, String resultNow) {

		WeatherInfo mWeatherInfo;

		// If either response is empty, the result is null and nothing is parsed.
		if (TextUtils.isEmpty(result) || TextUtils.isEmpty(resultNow)) {
			return null;
		} else {

			SharedPreferences mSharedPrefs;
			// A null context returns null. The cache below is needed for the temperature fallback.
			if (context != null) {
				mSharedPrefs = context.getSharedPreferences("WeatherHelper",
						Context.MODE_PRIVATE);
			} else {
				if (context == null) {
					return null;
				} else {
					mSharedPrefs = context.getSharedPreferences(
							"WeatherHelper", Context.MODE_PRIVATE);
				}
			}

			mWeatherInfo = new WeatherInfo();

			// Any exception is caught, and null is returned rather than a partly filled
			// WeatherInfo.
			try {

				JSONObject mJsonObject = new JSONObject(resultNow)
						.getJSONObject("l");

				String mtime = mJsonObject.getString("l7");
				mWeatherInfo.setIntime(mtime);
				
				String strTempNow = mJsonObject.getString("l1") + "\u00b0";
				mWeatherInfo.setTempNow(strTempNow);
				
				String windDirection = Utils.getWindDirection(mJsonObject
						.getString("l4"));
				String windScale = Utils.getWindScale(mJsonObject
						.getString("l3"));
				String strWindNow;
				// When "l3" is "0", the direction is dropped and only the scale is shown.
				if (mJsonObject.getString("l3").equals("0")) {
					strWindNow = windScale;
				} else {
					strWindNow = windDirection + windScale;
				}
				mWeatherInfo.setWindNow(strWindNow);

				String strHumidityNow = mJsonObject.getString("l2") + "%";
				mWeatherInfo.setHumidityNow(strHumidityNow);

				mJsonObject = new JSONObject(result).getJSONObject("c");
				// result is parsed twice, once for "c" and once for "f".
				JSONObject mJsonObject3d = new JSONObject(result)
						.getJSONObject("f");

				String city = mJsonObject.getString("c3");
				mWeatherInfo.setCity(city);
				JSONArray weatherArray = mJsonObject3d.getJSONArray("f1");

				// The first element drives the current weather. An empty "fa" falls back to "fb",
				// and only in that case does the image call get true.
				JSONObject singleWeather = (JSONObject) weatherArray.opt(0);
				if (singleWeather.getString("fa").equals("")) {
					mWeatherInfo.setWeatherNow(Utils.getWeatherPhenomenon(singleWeather
							.getString("fb")));
					mWeatherInfo.setWeatherImage(Utils
							.getWeatherImage(singleWeather.getString("fb"), true));
					mWeatherInfo.setWeatherPhenomenon(Integer
							.parseInt(singleWeather.getString("fb").trim()));
				} else if (singleWeather.getString("fa").equals(
						singleWeather.getString("fb"))) {
					mWeatherInfo.setWeatherNow(Utils.getWeatherPhenomenon(singleWeather
							.getString("fa")));
					mWeatherInfo.setWeatherImage(Utils
							.getWeatherImage(singleWeather.getString("fa"), false));
					mWeatherInfo.setWeatherPhenomenon(Integer
							.parseInt(singleWeather.getString("fa").trim()));
				} else {
					mWeatherInfo.setWeatherNow(Utils.getWeatherPhenomenon(singleWeather
							.getString("fa")));
					mWeatherInfo.setWeatherImage(Utils
							.getWeatherImage(singleWeather.getString("fa"), false));
					mWeatherInfo.setWeatherPhenomenon(Integer
							.parseInt(singleWeather.getString("fa").trim()));
				}

				// The arrays are sized from the response, yet indexes 0 to 2 are read below. With
				// fewer than three entries the read throws, and the catch takes it.
				String[] temp = new String[weatherArray.length()];
				String[] wind = new String[weatherArray.length()];
				String[] weather = new String[weatherArray.length()];

				int[] weatherPhenomenon = new int[weatherArray.length()];
				int[] weatherImage = new int[weatherArray.length()];
				
				for (int i = 0; i < weatherArray.length(); i++) {

					singleWeather = (JSONObject) weatherArray.opt(i);

					// An empty "fa" uses "fb". Different "fa" and "fb" values are joined with "转".
					if (singleWeather.getString("fa").equals("")) {
						weather[i] = Utils.getWeatherPhenomenon(singleWeather
								.getString("fb"));

					} else if (singleWeather.getString("fa").equals(
							singleWeather.getString("fb"))) {
						weather[i] = Utils.getWeatherPhenomenon(singleWeather
								.getString("fa"));
					} else {
						weather[i] = Utils.getWeatherPhenomenon(singleWeather
								.getString("fa"))
								+ "转"
								+ Utils.getWeatherPhenomenon(singleWeather
										.getString("fb"));
					}
					
					// Any element with an empty "fc" clears isUpdate, even after element 0 set it.
					// The cached range for the city is used first, and "fd" alone if nothing is
					// cached.
					if (singleWeather.getString("fc").equals("")) {
						 mWeatherInfo.setIsUpdate(false);
						temp[i] = mSharedPrefs.getString(city, "");
						if (temp[i].equals("")) {
							temp[i] = singleWeather.getString("fd");
						}

					} else {
						SharedPreferences.Editor editor = mSharedPrefs.edit();
						// For example, "fd" of 18 and "fc" of 26 give "18~26".
						temp[i] = singleWeather.getString("fd")
								+  "~"
								+singleWeather.getString("fc") ;
						// Only the first element's range is cached, keyed by city name.
						if (i == 0) {
							mWeatherInfo.setIsUpdate(true);
							editor.putString(city, singleWeather.getString("fd")
									+  "~"
									+singleWeather.getString("fc"));
							editor.commit();
						}
					}

					// When "fg" is "0", the direction is dropped, as with "l3" above.
					if (singleWeather.getString("fg").equals("0")) {
						wind[i] = Utils.getWindScale(singleWeather
								.getString("fg"));
					} else {
						wind[i] = Utils
								.getWindDirection(singleWeather
										.getString("fe"))
								+ Utils.getWindScale(singleWeather
										.getString("fg"));
					}
					
					// Image and code come from "fa" whenever it is non-empty, even if it differs
					// from "fb". A non-numeric code makes parseInt throw, which the outer catch
					// handles.
					if( singleWeather.getString("fa").equals("") ){
						
						weatherImage[i] = Utils.getWeatherImage(singleWeather.getString("fb"),false);
						weatherPhenomenon[i] = Integer
								.parseInt(singleWeather.getString("fb").trim());
					}else{
						weatherImage[i] = Utils.getWeatherImage(singleWeather.getString("fa"),false);
						weatherPhenomenon[i] = Integer
								.parseInt(singleWeather.getString("fa").trim());
					}

				}

				mWeatherInfo.setTemp0(temp[0]);
				mWeatherInfo.setTemp1(temp[1]);
				mWeatherInfo.setTemp2(temp[2]);
				mWeatherInfo.setWeather0(weather[0]);
				mWeatherInfo.setWeather1(weather[1]);
				mWeatherInfo.setWeather2(weather[2]);
				mWeatherInfo.setWind0(wind[0]);
				mWeatherInfo.setWind1(wind[1]);
				mWeatherInfo.setWind2(wind[2]);
				mWeatherInfo.setWeatherImage0(weatherImage[0]);
				mWeatherInfo.setWeatherImage1(weatherImage[1]);
				mWeatherInfo.setWeatherImage2(weatherImage[2]);
				
				mWeatherInfo.setWeatherPhenomenon0(weatherPhenomenon[0]);
				mWeatherInfo.setWeatherPhenomenon1(weatherPhenomenon[1]);
				mWeatherInfo.setWeatherPhenomenon2(weatherPhenomenon[2]);

			} catch (Exception e) {
				e.printStackTrace();
				mWeatherInfo = null;
			}

			return mWeatherInfo;
		}
	}
}
