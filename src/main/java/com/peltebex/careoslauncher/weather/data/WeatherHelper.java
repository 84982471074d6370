/*
 * Builds a WeatherInfo from two JSON strings: resultNow supplies current conditions from object
 * "l", and result supplies the city from "c" and a forecast array from "f"."f1". Empty input, a
 * null context or any failure while reading yields null. Each forecast entry becomes weather,
 * temperature and wind texts, an image and a phenomenon code, and the first three entries are
 * copied into the WeatherInfo. The first entry's "fd~fc" temperature is cached per city in the
 * private "WeatherHelper" preferences and reused for entries whose "fc" is empty.
 */
package com.peltebex.careoslauncher.weather.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherHelper {

	public static WeatherInfo parseWeatherInfo(Context context,
			String result, String resultNow) {

		WeatherInfo weatherInfo;

		if (TextUtils.isEmpty(result) || TextUtils.isEmpty(resultNow)) {
			return null;
		} else {

			SharedPreferences sharedPrefs;
			if (context != null) {
				sharedPrefs = context.getSharedPreferences("WeatherHelper",
						Context.MODE_PRIVATE);
			} else {
				if (context == null) {
					return null;
				} else {
					sharedPrefs = context.getSharedPreferences(
							"WeatherHelper", Context.MODE_PRIVATE);
				}
			}

			weatherInfo = new WeatherInfo();

			// Any exception is caught, and null is returned rather than a partly filled
			// WeatherInfo.
			try {

				JSONObject jsonObject = new JSONObject(resultNow)
						.getJSONObject("l");

				String intime = jsonObject.getString("l7");
				weatherInfo.setIntime(intime);
				
				String strTempNow = jsonObject.getString("l1") + "\u00b0";
				weatherInfo.setTempNow(strTempNow);
				
				String windDirection = Utils.getWindDirection(jsonObject
						.getString("l4"));
				String windScale = Utils.getWindScale(jsonObject
						.getString("l3"));
				String strWindNow;
				// A scale of "0" shows the scale text alone, without a direction.
				if (jsonObject.getString("l3").equals("0")) {
					strWindNow = windScale;
				} else {
					strWindNow = windDirection + windScale;
				}
				weatherInfo.setWindNow(strWindNow);

				String strHumidityNow = jsonObject.getString("l2") + "%";
				weatherInfo.setHumidityNow(strHumidityNow);

				jsonObject = new JSONObject(result).getJSONObject("c");
				JSONObject jsonObject3d = new JSONObject(result)
						.getJSONObject("f");

				String city = jsonObject.getString("c3");
				weatherInfo.setCity(city);
				JSONArray weatherArray = jsonObject3d.getJSONArray("f1");

				// The first entry sets the current weather: an empty "fa" falls back to "fb" and
				// passes true to getWeatherImage, otherwise "fa" is used with false. The last two
				// branches do the same thing.
				JSONObject singleWeather = (JSONObject) weatherArray.opt(0);
				if (singleWeather.getString("fa").equals("")) {
					weatherInfo.setWeatherNow(Utils.getWeatherPhenomenon(singleWeather
							.getString("fb")));
					weatherInfo.setWeatherImage(Utils
							.getWeatherImage(singleWeather.getString("fb"), true));
					// A code that is not an integer throws NumberFormatException, caught below, so
					// the whole result becomes null.
					weatherInfo.setWeatherPhenomenon(Integer
							.parseInt(singleWeather.getString("fb").trim()));
				} else if (singleWeather.getString("fa").equals(
						singleWeather.getString("fb"))) {
					weatherInfo.setWeatherNow(Utils.getWeatherPhenomenon(singleWeather
							.getString("fa")));
					weatherInfo.setWeatherImage(Utils
							.getWeatherImage(singleWeather.getString("fa"), false));
					weatherInfo.setWeatherPhenomenon(Integer
							.parseInt(singleWeather.getString("fa").trim()));
				} else {
					weatherInfo.setWeatherNow(Utils.getWeatherPhenomenon(singleWeather
							.getString("fa")));
					weatherInfo.setWeatherImage(Utils
							.getWeatherImage(singleWeather.getString("fa"), false));
					weatherInfo.setWeatherPhenomenon(Integer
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

					if (singleWeather.getString("fa").equals("")) {
						weather[i] = Utils.getWeatherPhenomenon(singleWeather
								.getString("fb"));

					} else if (singleWeather.getString("fa").equals(
							singleWeather.getString("fb"))) {
						weather[i] = Utils.getWeatherPhenomenon(singleWeather
								.getString("fa"));
					} else {
						// Differing codes join both phenomenon texts with the connecting character
						// between them.
						weather[i] = Utils.getWeatherPhenomenon(singleWeather
								.getString("fa"))
								+ "转"
								+ Utils.getWeatherPhenomenon(singleWeather
										.getString("fb"));
					}
					
					// An empty "fc" clears isUpdate and takes the cached text for this city, or
					// "fd" alone when none is cached. As the loop writes in order, an empty "fc"
					// on any entry leaves isUpdate false at the end.
					if (singleWeather.getString("fc").equals("")) {
						 weatherInfo.setIsUpdate(false);
						temp[i] = sharedPrefs.getString(city, "");
						if (temp[i].equals("")) {
							temp[i] = singleWeather.getString("fd");
						}

					} else {
						SharedPreferences.Editor editor = sharedPrefs.edit();
						temp[i] = singleWeather.getString("fd")
								+  "~"
								+singleWeather.getString("fc") ;
						// Only the first entry is cached: "fd" "30" and "fc" "22" store "30~22"
						// under the city name.
						if (i == 0) {
							weatherInfo.setIsUpdate(true);
							editor.putString(city, singleWeather.getString("fd")
									+  "~"
									+singleWeather.getString("fc"));
							editor.commit();
						}
					}

					// Same rule as the current wind: scale "0" drops the direction from "fe".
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
					
					// Every entry takes "fa", or "fb" when "fa" is empty, and always passes false
					// to getWeatherImage, unlike the current image above.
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

				// Only the first three entries reach the WeatherInfo; any further ones are built
				// and dropped.
				weatherInfo.setTemp0(temp[0]);
				weatherInfo.setTemp1(temp[1]);
				weatherInfo.setTemp2(temp[2]);
				weatherInfo.setWeather0(weather[0]);
				weatherInfo.setWeather1(weather[1]);
				weatherInfo.setWeather2(weather[2]);
				weatherInfo.setWind0(wind[0]);
				weatherInfo.setWind1(wind[1]);
				weatherInfo.setWind2(wind[2]);
				weatherInfo.setWeatherImage0(weatherImage[0]);
				weatherInfo.setWeatherImage1(weatherImage[1]);
				weatherInfo.setWeatherImage2(weatherImage[2]);
				
				weatherInfo.setWeatherPhenomenon0(weatherPhenomenon[0]);
				weatherInfo.setWeatherPhenomenon1(weatherPhenomenon[1]);
				weatherInfo.setWeatherPhenomenon2(weatherPhenomenon[2]);

			} catch (Exception e) {
				e.printStackTrace();
				weatherInfo = null;
			}

			return weatherInfo;
		}
	}
}
