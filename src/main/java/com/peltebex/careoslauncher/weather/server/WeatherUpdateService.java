/*
 * Keeps cached weather for the selected city fresh while the launcher runs, driven by a location
 * fix, start commands and broadcasts registered on the application context. A network fetch runs
 * as a GetWeatherTask that reports to mHandler, where what 3 marks success and 4 marks failure.
 * Either outcome leads back to the no-argument updateWeather, which parses the cached responses
 * into WeatherInfo and copies the current conditions into the shared preferences. Repeated
 * failures set a persisted fail flag that pauses updates until the receiver clears it after a
 * backoff. Bound clients reach the same cache read and city lookup through WeatherBinder.
 */
package com.peltebex.careoslauncher.weather.server;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.peltebex.careoslauncher.LauncherApplication;
import com.peltebex.careoslauncher.tools.Network;
import com.peltebex.careoslauncher.weather.BootBroadcastReceiver;
import com.peltebex.careoslauncher.weather.GetWeatherTask;
import com.peltebex.careoslauncher.weather.WeatherActivity;
import com.peltebex.careoslauncher.weather.data.City;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherHelper;
import com.peltebex.careoslauncher.weather.data.WeatherInfo;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WeatherUpdateService extends Service{
	private String TAG = "WeatherUpdateService";
	private ActivityManager mActivityManager;
	private String mPackageName;
	private WeatherPreferences mPrefs;
	private static boolean is_background_update = false;
	LauncherApplication mLauncherApplication;
	private WeatherBinder mWeatherBinder;
	private ArrayList<String> mCities;
	private GetWeatherTask mGetWeatherTask;
	LocationClient mLocationClient;
	/**
	 * Same action the receiver treats as an immediate cache refresh that also stamps the time
	 * mark.
	 */
	private final static String UPDATE_WIDGET_WEATHER_ACTION = "com.magcomm.action.update_weather";
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");
	/**
	 * 600,000 ms: for the first ten minutes after the configured start time, isUpdateTime only
	 * allows about 40% of ticks.
	 */
	private final static int CONFIG_UPDATE_TIMEOUT = 10 * 60 * 1000;
	/**
	 * Fail-flag backoff in ms: 30 minutes, after which the flag and the failure count are both
	 * reset.
	 */
	private final static int CONFIG_CACHE_TIMEOUT = 30 * 60 * 1000;
	/**
	 * Shorter 5-minute backoff, used only while the failure count is exactly 4.
	 */
	private final static int CONFIG_CACHE_TIMEOUT1 = 5 * 60 * 1000;
	String[] mAllCities;
	
	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "WeatherUpdateService:" + mWeatherBinder);
		return mWeatherBinder;
	}
	
	/**
	 * 获取定位城市
	 * @param locationCity
	 * @return
	 */
	private String getCityName(String locationCity) {
		// Keeps the text before the first of two suffix characters, trying the first before the
		// second. A name containing neither is returned unchanged, and null gives null.
		if (locationCity == null){
			return null;
		}
		String cityName = null;
		if (locationCity.contains("市")) {
			String[] strings = locationCity.split("市");
			cityName = strings[0];
		}else if (locationCity.contains("县")) {
			String[] strings = locationCity.split("县");
			cityName = strings[0];
		}else{
			cityName = locationCity;
		}
		return cityName;
	}

	/**
	 * 获取天气数据的时间间隔
	 * @return
	 */
	private long getTimeInterval(){
		// The stored value counts half-hour units: "1" gives 1 * 30 * 60 * 1000 = 1,800,000 ms,
		// and "2" gives 3,600,000 ms. A non-numeric value makes parseInt throw.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String interval = sharedPreferences.getString("update_interval", "1");
		int value = Integer.parseInt(interval) * 30 * 60;
		return value * 1000;
	}
	
	//判断是不是应该再次获取数据了
	private boolean isUpdateTime(){
		long timeNow =  System.currentTimeMillis();
		
		// Zero-padded HH:mm strings sort in time order, so compareTo works as a time-of-day
		// comparison. Example: start 07:00, stop 22:00, now 07:05 falls before the 07:10 spread
		// end, so it updates with probability 0.4. At 08:00 it always updates.
		String nowTime = mSimpleDateFormat.format(timeNow);
		String spreadEndTime = mSimpleDateFormat.format(mPrefs.getStartUpdate() + CONFIG_UPDATE_TIMEOUT);
		String startTime = mSimpleDateFormat.format(mPrefs.getStartUpdate());
		String stopTime = mSimpleDateFormat.format(mPrefs.getStopUpdate());
		
		Log.i(TAG, "isUpdateTime startTime:" + startTime +"    stopTime:"+stopTime);

		boolean update = false;
		// Both bounds are strict, so the start and stop minutes themselves never update. If stop
		// is earlier than start in the day, no minute passes.
		if (nowTime.compareTo(startTime)>0 && nowTime.compareTo(stopTime)<0) {
			if (nowTime.compareTo(spreadEndTime)<0) {
				if( Math.random() < 0.4){
					update = true;
				}
			}else{
				update = true;
			}
		}
		
		return update;
	}
	
	/**
	 * 初始化
	 */
	@Override
	public void onCreate() {
		Log.i(TAG, "------------------WeatherUpdateService--------------------onCreate-");
		mLauncherApplication = (LauncherApplication) getApplication();
		// The listener and receiver read mPrefs, mAllCities and mCities, which are assigned
		// further down this method.
		if (mWeatherBinder == null) {
			mWeatherBinder = new WeatherBinder();
		}
		mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		mPackageName = getPackageName();
		mPrefs = mLauncherApplication.getWeatherPreferences();
		mLocationClient = mLauncherApplication.getLocationClient();
		mLocationClient.registerLocationListener(mBDLocationListener);
		mLocationClient.start();
		mLocationClient.requestLocation();
		mAllCities = City.getInstance().getAllCities();
		mCities = mPrefs.getCities();
		registerReceiver();
		super.onCreate();
	}
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i(TAG, "onReceive updateWeather : action=" + action);
			
			// Elapsed times since the last successful update and since the fail flag was set.
			long timeMark = mPrefs.getTimeMark();
			long time = System.currentTimeMillis() - timeMark;
			long timeInterval = getTimeInterval();
			
			long failTime = System.currentTimeMillis() - mPrefs.getFailTime();
			boolean isFail = mPrefs.getUpdateFail();
			// While the flag is set, no update runs from any action. Trace: the fourth failure
			// sets the flag with failCount 4, so it clears after 5 minutes. A fifth failure sets
			// it again with failCount 5, so it then waits the full 30 minutes and resets the count
			// to 0.
			if(isFail) {
				Log.i(TAG,"onReceive updateWeather zhaoming: isFail="+isFail);
				if (failTime >= CONFIG_CACHE_TIMEOUT1 && WeatherActivity.failCount == 4) {
					mPrefs.setUpdateFail(false);
				} else if (failTime >= CONFIG_CACHE_TIMEOUT) {
					Log.i(TAG,"onReceive updateWeather zhaoming: failTime="+failTime);
					mPrefs.setUpdateFail(false);
					WeatherActivity.failCount = 0;
				}
			} else if (action.equals(UPDATE_WIDGET_WEATHER_ACTION)) {
				updateWeather();
				mPrefs.setTimeMark(System.currentTimeMillis());
			} else if (	action.equals(Intent.ACTION_TIME_TICK) && 
					(timeMark != 0) && 
					(time >= timeInterval) && 
					isUpdateTime() && getUpdateStyle() == 1) {
				String city = mPrefs.getCity();
				Log.i(TAG, "updateWeather " + " city:"+city);
				if (city != null && !"N/A".equals(city)) {
					updateWeather(city, true);
				}
			}
		}
	};

	public String getCity() {
		String city = null;
		// Returns null both when no city is stored and when it holds the "N/A" placeholder.
		if (!"N/A".equals(mPrefs.getCity())) {
			city = mPrefs.getCity();
		}
		return city;
	}
	
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(UPDATE_WIDGET_WEATHER_ACTION);
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		// Registered on the application context, so onDestroy must unregister on that same
		// context.
		getApplicationContext().registerReceiver(mReceiver, filter);
	}
	
	private WeatherInfo updateWeather() {
		String city = mPrefs.getCity();
		String simpleClimate = mPrefs.getSimpleClimate();
		// simpleClimate must be non-null, or contains throws.
		String climate1 = parseWeather(simpleClimate);
		String temp = mPrefs.getSimpleTemperature();
		
		// Reads only the cached daily and current responses; no network work happens here.
		String result = WeatherData
				.getUrlCache(getApplicationContext(), city, false);
		String resultNow = WeatherData.getUrlCache(getApplicationContext(),
				city + "_now", false);
		WeatherInfo allWeather = WeatherHelper.parseWeatherInfo(getApplicationContext(), result, resultNow);
		if (!"N/A".equals(mPrefs.getCity()) && allWeather != null
				&& allWeather.getCity() != null) {
			mPrefs.setSimpleClimate(allWeather.getWeatherNow());
			mPrefs.setSimpleTemperature(allWeather.getTempNow());
			mPrefs.setSimpleImage(allWeather.getWeatherImage());
		}
		// If the cache gives nothing parseable, a foreground network fetch is started for the
		// stored city.
		if (allWeather == null && !"N/A".equals(mPrefs.getCity()) && city != null) {
			updateWeather(city, false);
		}

		return allWeather;
	}

	private String parseWeather(String simpleClimate) {
		// Keeps only the part before the first separator character.
		if (simpleClimate.contains("转")) {
			String[] weathers = simpleClimate.split("转");
			simpleClimate = weathers[0];
		}
		return simpleClimate;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			// Only a start intent with a non-empty action triggers a network fetch. The cache read
			// below runs for every start, even a null intent.
			if (!TextUtils.isEmpty(action)) {
				String city = mPrefs.getCity();
				if (city != null && !"N/A".equals(city)) {
					updateWeather(city,false);
				}
			}
		}
		updateWeather();
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	private int getUpdateStyle(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String value = sharedPreferences.getString("update_style", "1");
		return Integer.parseInt(value);
	}

	/**
	 * 更新数据
	 * 
	 * @param city
	 * @param isBackground
	 */
	private void updateWeather(String city, boolean isBackground) {
		// A fetch starts only when the network state is nonzero. A new task replaces the reference
		// held by mGetWeatherTask.
		is_background_update = isBackground;
		int state = Network.getNetworkState(this);
		if (state != 0) {
			mGetWeatherTask = new GetWeatherTask(this, mHandler, city);
			mGetWeatherTask.execute();
		}
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 4: {
				// The counter is shared with WeatherActivity, so failures from either side add up
				// toward the limit of 3.
				++WeatherActivity.failCount;
				Log.i(TAG,"mHandler updateWeather zhaoming: FAIL");
				if (WeatherActivity.failCount > 3) {
					Log.i(TAG,"mHandler updateWeather zhaoming: failCount="+WeatherActivity.failCount);
					mPrefs.setUpdateFail(true);
					mPrefs.setFailTime(System.currentTimeMillis());
				}
				WeatherActivity.isWeatherUpdate = false;
				// If the cache still yields no WeatherInfo, this call starts another fetch for the
				// same city, until the fail flag stops the retries.
				if (!mPrefs.getUpdateFail()) {
					updateWeather();
				}
				break;
			}
			case 3: {
				// Success stamps the time mark that the tick branch measures the interval from. It
				// then clears the failure state and re-reads the fresh cache into the preferences.
				mPrefs.setTimeMark(System.currentTimeMillis());
				WeatherActivity.isWeatherUpdate = true;
				WeatherActivity.failCount = 0;
				mPrefs.setUpdateFail(false);
				Log.i(TAG,"mHandler updateWeather zhaoming: SUCCESS");
				updateWeather();
				break;
			}default:
				break;
			}
		};
	};
	
	/**
	 * 销毁Service
	 */
	@Override
	public void onDestroy() {
		if (mReceiver != null) {
			getApplicationContext().unregisterReceiver(mReceiver);
		}
		// Unregistering is wrapped so a client failure cannot stop the rest of the teardown.
		try {
			mLocationClient.unRegisterLocationListener(mBDLocationListener);
		} catch (Exception e) {
			Log.i(TAG, "WeatherUpdateService onDestroy unRegisterLocationListener mBDLocationListener fail  e:"+e.toString());
		}
		mCities = null;
		mAllCities = null;
		// A running fetch is cancelled so it cannot report to mHandler after the service is gone.
		if (mGetWeatherTask != null) {
			mGetWeatherTask.cancel(true);
			mGetWeatherTask = null;
		}
		// Explicit broadcast to BootBroadcastReceiver, tagged with a destroy action.
		Intent intent = new Intent(getApplicationContext(), BootBroadcastReceiver.class);
		intent.setAction("com.magcomm.weatherservice.destroy");
		sendBroadcast(intent); 
		super.onDestroy();
	}

	/**
	 * mBinder
	 */
	public class WeatherBinder extends Binder {
		/**
		 * Exceptions from the cache read are logged and turned into a null result, so a caller
		 * sees null both on failure and when nothing is cached.
		 */
		public WeatherInfo updateWeather() {
			WeatherInfo allWeather = null;
			try {
				allWeather = WeatherUpdateService.this.updateWeather();
			} catch (Exception e) {
				Log.i(TAG, "updateWeather 天气更新异常");
			}
			return allWeather;
		}
		public String getCity() {
			String city = null;
			try {
				city = WeatherUpdateService.this.getCity();
			} catch (Exception e) {
				Log.i(TAG, "getCity 城市获取异常");
			}
			return city;
		}
	}
	
	 public BDLocationListener mBDLocationListener = new WeatherLocationListener();
	 /**
	     * 实现定位回调监听
	     */
	    public class WeatherLocationListener implements BDLocationListener {
	        @Override
	        public void onReceiveLocation(BDLocation location) {
	        	// Stopping the client makes each start yield a single callback.
	        	mLocationClient.stop();
	        	Log.i(TAG, " ----------------------       获取城市信息开始回调  ");

	        	//获取城市
	        	String cityName = null;
	        	if (location != null) {
	        		cityName = getCityName(location.getCity());
				}
	        	//判断是不是属于列表
	        	boolean isExist = false;
	        	// With an empty or missing city list, isExist stays false and the fix is ignored.
	        	if (mAllCities == null || mAllCities.length == 0) {
	            }else {
					for (String city : mAllCities) {
						if (city.equals(cityName)) {
							isExist = true;
							break;
						}
					}
				}
	        	Log.i(TAG, "WeatherLocationListener cityName:"+cityName+"  isExist:"+isExist);
	        	//是属于的话更新
	        	if (cityName != null && isExist ) {
	        		if (cityName != null) {
	        			// A city already in the saved list is not added twice. The first saved
	        			// city becomes current only while the current city is the "N/A"
	        			// placeholder.
	        			if (!mCities.contains(cityName)) {
	        				mCities.add(cityName);
	        				mPrefs.setCities(mCities);
							if ("N/A".equals(mPrefs.getCity())) {
								mPrefs.setCity(mCities.get(0));
							}
	        			}
					}
	        		// The cache refresh runs for any listed city, even one that was already saved.
	        		updateWeather();
				}
	        }
	    }
}
