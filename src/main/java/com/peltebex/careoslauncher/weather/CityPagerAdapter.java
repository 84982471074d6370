/*
 * Builds one swipeable page per city for a weather ViewPager and fills each page from cached
 * weather responses. setCities inflates every page up front and stores its child views in a
 * ViewPagerHolder tag, so the views list and mCities share one index. bindView reads the city's
 * two cache entries through WeatherData, parses them with WeatherHelper and fills the headline
 * area and the three day slots. Tapping a day slot re-reads the same cache and redraws the
 * headline area for that day. Before 18:00, when WeatherActivity.isWeatherUpdate is set and the
 * parsed data is not marked updated, the slots shift so the first one stands for yesterday.
 */
package com.peltebex.careoslauncher.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.weather.android.PagerAdapter;
import com.peltebex.careoslauncher.weather.android.ViewPager;
import com.peltebex.careoslauncher.weather.data.Utils;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherHelper;
import com.peltebex.careoslauncher.weather.data.WeatherInfo;
import com.peltebex.careoslauncher.widget.AutoAjustSizeTextView;
import com.peltebex.careoslauncher.widget.RotateImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Pages are never inflated lazily: the ViewPager callbacks only add, remove and rebind views
 * already built by setCities, and the page object handed back to the pager is the view itself.
 */
public class CityPagerAdapter extends PagerAdapter {

	/**
	 * Index i holds the page for mCities index i; instantiateItem re-adds these same view objects
	 * instead of inflating new ones, so text set earlier stays on a page after it is removed.
	 */
	public List<View> views = new ArrayList<View>();
	/**
	 * Set only when the context is a WeatherActivity; bindView, setReleaseTime and the click
	 * listeners call through it, so they need the adapter to be built with that activity as its
	 * context.
	 */
	WeatherActivity mWeatherActivity;
	private LayoutInflater mInflater;
	/**
	 * Read once when the adapter is created; every later 18:00 check in bindView, the click
	 * handlers and setThirdView uses this hour for the adapter's whole lifetime.
	 */
	Calendar cal = Calendar.getInstance();
	int hour = cal.get(Calendar.HOUR_OF_DAY);

	/**
	 * setCities assigns the caller's list here by reference, so the adapter's count follows any
	 * later change the caller makes to that list.
	 */
	public ArrayList<String> mCities = new ArrayList<String>();
	private Context mContext;

	public CityPagerAdapter(Context con, ArrayList<String> cities) {
		mContext = con;
		if (con instanceof WeatherActivity) {
			mWeatherActivity = (WeatherActivity) mContext;
		}
		mInflater = LayoutInflater.from(con);
		// Inflates every page now, so views is full before the pager asks for any item.
		setCities(cities);
	}

	@Override
	public int getCount() {
		// The count comes from mCities, not views; the two match because setCities fills views
		// from the same list.
		return mCities != null ? mCities.size() : 0;
	}

	/**
	 * The page view stays in views after it is removed from the pager, so a later instantiateItem
	 * for the same position adds it back.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		// Guards against positions left over after setCities has replaced the city list with a
		// shorter one.
		if (position < mCities.size()) {
			((ViewPager) container).removeView(views.get(position));
		}
	}

	/**
	 * instantiateItem already binds a page, so this adds a bind the first time each position
	 * becomes primary after setCities. Example: swiping 0 to 1 binds page 1 and flags it; swiping
	 * back to 0 binds page 0 once, and later swipes bind neither again.
	 */
	@Override
	public void setPrimaryItem(View container, int position, Object object) {
		if (position < mCities.size()) {
			// positionBound has the length the list had when setCities ran, which the size check
			// above also relies on.
			if (!positionBound[position])
				bindView(position);
			positionBound[position] = true;
		}
	}

	/**
	 * Adds the prebuilt page, binds it, shows the release time stored in the activity and attaches
	 * click listeners for the three day slots and the city title. The listeners are attached again
	 * each time the page is instantiated and replace the earlier ones.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Copied into a final local so the anonymous listeners below can capture the page
		// position.
		final int index = position;
		container.addView(views.get(position));
		bindView(position);
		// false means the text comes from mWeatherActivity.getReleaseTime(position), not from the
		// clock.
		setReleaseTime(position, false);
		final View weatherToday = views.get(position).findViewById(
				R.id.weather_today);
		
		// Before 18:00 with data not yet updated, the first slot shows yesterday
		weatherToday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example: at 10:00 with the activity flag set and this page's mDataUpdate false,
				// a tap highlights this slot and shows yesterday. In every other case bindView
				// redraws today and sets the slot highlight itself.
				if (hour < 18 && WeatherActivity.isWeatherUpdate) {
					if (!((ViewPagerHolder) views.get(index).getTag()).mDataUpdate) {
						view.setBackgroundResource(R.drawable.ic_weather_selected_bg);
						setYesterdayView(index);
					} else {
						bindView(index);
					}
				} else {
					bindView(index);
				}
			}
		});

		View weatherTomorrow = views.get(position).findViewById(
				R.id.weather_tomorrow);
		// In the shifted state bindView already shows today's data in this second slot, so a tap
		// here rebinds the page; otherwise the headline area switches to tomorrow.
		weatherTomorrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Highlighted before the branch, since neither bindView in this state nor
				// setTomView set this slot's background.
				view.setBackgroundResource(R.drawable.ic_weather_selected_bg);
				if (hour < 18 && WeatherActivity.isWeatherUpdate) {
					if (!((ViewPagerHolder) views.get(index).getTag()).mDataUpdate) {
						bindView(index);
					} else {
						setTomView(index);
					}
				} else {
					setTomView(index);
				}
			}
		});
		View weatherThird = views.get(position).findViewById(
				R.id.weather_third);
		// setThirdView picks the label for this slot itself, so the listener does not test the
		// 18:00 state.
		weatherThird.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				view.setBackgroundResource(R.drawable.ic_weather_selected_bg);
				setThirdView(index);
			}
		});
		// Same call as the city name's own listener in createView, so a tap anywhere on the title
		// layout opens city selection.
		View city = views.get(position).findViewById(R.id.title_city_layout);
		city.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mWeatherActivity.startSelectCityActivity(false);
			}
		});
		// Returned as the page key; isViewFromObject matches it by identity.
		return views.get(position);
	}

	@Override
	public void startUpdate(ViewGroup container) {
		super.startUpdate(container);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Works because instantiateItem returns the page view itself as the key object.
		return view == object;
	}

	/**
	 * One flag per city, reset by setCities. It lets setPrimaryItem bind a page only the first
	 * time it becomes primary, not on every swipe.
	 */
	private boolean[] positionBound;

	/**
	 * Rebuilds one page view per city, so views, positionBound and mCities share the same index.
	 * Every page is inflated up front, whether or not it is ever shown.
	 */
	public void setCities(ArrayList<String> cities) {
		// Old pages are dropped before the new ones are built, so positions from the previous list
		// no longer map to any view.
		views.clear();
		mCities = cities;
		// A fresh array makes every page bind again in setPrimaryItem after the city list changes.
		positionBound = new boolean[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			positionBound[i] = false;
			views.add(createView());
		}
	}

	/**
	 * Inflates one page and stores its child views in a holder, so later binding never searches
	 * the view tree for the text and image views.
	 */
	private View createView() {
		ViewPagerHolder holder = new ViewPagerHolder();
		// Normally already set by the constructor; created here from mContext when it is missing.
		if (mInflater == null) {
			mInflater = LayoutInflater.from(mContext);
		}
		// Inflated without a parent; the ViewPager becomes its parent when instantiateItem adds
		// it.
		View view = mInflater.inflate(R.layout.weather_city_layout, null);
		holder.mCityName = (AutoAjustSizeTextView) view
				.findViewById(R.id.title_city_name);
		holder.mCityName.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mWeatherActivity.startSelectCityActivity(false);
			}
		});
		holder.mUpdateBar = (RotateImageView) view
				.findViewById(R.id.title_update);
		// The refresh control starts an update in the activity; its spin animation is driven
		// separately by startUpdateWeather and stopUpdateWeather.
		holder.mUpdateBar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mWeatherActivity.updateWeather();
			}
		});
		holder.mReleaseTime = (AutoAjustSizeTextView) view
				.findViewById(R.id.time);
		holder.mWeek = (AutoAjustSizeTextView) view
				.findViewById(R.id.week_today);
		holder.mLunarCalendar = (AutoAjustSizeTextView) view
				.findViewById(R.id.lunar_calendar);
		holder.mTemperature = (AutoAjustSizeTextView) view
				.findViewById(R.id.temperature);
		holder.mClimate = (AutoAjustSizeTextView) view.findViewById(R.id.climate);
		holder.mHumidity = (AutoAjustSizeTextView) view.findViewById(R.id.humidity);
		holder.mWind = (AutoAjustSizeTextView) view.findViewById(R.id.wind);

		holder.mWeekToday = (AutoAjustSizeTextView) view
				.findViewById(R.id.week_today1);
		holder.mTemperatureToday = (AutoAjustSizeTextView) view
				.findViewById(R.id.temperature_today);
		holder.mClimateToday = (AutoAjustSizeTextView) view
				.findViewById(R.id.climate_today);
		holder.mWindToday = (AutoAjustSizeTextView) view
				.findViewById(R.id.wind_today);
		holder.weatherImgToday = (ImageView) view
				.findViewById(R.id.weather_img_today);
		
		holder.mWeekTom = (AutoAjustSizeTextView) view
				.findViewById(R.id.week_tom);
		holder.mTemperatureTom = (AutoAjustSizeTextView) view
				.findViewById(R.id.temperature_tom);
		holder.mClimateTom = (AutoAjustSizeTextView) view
				.findViewById(R.id.climate_tom);
		holder.mWindTom = (AutoAjustSizeTextView) view
				.findViewById(R.id.wind_tom);
		holder.weatherImgTom = (ImageView) view
				.findViewById(R.id.weather_img_tom);
		
		holder.mWeekThird = (AutoAjustSizeTextView) view
				.findViewById(R.id.week_third);
		holder.mTemperatureThird = (AutoAjustSizeTextView) view
				.findViewById(R.id.temperature_third);
		holder.mClimateThird = (AutoAjustSizeTextView) view
				.findViewById(R.id.climate_third);
		holder.mWindThird = (AutoAjustSizeTextView) view
				.findViewById(R.id.wind_third);
		holder.weatherImgThird = (ImageView) view
				.findViewById(R.id.weather_img_third);
		// Every method that takes a position recovers the holder through this tag.
		view.setTag(holder);
		return view;
	}

	/**
	 * position must be below views.size(); unlike startUpdateWeather this method has no range
	 * check.
	 */
	public void bindSetReleaseTimeView(int position, String time) {
		ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
				.getTag();
		holder.mReleaseTime.setText(time);
	}

	/**
	 * Same precondition as above; the city name set here is replaced by mCities' entry on the next
	 * bindView.
	 */
	public void bindSetCityName(int position, String cityName) {
		ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
				.getTag();
		holder.mCityName.setText(cityName);
	}

	/**
	 * Redraws the whole page for today. Both cache entries are read and parsed on each call, so a
	 * bind always reflects the cache as it is now. A position at or past the end of mCities is
	 * ignored.
	 */
	public void bindView(int position) {
		if (position < mCities.size()) {
			ViewPagerHolder holder = (ViewPagerHolder) views
					.get(position).getTag();
			// The cached time drives every date label on the page, not the device clock.
			long time = WeatherData.getTime(mContext, mCities.get(position));
			String result = WeatherData.getUrlCache(mContext, mCities.get(position),
					false);
			// Current conditions are cached under the city name plus the "_now" suffix, separate
			// from the forecast entry.
			String resultNow = WeatherData
					.getUrlCache(mContext, mCities.get(position) + "_now", false);
			WeatherInfo allWeather = WeatherHelper.parseWeatherInfo(mContext,
					result, resultNow);
			// A null parse result gives the plain layout: the today slot highlighted, the tomorrow
			// slot cleared.
			if (allWeather != null) {
				// WeatherActivity keeps one flag for all pages, so it holds the state of whichever
				// page was bound last. The today and tomorrow click handlers read this page's own
				// flag in its holder.
				mWeatherActivity.setDataUpdate(allWeather.getIsUpdate());
				holder.mDataUpdate = allWeather.getIsUpdate();
				// Shifted state: before 18:00, activity flag set and data not marked updated, so
				// the second slot is the one that stands for today and gets the highlight.
				if (hour < 18 && WeatherActivity.isWeatherUpdate && !allWeather.getIsUpdate()) {
					views.get(position).findViewById(R.id.weather_today)
							.setBackgroundResource(0);
					views.get(position).findViewById(R.id.weather_tomorrow)
							.setBackgroundResource(R.drawable.ic_weather_selected_bg);
				} else {
					views.get(position).findViewById(R.id.weather_today)
							.setBackgroundResource(R.drawable.ic_weather_selected_bg);
					views.get(position).findViewById(R.id.weather_tomorrow)
							.setBackgroundResource(0);
				}
			} else {
				views.get(position).findViewById(R.id.weather_today)
						.setBackgroundResource(R.drawable.ic_weather_selected_bg);
				views.get(position).findViewById(R.id.weather_tomorrow)
						.setBackgroundResource(0);
			}

			// The third slot is never highlighted after a full bind.
			views.get(position).findViewById(R.id.weather_third)
					.setBackgroundResource(0);

			// Sunny background by default; it stays when the phenomenon code falls in none of the
			// branches below.
			views.get(position).setBackgroundResource(
					R.drawable.ic_weather_view_bg_sun);
			holder.mWeek.setText(mContext.getResources().getString(R.string.today) + "  "
					+ Utils.getWeek(time));
			holder.mLunarCalendar.setText(WeatherLunarCalendar.getDay(time));

			// Offsets 0, 1 and 2 label the three slots as consecutive days from the cached time.
			holder.mWeekToday.setText(Utils.getDay(time, 0));
			holder.mWeekTom.setText(Utils.getDay(time, 1));
			holder.mWeekThird.setText(Utils.getDay(time, 2));

			holder.mCityName.setText(mCities.get(position));
			// A parsed result with no city still set the slot highlight above, but the page gets
			// the N/A texts below.
			if (allWeather != null && allWeather.getCity() != null) {
				// Codes are grouped into backgrounds by ranges. Example: 7 falls in 6 to 12 and
				// gives rain, 30 falls in 29 to 31 and gives fog, 14 falls in 13 to 17 and gives
				// snow, and 40 matches nothing and keeps the sunny background.
				if (allWeather.getWeatherPhenomenon() == 0) {
					views.get(position).setBackgroundResource(
							R.drawable.ic_weather_view_bg_sun);
				} else if (allWeather.getWeatherPhenomenon() == 1) {
					views.get(position).setBackgroundResource(
							R.drawable.ic_weather_view_bg_cloudy_1);
				} else if (allWeather.getWeatherPhenomenon() == 2) {
					views.get(position).setBackgroundResource(
							R.drawable.ic_weather_view_bg_cloudy);
				} else if (allWeather.getWeatherPhenomenon() >= 6
						&& allWeather.getWeatherPhenomenon() <= 12
						|| allWeather.getWeatherPhenomenon() >= 21
						&& allWeather.getWeatherPhenomenon() <= 25
						|| allWeather.getWeatherPhenomenon() == 3
						|| allWeather.getWeatherPhenomenon() == 19) {
					views.get(position).setBackgroundResource(
							R.drawable.ic_weather_view_bg_rain);
				} else if (allWeather.getWeatherPhenomenon() == 4
						|| allWeather.getWeatherPhenomenon() == 5) {
					views.get(position).setBackgroundResource(
							R.drawable.ic_weather_view_bg_thunder);
				} else if (allWeather.getWeatherPhenomenon() == 53
						|| allWeather.getWeatherPhenomenon() >= 29
						&& allWeather.getWeatherPhenomenon() <= 31
						|| allWeather.getWeatherPhenomenon() == 18
						|| allWeather.getWeatherPhenomenon() == 20) {
					views.get(position).setBackgroundResource(
							R.drawable.ic_weather_view_bg_fog);
				} else if (allWeather.getWeatherPhenomenon() >= 13
						&& allWeather.getWeatherPhenomenon() <= 17
						|| allWeather.getWeatherPhenomenon() >= 26
						&& allWeather.getWeatherPhenomenon() <= 28) {
					views.get(position).setBackgroundResource(
							R.drawable.ic_weather_view_bg_snow);
				}
				// The current temperature is shown as returned, while the three slots get a ℃
				// suffix.
				holder.mTemperature.setText(allWeather.getTempNow());
				holder.mTemperatureToday.setText(allWeather.getTemp0() + "℃");
				holder.mTemperatureTom.setText(allWeather.getTemp1() + "℃");
				holder.mTemperatureThird.setText(allWeather.getTemp2() + "℃");
				holder.mClimate.setText(allWeather.getWeatherNow());
				holder.mClimateToday.setText(allWeather.getWeather0());
				holder.mClimateTom.setText(allWeather.getWeather1());
				holder.mClimateThird.setText(allWeather.getWeather2());
				holder.mWind.setText(allWeather.getWindNow());
				// In the shifted state the today slot gets the day-0 wind and the tomorrow slot
				// gets the current wind; otherwise they get the current wind and the day-1 wind.
				if (hour < 18 && WeatherActivity.isWeatherUpdate && !allWeather.getIsUpdate()) {
					holder.mWindToday.setText(allWeather.getWind0());
					holder.mWindTom.setText(allWeather.getWindNow());
				} else {
					holder.mWindToday.setText(allWeather.getWindNow());
					holder.mWindTom.setText((allWeather.getWind1()));
				}
				holder.mWindThird.setText((allWeather.getWind2()));
				holder.weatherImgToday.setImageResource(allWeather.getWeatherImage());
				holder.weatherImgTom.setImageResource(allWeather.getWeatherImage1());
				holder.weatherImgThird.setImageResource(allWeather.getWeatherImage2());
				holder.mHumidity.setText(mContext.getResources().getString(R.string.humidity) +allWeather.getHumidityNow());
				// Restores humidity, which the single-day views hide.
				holder.mHumidity.setVisibility(View.VISIBLE);
				allWeather.getIntime();
			} else {
				// Dates, day labels and the city name set above stay; only the weather values fall
				// back to N/A and the ic_99 image.
				holder.mReleaseTime.setText("N/A");
				holder.mTemperature.setText("N/A");
				holder.mTemperatureToday.setText("N/A");
				holder.mTemperatureTom.setText("N/A");
				holder.mTemperatureThird.setText("N/A");
				holder.mClimate.setText("N/A");
				holder.mClimateToday.setText("N/A");
				holder.mClimateTom.setText("N/A");
				holder.mClimateThird.setText("N/A");
				holder.mWind.setText("N/A");
				holder.mWindToday.setText("N/A");
				holder.mWindTom.setText("N/A");
				holder.mWindThird.setText("N/A");
				holder.weatherImgToday.setImageResource(R.drawable.ic_99);
				holder.weatherImgTom.setImageResource(R.drawable.ic_99);
				holder.weatherImgThird.setImageResource(R.drawable.ic_99);
				holder.mHumidity.setText("N/A");
			}
		}
	}

	/**
	 * Redraws the headline area with the day-1 forecast after the tomorrow slot is tapped, reading
	 * and parsing the cache again rather than keeping the last parse.
	 */
	private void setTomView(int position) {
		ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
				.getTag();
		long time = WeatherData.getTime(mContext, mCities.get(position));
		String result = WeatherData.getUrlCache(mContext, mCities.get(position),
				false);
		String resultNow = WeatherData
				.getUrlCache(mContext, mCities.get(position) + "_now", false);
		WeatherInfo allWeather = WeatherHelper.parseWeatherInfo(mContext,
				result, resultNow);

		// The tomorrow slot's highlight is set by its click handler, so only the other two slots
		// are cleared here.
		views.get(position).findViewById(R.id.weather_today)
				.setBackgroundResource(0);
		views.get(position).findViewById(R.id.weather_third)
				.setBackgroundResource(0);

		views.get(position).setBackgroundResource(R.drawable.ic_weather_view_bg_sun);
		holder.mWeek.setText(mContext.getResources().getString(R.string.tomorrow) + "  "
				+ Utils.getWeek(time + 86400000L));
		holder.mLunarCalendar.setText(WeatherLunarCalendar.getDay(time
				+ 86400000L));
		if (allWeather != null && allWeather.getCity() != null) {
			// Same code-to-background grouping as bindView, applied to the day-1 code.
			if (allWeather.getWeatherPhenomenon1() == 0) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_sun);
			} else if (allWeather.getWeatherPhenomenon1() == 1) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_cloudy_1);
			} else if (allWeather.getWeatherPhenomenon1() == 2) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_cloudy);
			} else if (allWeather.getWeatherPhenomenon1() >= 6
					&& allWeather.getWeatherPhenomenon1() <= 12
					|| allWeather.getWeatherPhenomenon1() >= 21
					&& allWeather.getWeatherPhenomenon1() <= 25
					|| allWeather.getWeatherPhenomenon1() == 3
					|| allWeather.getWeatherPhenomenon1() == 19) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_rain);
			} else if (allWeather.getWeatherPhenomenon1() == 4
					|| allWeather.getWeatherPhenomenon1() == 5) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_thunder);
			} else if (allWeather.getWeatherPhenomenon1() == 53
					|| allWeather.getWeatherPhenomenon1() >= 29
					&& allWeather.getWeatherPhenomenon1() <= 31
					|| allWeather.getWeatherPhenomenon1() == 18
					|| allWeather.getWeatherPhenomenon1() == 20) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_fog);
			} else if (allWeather.getWeatherPhenomenon1() >= 13
					&& allWeather.getWeatherPhenomenon1() <= 17
					|| allWeather.getWeatherPhenomenon1() >= 26
					&& allWeather.getWeatherPhenomenon1() <= 28) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_snow);
			}
			// Day views use a bare degree sign, not the ℃ used in the slot texts.
			holder.mTemperature.setText(allWeather.getTemp1() + "°");
			holder.mClimate.setText(allWeather.getWeather1());
			holder.mWind.setText(allWeather.getWind1());
			// Humidity is hidden because a single-day view has no humidity to show; bindView makes
			// it visible again.
			holder.mHumidity.setVisibility(View.INVISIBLE);
		} else {
			holder.mTemperature.setText("N/A");
			holder.mClimate.setText("N/A");
			holder.mWind.setText("N/A");
		}

	}

	/**
	 * Shows day-0 forecast values in the headline area under the yesterday label; used only from
	 * the today slot's shifted-state tap.
	 */
	private void setYesterdayView(int position) {
		ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
				.getTag();
		long time = WeatherData.getTime(mContext, mCities.get(position));
		String result = WeatherData.getUrlCache(mContext, mCities.get(position),
				false);
		String resultNow = WeatherData
				.getUrlCache(mContext, mCities.get(position) + "_now", false);
		WeatherInfo allWeather = WeatherHelper.parseWeatherInfo(mContext,
				result, resultNow);
		views.get(position).findViewById(R.id.weather_tomorrow)
				.setBackgroundResource(0);
		views.get(position).findViewById(R.id.weather_third)
				.setBackgroundResource(0);

		views.get(position).setBackgroundResource(R.drawable.ic_weather_view_bg_sun);
		// Date shown is half a day before the cached time
		holder.mWeek.setText(mContext.getResources().getString(R.string.yesterday_weather) + "  "
				+ Utils.getWeek(time - 43200000L));
		// Example: a cached time of 09:00 gives 21:00 on the previous date, so both labels show
		// the day before.
		holder.mLunarCalendar.setText(WeatherLunarCalendar.getDay(time
				- 43200000L));

		if (allWeather != null && allWeather.getCity() != null) {
			// Same code-to-background grouping, applied to the day-0 code.
			if (allWeather.getWeatherPhenomenon0() == 0) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_sun);
			} else if (allWeather.getWeatherPhenomenon0() == 1) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_cloudy_1);
			} else if (allWeather.getWeatherPhenomenon0() == 2) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_cloudy);
			} else if (allWeather.getWeatherPhenomenon0() >= 6
					&& allWeather.getWeatherPhenomenon0() <= 12
					|| allWeather.getWeatherPhenomenon0() >= 21
					&& allWeather.getWeatherPhenomenon0() <= 25
					|| allWeather.getWeatherPhenomenon0() == 3
					|| allWeather.getWeatherPhenomenon0() == 19) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_rain);
			} else if (allWeather.getWeatherPhenomenon0() == 4
					|| allWeather.getWeatherPhenomenon0() == 5) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_thunder);
			} else if (allWeather.getWeatherPhenomenon0() == 53
					|| allWeather.getWeatherPhenomenon0() >= 29
					&& allWeather.getWeatherPhenomenon0() <= 31
					|| allWeather.getWeatherPhenomenon0() == 18
					|| allWeather.getWeatherPhenomenon0() == 20) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_fog);
			} else if (allWeather.getWeatherPhenomenon0() >= 13
					&& allWeather.getWeatherPhenomenon0() <= 17
					|| allWeather.getWeatherPhenomenon0() >= 26
					&& allWeather.getWeatherPhenomenon0() <= 28) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_snow);
			}

			// Reads the day-0 temperature, weather and wind, the same fields bindView shows in the
			// today slot.
			holder.mTemperature.setText(allWeather.getTemp0() + "°");
			holder.mClimate.setText(allWeather.getWeather0());
			holder.mWind.setText(allWeather.getWind0());
			holder.mHumidity.setVisibility(View.INVISIBLE);
		} else {
			holder.mTemperature.setText("N/A");
			holder.mClimate.setText("N/A");
			holder.mWind.setText("N/A");
		}
	}

	/**
	 * Shows the day-2 forecast after the third slot is tapped; the date label depends on whether
	 * the slots are shifted.
	 */
	private void setThirdView(int position) {
		ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
				.getTag();
		long time = WeatherData.getTime(mContext, mCities.get(position));
		String result = WeatherData.getUrlCache(mContext, mCities.get(position),
				false);
		String resultNow = WeatherData
				.getUrlCache(mContext, mCities.get(position) + "_now", false);
		WeatherInfo allWeather = WeatherHelper.parseWeatherInfo(mContext,
				result, resultNow);
		views.get(position).findViewById(R.id.weather_tomorrow)
				.setBackgroundResource(0);
		views.get(position).findViewById(R.id.weather_today)
				.setBackgroundResource(0);

		views.get(position).setBackgroundResource(R.drawable.ic_weather_view_bg_sun);
		if(allWeather!= null){
			// In the shifted state the third slot stands for tomorrow, so the label is one day
			// (86400000 ms) after the cached time; otherwise two days (172800000 ms, 48 hours).
			if (hour < 18
					&& WeatherActivity.isWeatherUpdate
					&& !allWeather.getIsUpdate()) {
				holder.mWeek.setText(mContext.getResources().getString(R.string.tomorrow) + "  "
						+ Utils.getWeek(time + 86400000L));
				holder.mLunarCalendar.setText(WeatherLunarCalendar.getDay(time
						+ 86400000L));
			} else {
				holder.mWeek.setText(mContext.getResources().getString(R.string.third_day) + "  "
						+ Utils.getWeek(time + 172800000L));
				holder.mLunarCalendar.setText(WeatherLunarCalendar.getDay(time
						+ 172800000L));
			}
		}else{
			// Without parsed data there is no updated flag to test, so the plain two-day label is
			// used.
			holder.mWeek.setText(mContext.getResources().getString(R.string.third_day) + "  "
					+ Utils.getWeek(time + 172800000L));
			holder.mLunarCalendar.setText(WeatherLunarCalendar.getDay(time
					+ 172800000L));
		}
		if (allWeather != null && allWeather.getCity() != null) {
			// Same code-to-background grouping, applied to the day-2 code.
			if (allWeather.getWeatherPhenomenon2() == 0) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_sun);
			} else if (allWeather.getWeatherPhenomenon2() == 1) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_cloudy_1);
			} else if (allWeather.getWeatherPhenomenon2() == 2) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_cloudy);
			} else if (allWeather.getWeatherPhenomenon2() >= 6
					&& allWeather.getWeatherPhenomenon2() <= 12
					|| allWeather.getWeatherPhenomenon2() >= 21
					&& allWeather.getWeatherPhenomenon2() <= 25
					|| allWeather.getWeatherPhenomenon2() == 3
					|| allWeather.getWeatherPhenomenon2() == 19) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_rain);
			} else if (allWeather.getWeatherPhenomenon2() == 4
					|| allWeather.getWeatherPhenomenon2() == 5) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_thunder);
			} else if (allWeather.getWeatherPhenomenon2() == 53
					|| allWeather.getWeatherPhenomenon2() >= 29
					&& allWeather.getWeatherPhenomenon2() <= 31
					|| allWeather.getWeatherPhenomenon2() == 18
					|| allWeather.getWeatherPhenomenon2() == 20) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_fog);
			} else if (allWeather.getWeatherPhenomenon2() >= 13
					&& allWeather.getWeatherPhenomenon2() <= 17
					|| allWeather.getWeatherPhenomenon2() >= 26
					&& allWeather.getWeatherPhenomenon2() <= 28) {
				views.get(position).setBackgroundResource(
						R.drawable.ic_weather_view_bg_snow);
			}
			// The values always come from the day-2 fields, whichever date label was chosen above.
			holder.mTemperature.setText(allWeather.getTemp2() + "°");
			holder.mClimate.setText(allWeather.getWeather2());
			holder.mWind.setText(allWeather.getWind2());
			holder.mHumidity.setVisibility(View.INVISIBLE);
		} else {
			holder.mTemperature.setText("N/A");
			holder.mClimate.setText("N/A");
			holder.mWind.setText("N/A");
		}
	}

	/**
	 * Starts the refresh control's spin animation; a position past the end of views is ignored.
	 */
	public void startUpdateWeather(int position) {
		if (views.size() > position) {
			ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
					.getTag();
			holder.mUpdateBar.startAnim();

		}
	}

	/**
	 * Stops the animation started by startUpdateWeather, with the same range check.
	 */
	public void stopUpdateWeather(int position) {
		if (views.size() > position) {
			ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
					.getTag();
			holder.mUpdateBar.stopAnim();
		}
	}

	/**
	 * On success the label is the current time from Utils.getDayTime; otherwise it is the time the
	 * activity has stored for this position. Both get the release suffix.
	 */
	public void setReleaseTime(int position, boolean isSuccess) {
		if (views.size() > position) {
			ViewPagerHolder holder = (ViewPagerHolder) views.get(position)
					.getTag();
			if (isSuccess) {
				holder.mReleaseTime.setText(Utils.getDayTime() + " "
						+ mContext.getResources().getString(R.string.release));
			} else {
				holder.mReleaseTime.setText(mWeatherActivity.getReleaseTime(position)
						+ " "
						+ mContext.getResources().getString(R.string.release));
			}
		}
	}

	/**
	 * Child views of one city page, found once in createView and attached as the page's tag, and
	 * whether bindView last found that page's data up to date.
	 */
	public class ViewPagerHolder {
		AutoAjustSizeTextView mCityName;
		AutoAjustSizeTextView mReleaseTime;
		AutoAjustSizeTextView mWeek;
		AutoAjustSizeTextView mWeekToday;
		AutoAjustSizeTextView mWeekTom;
		AutoAjustSizeTextView mWeekThird;
		AutoAjustSizeTextView mTemperature;
		AutoAjustSizeTextView mClimate;
		AutoAjustSizeTextView mHumidity;
		AutoAjustSizeTextView mWind;
		ImageView weatherImg;
		ImageView weatherImgTodayN;
		ImageView weatherImgTomN;
		ImageView weatherImgThirdN;
		
		AutoAjustSizeTextView mTemperatureToday;
		AutoAjustSizeTextView mClimateToday;
		AutoAjustSizeTextView mWindToday;
		
		AutoAjustSizeTextView mTemperatureTom;
		AutoAjustSizeTextView mClimateTom;
		AutoAjustSizeTextView mWindTom;
		AutoAjustSizeTextView mTemperatureThird;
		AutoAjustSizeTextView mClimateThird;
		AutoAjustSizeTextView mWindThird;
		AutoAjustSizeTextView mLunarCalendar;
		ImageView weatherImgToday;
		ImageView weatherImgTom;
		ImageView weatherImgThird;
		RotateImageView mUpdateBar;
		/**
		 * Starts true, so the today and tomorrow handlers treat a page as updated until bindView
		 * parses data for it; a null parse leaves the value unchanged.
		 */
		boolean mDataUpdate = true;
	}
}
