/*
 * Fetches weather for one named city in the background and reports the outcome to a Handler. The
 * city name is resolved to an area id through the City singleton's map. doInBackground then
 * requests a forecast and a current observation, parses them with WeatherHelper and caches the raw
 * responses through WeatherData. onPostExecute runs on the main thread and turns SUCCESS or FAIL
 * into an empty message, unless the owning activity is finishing.
 */
package com.peltebex.careoslauncher.weather;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.peltebex.careoslauncher.weather.data.City;
import com.peltebex.careoslauncher.weather.data.HttpConnectHelper;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherHelper;
import com.peltebex.careoslauncher.weather.data.WeatherInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class GetWeatherTask extends AsyncTask<Void, Void, Integer> {

    private String TAG = "GetWeatherTask";
	private static final int SUCCESS = 1;
	private static final int FAIL = -1;

	private Handler mHandler;
	private String mCityName;
	private Context mContext;
    private Map<String, String> mAllCityName;
    private City mCity;
    private String mCityNameId;

	public GetWeatherTask(Context context, Handler handler, String cityName) {
		this.mHandler = handler;
		this.mCityName = cityName;
		this.mContext = context;
        this.mCity = City.getInstance();
        this.mAllCityName = mCity.getCities();
        // An unknown city leaves the id null, and doInBackground then returns FAIL without any
        // request.
        mCityNameId = mAllCityName.get(mCityName);
	}
	
	/**
	 * Replaces the city and handler and resolves the id again. It must run before execute, since
	 * doInBackground reads only mCityNameId.
	 */
	public void setInitData(Handler handler, String cityName){
	    this.mCityName = cityName;
        this.mHandler = handler;
        if(mAllCityName == null){
            mAllCityName = mCity.getCities();
        }
        mCityNameId = mAllCityName.get(mCityName);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		try {
			if (mCityNameId == null) {
				return FAIL;
			}
            long weatherUpdateTime = System.currentTimeMillis();
            Date date = new Date(weatherUpdateTime);
            // Minute precision, so 9:05 ends the stamp in "0905".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
            String todate =dateFormat.format(date);
			String strUrl ="http://weather.example/interface.php?areaid=" + mCityNameId + "&type=forecast3d&appid=YOUR_APP_ID&date="+todate+"&key=YOUR_API_KEY";
			String strUrlNow = "http://weather.example/interface.php?areaid=" + mCityNameId + "&type=observe&appid=YOUR_APP_ID&date="+todate+"&key=YOUR_API_KEY";
			// Return values are discarded. The keys used here, the city name and the city name
			// plus "_now", match the keys written after a successful parse.
			WeatherData.getUrlCache(mContext, mCityName, true);
			WeatherData.getUrlCache(mContext, mCityName + "_now", true);
			HttpConnectHelper http = new HttpConnectHelper();
			String result = http.getFromURLString(mContext, strUrl);
			String resultNow = http.getFromURLString(mContext, strUrlNow);
            // Both responses must be non-empty and parse into info with a city. Only then are the
            // raw responses stored.
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(resultNow)) {
                WeatherInfo allWeather = WeatherHelper.parseWeatherInfo(mContext, result, resultNow);
                if(allWeather != null && allWeather.getCity() != null){
                    WeatherData.setUrlCache(mContext, result, mCityName);
                    WeatherData.setUrlCache(mContext, resultNow, mCityName + "_now");
                    return SUCCESS;
                }
            }

		} catch (Exception e) {
			// Any exception, including network failures, falls through to FAIL.
			e.printStackTrace();
		}
		return FAIL;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (mHandler != null) {
		    // A finishing activity gets no message, so a closing screen is not updated.
		    if(mContext instanceof Activity){
    		    Activity activity = (Activity) mContext;
    		    if(activity.isFinishing()){
    		        Log.i(TAG, "activity.isFinishing()");
    		        return;
    		    }
		    }
			// 3: 更新成功, 4: 更新失败
			if (result == SUCCESS) {
				mHandler.sendEmptyMessage(3);
			} else {
				mHandler.sendEmptyMessage(4);
			}
		}
	}
}
