/*
 * Lets the user manage the saved weather cities: pick one from a grid of popular cities or a
 * filtered search over all cities, reorder or delete the saved list, and choose which one is
 * current. The saved list and the current city live in WeatherPreferences from the application
 * object, and every edit writes the list back there. The first entry of the saved list is treated
 * as the current city; whenever an edit changes it, the preference is updated and an
 * update_weather broadcast is sent. When closing, the activity returns the first saved city as the
 * "addCity" extra.
 */
package com.peltebex.careoslauncher.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.peltebex.careoslauncher.LauncherApplication;
import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.tools.Network;
import com.peltebex.careoslauncher.weather.data.City;
import com.peltebex.careoslauncher.weather.data.WeatherData;
import com.peltebex.careoslauncher.weather.data.WeatherPreferences;
import com.peltebex.careoslauncher.weather.widget.DragSortListView;

import java.util.ArrayList;

/**
 * Implements TextWatcher for the search box and one click listener shared by the title and search
 * buttons, dispatched by view id.
 */
public class SelectCtiyActivity extends BasicActivity implements
		TextWatcher, View.OnClickListener {
	private String TAG = "SelectCtiyActivity";

	private LauncherApplication mApplication;
	private View mTitleLayout;
	private ImageView mBackBtn;
	private ImageView mAddBtn;
	private DragSortListView mCitiesListview;
	private TextView mTitleTextView;
	private View mCitiesLayout;
	private View mSearchListLayout;
	private EditText mSearchEditText;
	private ImageButton mClearSearchBtn;
	private ImageView mSearchBackBtn;
	private View mCityLayout;
	/**
	 * Static, so every instance shares it; selectResult and initData reload it from preferences
	 * before using it.
	 */
	private static ArrayList<String> mCities = new ArrayList<String>();
	private GridView mCityListView;
	private ListView mSearchListView;
	private CityAdapter mCityAdapter;
	private SearchCityAdapter mSearchCityAdapter;

	/**
	 * mAllCities feeds the search filter, while mHitCities fills the grid shown when the search
	 * text is empty.
	 */
	private String[] mAllCities;
	private String[] mHitCities;

	private CitiesAdapter mCitiesAdapter;
	private View mSearchLayout;
	private boolean isFirst;
	LocationClient mLocationClient;
	public WeatherPreferences mPrefs;
	private InputMethodManager mInputMethodManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_select_city);
		isFirst = getIntent().getBooleanExtra("isFrist", false);
		// initView runs before initData, so mApplication is still null here; the listeners set in
		// initView only read it later, when the user acts.
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		mTitleLayout = findViewById(R.id.title);
		mTitleTextView = (TextView) findViewById(R.id.title_name);
		mTitleTextView.setOnClickListener(this);
		mBackBtn = (ImageView) findViewById(R.id.title_back);
		mBackBtn.setOnClickListener(this);
		mAddBtn = (ImageView) findViewById(R.id.title_add);
		mAddBtn.setOnClickListener(this);
		mCitiesListview = (DragSortListView) findViewById(R.id.cities_list);
		mCitiesListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A long press moves the pressed city to the end of the list: for [A, B, C],
				// long-pressing A gives [B, C, A], so B becomes first and therefore current.
				String str = mCitiesAdapter.mList.get(position);
				mCitiesAdapter.mList.remove(str);
				mCitiesAdapter.mList.add(str);
				if (!mApplication.getWeatherPreferences().getCity()
						.equals(mCitiesAdapter.mList.get(0))) {
					mApplication.getWeatherPreferences().setCity(
							mCitiesAdapter.mList.get(0));
					sendBroadcast(new Intent("com.magcomm.action.update_weather"));
				}
				mApplication.getWeatherPreferences().setCities(
						mCitiesAdapter.mList);
				mCitiesAdapter.notifyDataSetChanged();
				// Returning false leaves the long press unconsumed, so other handling of the event
				// can still run.
				return false;
			}
		});
		mCitiesListview.setDropListener(onDrop);
		mCitiesListview.setDragScrollProfile(scrollProfile);
		mCitiesLayout = findViewById(R.id.list_city);
		mSearchListLayout = findViewById(R.id.list_search);
		mSearchEditText = (EditText) findViewById(R.id.search_edit);
		mSearchEditText.addTextChangedListener(this);
		mSearchBackBtn = (ImageView) findViewById(R.id.btn_cancel_search);
		mSearchBackBtn.setOnClickListener(this);
		mClearSearchBtn = (ImageButton) findViewById(R.id.ib_clear_text);
		mClearSearchBtn.setOnClickListener(this);

		mCityLayout = findViewById(R.id.city_layout);
		mSearchLayout = findViewById(R.id.search_layout);
		mCityListView = (GridView) findViewById(R.id.citys_list);
		mSearchListView = (ListView) findViewById(R.id.search_list);
		mSearchListView.setEmptyView(findViewById(R.id.search_empty));
		mSearchLayout.setVisibility(View.GONE);
		mSearchListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Hides the keyboard as soon as the result list is touched; returning false still
				// lets the list scroll and take clicks.
				mInputMethodManager.hideSoftInputFromWindow(
						mSearchEditText.getWindowToken(), 0);
				return false;
			}
		});

		mCityListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Selecting the first grid entry also closes the activity, whatever
						// updateSelectList decided.
						updateSelectList(mCityAdapter.getItem(position));
						if (position == 0) {
							finish();
						}
					}

				});
		mSearchListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						updateSelectList(mSearchCityAdapter.getItem(position));
					}
				});

	}

	/**
	 * Reorders the saved list after a drag and persists it, promoting a new first entry to current
	 * city.
	 */
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to, boolean isTouchMove) {

			final String str;
			str = mCitiesAdapter.mList.get(from);
			// A drop back onto its own non-first row without a touch move is taken as a request to
			// make that city current, and is confirmed with a dialog instead of reordering.
			if (to != 0 && to == from && isTouchMove == false) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SelectCtiyActivity.this);
				builder.setTitle(R.string.set_selected);
				builder.setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mCitiesAdapter.mList.remove(str);
								// Inserting at index 0 makes the city first, which the code below
								// treats as the current city.
								mCitiesAdapter.mList.add(0, str);
								if (!mApplication
										.getWeatherPreferences()
										.getCity()
										.equals(mCitiesAdapter.mList.get(0))) {
									mApplication
											.getWeatherPreferences()
											.setCity(mCitiesAdapter.mList.get(0));
									sendBroadcast(new Intent(
											"com.magcomm.action.update_weather"));
								}
								mApplication.getWeatherPreferences().setCities(
										mCitiesAdapter.mList);
								mCitiesAdapter.notifyDataSetChanged();
								dialog.dismiss();
							}
						});
				builder.setNegativeButton(R.string.cancle,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			} else {
				mCitiesAdapter.mList.remove(str);
				// Remove then insert at the target index: for [A, B, C] and from=2, to=0 the list
				// becomes [C, A, B], so C differs from the stored city A and the broadcast is
				// sent.
				mCitiesAdapter.mList.add(to, str);
				if (!mApplication.getWeatherPreferences().getCity()
						.equals(mCitiesAdapter.mList.get(0))) {
					mApplication.getWeatherPreferences().setCity(
							mCitiesAdapter.mList.get(0));
					sendBroadcast(new Intent("com.magcomm.action.update_weather"));
				}
				mApplication.getWeatherPreferences().setCities(
						mCitiesAdapter.mList);
				mCitiesAdapter.notifyDataSetChanged();
			}
		}
	};

	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			mCitiesAdapter.mList.remove(mCitiesAdapter.mList.get(which));
			mApplication.getWeatherPreferences().setCities(
					mCitiesAdapter.mList);
			mCitiesAdapter.notifyDataSetChanged();
		}
	};
	private DragSortListView.DragScrollProfile scrollProfile = new DragSortListView.DragScrollProfile() {
		@Override
		public float getSpeed(float w, long t) {
			// For w above 0.8 the speed is the item count divided by 0.001, so 5 items give 5000;
			// below that it grows linearly, so w=0.5 gives 5.
			if (w > 0.8f) {
				// Traverse all views in a millisecond
				return ((float) mCitiesAdapter.getCount()) / 0.001f;
			} else {
				return 10.0f * w;
			}
		}
	};

	/**
	 * Adds a picked city; only when selectResult reports an addition does the screen react.
	 */
	private void updateSelectList(String str) {
		if (selectResult(str)) {
			// A null adapter means the activity opened with no saved cities, so the new city is
			// handed back as the result and the activity closes instead of showing the list.
			if (mCitiesAdapter == null) {
				Intent intent = new Intent();
				intent.putExtra("addCity", str);
				setResult(Activity.RESULT_OK, intent);
				finish();
			} else {
				// The adapter's list is replaced by a fresh read from preferences, which already
				// includes the city just added.
				mCitiesAdapter.mList = mApplication.getWeatherPreferences()
						.getCities();
				mCitiesAdapter.notifyDataSetChanged();
				mCitiesAdapter.notifyDataSetInvalidated();
				mSearchListLayout.setVisibility(View.GONE);
				mCitiesLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns true only when the city was newly added; an existing city, the location entry and a
	 * missing network all return false after a toast or a location request.
	 */
	public boolean selectResult(String str) {
		boolean result = false;
		mCities = mApplication.getWeatherPreferences().getCities();
		// Duplicates are rejected by string equality against the saved list.
		if (mCities.contains(str)){
			Toast.makeText(this, R.string.city_exist,Toast.LENGTH_SHORT).show();
		} else if (str.equals(getResources().getString(R.string.weather_location))) {
			// A network state of 0 is treated as offline and only shows net_err.
			if (Network.getNetworkState(SelectCtiyActivity.this) == 0) {
				Toast.makeText(SelectCtiyActivity.this,
						getResources().getString(R.string.net_err),
						Toast.LENGTH_SHORT).show();
			} else {
				mLocationClient = mApplication.getLocationClient();
				mLocationClient.start();
				mLocationClient.requestLocation();
			}
		} else {
			mCities.add(str);
			if (mPrefs == null) {
				mPrefs = mApplication.getWeatherPreferences();
			}
			mPrefs.setCities(mCities);
			// The first city saved while no current city is set, shown by "N/A", becomes the
			// current city.
			if ("N/A".equals(mPrefs.getCity())) {
				mPrefs.setCity(str);
			}
			result = true;
		}
		return result;
	}

	private void initData() {
		// Set here rather than in initView, so any handler reaching mApplication relies on
		// onCreate having finished.
		mApplication  = (LauncherApplication) getApplication();
		mCities =mApplication.getWeatherPreferences().getCities();
		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		City city = City.getInstance();
		mAllCities = city.getAllCities();
		mHitCities = city.getHitCities();
		mCityAdapter = new CityAdapter(this, mHitCities);
		mCityListView.setAdapter(mCityAdapter);

		// The saved-cities adapter exists only when there are saved cities; later code checks it
		// for null to know which flow it is in.
		if (mCities.size() > 0) {
			mSearchBackBtn.setVisibility(View.VISIBLE);
			mCitiesLayout.setVisibility(View.VISIBLE);
			mCitiesAdapter = new CitiesAdapter(this, mCities);
			mCitiesListview.setAdapter(mCitiesAdapter);
			mSearchListLayout.setVisibility(View.GONE);
		} else {
			mSearchBackBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// A new adapter over all cities is built on every text change and filtered with the
		// current text, so results always come from the full list.
		mSearchCityAdapter = new SearchCityAdapter(this, mAllCities);
		mSearchListView.setAdapter(mSearchCityAdapter);
		mSearchListView.setTextFilterEnabled(true);
		// Empty text swaps back from the search results to the popular-cities grid and hides the
		// clear button.
		if (TextUtils.isEmpty(s)) {
			mSearchLayout.setVisibility(View.GONE);
			mClearSearchBtn.setVisibility(View.GONE);
			mCityLayout.setVisibility(View.VISIBLE);
		} else {
			mCityLayout.setVisibility(View.GONE);
			mClearSearchBtn.setVisibility(View.VISIBLE);
			mSearchLayout.setVisibility(View.VISIBLE);
			mSearchCityAdapter.getFilter().filter(s);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// The back button returns the first saved city, the current one, or an empty intent
			// when none are saved, always with RESULT_OK.
			Intent intent = new Intent();
			if (mCitiesAdapter != null) {
				if (mCitiesAdapter.mList != null
						&& mCitiesAdapter.mList.size() > 0) {
					String str = mCitiesAdapter.mList.get(0);
					intent.putExtra("addCity", str);
				}
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		case R.id.title_add:
		// The add button and the title text both switch from the saved list to the search panel.
		case R.id.title_name:
			mCitiesLayout.setVisibility(View.GONE);
			mSearchListLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.ib_clear_text:
			if (!TextUtils.isEmpty(mSearchEditText.getText().toString())) {
				// Clearing the text fires onTextChanged with an empty string, which restores the
				// popular-cities grid.
				mSearchEditText.setText("");
				mInputMethodManager.hideSoftInputFromWindow(
						mSearchEditText.getWindowToken(), 0);
			}
			break;
		case R.id.btn_cancel_search:
			mSearchListLayout.setVisibility(View.GONE);
			mCitiesLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		if (mCitiesAdapter != null) {
			if (mCitiesAdapter.mList != null && mCitiesAdapter.mList.size() > 0) {
				String str = mCitiesAdapter.mList.get(0);
				intent.putExtra("addCity", str);
			}
		}
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Shows the saved cities in order, marking the first row as selected and giving each row a
	 * delete button.
	 */
	private class CitiesAdapter extends BaseAdapter {
		private Context context;
		private LayoutInflater inflater;
		/**
		 * Public because the activity reads, reorders and replaces this list directly and then
		 * calls notifyDataSetChanged.
		 */
		public ArrayList<String> mList;

		public CitiesAdapter(Context c, ArrayList<String> cities) {
			context = c;
			mList = cities;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the city; callers read mList directly for the name.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.weather_list_item, null);
			}
			TextView cityName = (TextView) convertView.findViewById(R.id.city_name);
			cityName.setText(mList.get(position));

			TextView selected = (TextView) convertView.findViewById(R.id.selected);
			// Only position 0 shows the selected marker, matching the rule that the first city is
			// current.
			if (position == 0) {
				selected.setVisibility(View.VISIBLE);
			} else {
				selected.setVisibility(View.INVISIBLE);
			}
			ImageView delete = (ImageView) convertView.findViewById(R.id.delete);
			// The listener captures the row position at bind time; the delete dialog removes
			// whichever city sits at that index when confirmed.
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle(R.string.is_delete);
					builder.setPositiveButton(R.string.dialog_confirm,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// A single remaining city cannot be deleted; the user only
									// sees the is_prompt toast.
									if (mList.size() == 1) {
										Toast.makeText(context, R.string.is_prompt,
												Toast.LENGTH_SHORT).show();
									} else if (mList.size() > 1) {
										String city = mCitiesAdapter.mList.get(position);
										// Cached URLs for the city and for its "_now" key are
										// cleared before the city is removed from the list.
										WeatherData.clearUrlCache(context, city);
										WeatherData.clearUrlCache(context, city + "_now");
										mList.remove(position);
										mApplication.getWeatherPreferences().setCities(mList);
										if (mList.size() != 0) {
											if (!mApplication.getWeatherPreferences().getCity()
													.equals(mList.get(0))) {
												mApplication.getWeatherPreferences().setCity(
														mList.get(0));
												sendBroadcast(new Intent(
														"com.magcomm.action.update_weather"));
											}
										} else {
											mApplication.getWeatherPreferences().setCity("N/A");
											sendBroadcast(new Intent(
													"com.magcomm.action.update_weather"));
										}
										mCitiesAdapter.notifyDataSetChanged();
									}
									dialog.dismiss();
								}
							});
					builder.setNegativeButton(R.string.dialog_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
					builder.create().show();
				}
			});
			return convertView;
		}
	}

}
