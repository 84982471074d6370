/*
 * Shows the device call log as a paged list, loading one page of CallLogEntry rows at a time
 * through a loader and appending each page to mData. refresh() restarts the loader; onCreateLoader
 * builds a date-descending query whose offset is mLoadedRows, and onLoadFinished advances that
 * offset, appends the rows, destroys the loader and posts ADAPTER_UPDATE so the handler pushes
 * mData to the adapter. Content observers on contacts and the call log, and the time broadcasts,
 * clear what was loaded and reload from offset zero. The adapter calls back through
 * HeaderAdapterScrollListenerImpl to request another page and to ask for loaded and total counts.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.contacts.ContactListMultiChoiceActivity;
import com.peltebex.careoslauncher.contacts.activityes.DialtactsActivity;
import com.peltebex.careoslauncher.contacts.callLog.widget.HeaderListView;
import com.peltebex.careoslauncher.widget.LoadingDialog;
import com.peltebex.careoslauncher.widget.OptionDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//通话记录界面
public class CallLogActivity extends BasicActivity implements AdapterView.OnItemClickListener,
		CallLogAdapter.HeaderAdapterScrollListenerImpl {

	private final static String TAG = "CallLogActivity";
	
	/**
	 * Handled by mHandler, which shows mLoadingDialog.
	 */
	private static final int SHOW_LOADING_PROGRESS = 1002;// 显示等待进度条.

	private static final int CONTACTS_DB_CHANGED = 1001;
	/**
	 * ID of the one call log loader; refresh() restarts it, while onLoadFinished and onStop
	 * destroy it.
	 */
	private static final int LOADER_TAG = 1002;
	private static final int ADAPTER_UPDATE = 1003;

	/**
	 * Delay in milliseconds between a content change and the CONTACTS_DB_CHANGED reload it
	 * triggers.
	 */
	private static final long WAIT_CURSOR_DELAY_TIME = 500;

	/**
	 * Every entry loaded so far, in load order; each finished page is appended here, and this same
	 * list is passed to the adapter's constructor and to update(). Cleared before each full reload
	 * and set to null in onDestroy.
	 */
	private List<CallLogEntry> mData = new ArrayList<CallLogEntry>();

	private HeaderListView mListView;
	private CallLogAdapter mCallLogAdapter;
	private Button mContactBu;
	private Button mDialpadBu;

	private OptionDialog mOptionDialog;
	private LoadingDialog mLoadingDialog;
	/**
	 * Row count reported by the most recent CallLogLoader; updateData compares it with the
	 * provider total to decide whether to load more.
	 */
	private int mLoaderCount;
	/**
	 * Serves as the OFFSET for the next page query and is reset to zero before each full reload;
	 * for example, pages reporting 20 and then 13 rows leave it at 33.
	 */
	private int mLoadedRows;// 已加载的通话记录行数(合并前)

	/**
	 * Cached total for getDataAllCount; while it is zero or less the provider is queried again on
	 * every call.
	 */
	private int mDataAllCount = 0;

	/**
	 * Both observers post the same CONTACTS_DB_CHANGED message, so a change in either provider
	 * leads to the same full reload.
	 */
	private final ContentObserver mContactsObserver = new CustomContentObserver();
	private final ContentObserver mCalllogObserver = new CustomContentObserver();

	
	/**
	 * Every list update goes through this handler on the activity's thread, whether it comes from
	 * a loader result or from an observer.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Any contacts or call log change throws away every loaded page and starts again from
			// the first page, because resetCurrentPage() runs before refresh().
			case CONTACTS_DB_CHANGED:
				Log.i("lmorgan", "CallLogActivity mHandler handleMessage case CONTACTS_DB_CHANGED");
				mData.clear();
				mLoadedRows = 0;
				mCallLogAdapter.resetCurrentPage();
				refresh();
				break;
			case SHOW_LOADING_PROGRESS:
				mLoadingDialog.show();
				break;
			case ADAPTER_UPDATE:
				Log.i("lmorgan", "CallLogActivity mHandler handleMessage case ADAPTER_UPDATE");
				// Recreates the list if onDestroy has set it to null, so update() is never given
				// null.
				mData = mData == null ? new ArrayList<CallLogEntry>() : mData;
				if (mData != null) {
					Log.i(TAG, "CallLogActivity mHandler update :" + mData.size());
					// The adapter gets the accumulated list and redraws, and then the empty view
					// is checked again against the provider count.
					mCallLogAdapter.update(mData);
					mCallLogAdapter.notifyDataSetChanged();
					configureEmptyView();
				}
				break;
			}
		}
	};

	//加载器回调接口
	@SuppressLint("NewApi")
	private final LoaderManager.LoaderCallbacks<List<CallLogEntry>> mLoaderListener = new LoaderManager.LoaderCallbacks<List<CallLogEntry>>() {
		@Override
		public Loader<List<CallLogEntry>> onCreateLoader(int id, Bundle args) { //创建加载器
			Log.i("lmorgan", "CallLogActivity LoaderManager onCreateLoader");
			// Same null guard as ADAPTER_UPDATE, in case a load starts after onDestroy released
			// the list.
			mData = mData == null ? new ArrayList<CallLogEntry>() : mData;
			Log.i(TAG, "LoaderManager , onCreateLoader :date DESC limit "
					+ mCallLogAdapter.getPageSize() + " offset "
					+ mCallLogAdapter.getTotalItem());
			
			// Paging is done by adding LIMIT and OFFSET to the sort order. For example, a page
			// size of 20 with 40 call log rows already loaded gives "date DESC limit 20 offset 40".
			return CallLogQuery.createCallLogLoader(CallLogActivity.this,
					CallLog.Calls.CONTENT_URI, null, null, "date DESC limit "
							+ mCallLogAdapter.getPageSize() + " offset "
							+ mLoadedRows);
		}

		@SuppressLint("NewApi")
		@Override
		public void onLoadFinished(Loader<List<CallLogEntry>> loader,
				List<CallLogEntry> data) {//完成加载
			
			Log.i("lmorgan", "CallLogActivity LoaderManager onLoadFinished");
			
			// Only a CallLogLoader reports how many rows it read, and that count advances
			// mLoadedRows so the next page starts after them.
			if (loader instanceof CallLogLoader) {
				CallLogLoader callLogLoader = (CallLogLoader) loader;
				mLoaderCount = callLogLoader.getLoaderCount();
				mLoadedRows += mLoaderCount;
			}
			Log.i(TAG, "LoaderManager , onLoadFinished  data:" + data.size()
					+ "    loaderList:" + mLoaderCount);
			if (mCallLogAdapter != null) {
				// Rows are appended rather than replaced, so paging builds one growing list; the
				// adapter update runs 50 ms later from the handler, not here.
				mData.addAll(data);
				mHandler.sendEmptyMessageDelayed(ADAPTER_UPDATE, 50);
			}
			// The loader is destroyed after each page, so the next refresh() builds a new one
			// through onCreateLoader with the updated offset.
			getLoaderManager().destroyLoader(LOADER_TAG);
		}

		@Override
		public void onLoaderReset(Loader<List<CallLogEntry>> loader) {//加载已重置
			Log.i("lmorgan", "CallLogActivity LoaderManager onLoaderReset");
		}
	};

	//底部联系人button监听事件
	private View.OnClickListener mCareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.left_feature://跳转到联系人
					Intent intent = new Intent(CallLogActivity.this,
							ContactListMultiChoiceActivity.class);
					intent.setAction(ContactListMultiChoiceActivity.LOOK_ACTION);
					startActivity(intent);
					break;
				case R.id.right_feature://跳转到拨号界面
					Intent dialpadIntent = new Intent(CallLogActivity.this,
							DialtactsActivity.class);
					startActivity(dialpadIntent);
					break;
				}
			} catch (ActivityNotFoundException e) {
				Log.i(TAG, "not found activity e = " + e);
				Toast.makeText(CallLogActivity.this, R.string.no_found_activity,
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	private OptionDialog.OnClickListener mOptionListener = new OptionDialog.OnClickListener() {//option弹窗内容点击事件
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Matches the view id against R.string.delete, the same resource that showOrHideOption
			// passes to addButton.
			case R.string.delete:
				Intent intent = new Intent(CallLogActivity.this,
						DeleteCallLogActivity.class);
				startActivity(intent);
				break;
			}
		}
	};

	BroadcastReceiver mDataChangedReceiver = new BroadcastReceiver() {//时间服务广播监听
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i(TAG, "mDataChangedReceiver,action = " + action
					+ "    mCallLogAdapter:" + mCallLogAdapter.getCurrentPage());
			// TIME_TICK arrives once a minute; with the 24-hour pattern only the tick at 00:00
			// reloads from offset zero, and this branch leaves the adapter's current page as it
			// is.
			if (Intent.ACTION_TIME_TICK.equals(action)) {//监听时间变化
				if("00:00".equals(getNowTime())){//凌晨执行广播
					mData.clear();
					mLoadedRows = 0;
					refresh();
				}
			} else if (Intent.ACTION_TIME_CHANGED.equals(action)) {//监听时间设置改变
				mData.clear();
				mLoadedRows = 0;
				mCallLogAdapter.resetCurrentPage();
				refresh();
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		Log.i("lmorgan", "CallLogActivity onCreate");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_log_activity);
		// initUI has to run first, because initState attaches the adapter to mListView, which
		// initUI looks up.
		initUI();
		initState();
	}

	 
	private void initUI() {
		super.initTopBar();
		mTitle.setText(R.string.call_log);
		mListView = (HeaderListView) findViewById(R.id.call_log_list);

		mContactBu = (Button) findViewById(R.id.left_feature);
		mContactBu.setOnClickListener(mCareClickListener);
		mContactBu.setText(R.string.contact);

		mDialpadBu = (Button) findViewById(R.id.right_feature);
		mDialpadBu.setOnClickListener(mCareClickListener);
		mDialpadBu.setText(R.string.dialpad);

		// Runs before the adapter exists; configureEmptyView counts rows in the provider, so it
		// does not need the adapter.
		configureEmptyView();//配置空布局

	}

	private void initState() {
		// The adapter is given mData itself when it is constructed.
		mCallLogAdapter = new CallLogAdapter(this, mListView, mData);
		mCallLogAdapter.setHeaderAdapterScrollListenerImpl(this);
		mListView.setAdapter(mCallLogAdapter);
		mListView.setOnItemClickListener(this);
		mLoadingDialog = new LoadingDialog(this);
		
		// Registered once per onCreate and undone in onDestroy.
		registerObserver();//注册广播及内容观察者
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topBar_Left_ImageButton) {
			
			finish();
		} else if (v.getId() == R.id.topBar_Right_ImageButton) {
			
			showOrHideOption();
		}
	}

	private void configureEmptyView() {//配置空布局
		// Checked during initUI and after each adapter update. If there are no call log rows the
		// list is hidden and the empty view is filled in.
		if (getCallsCount()<=0) {
			TextView label = (TextView) findViewById(R.id.label);
			label.setText(R.string.no_call_log);
			ImageView icon = (ImageView) findViewById(R.id.icon);
			icon.setImageResource(R.drawable.icon_empty_calllog);
			mListView.setVisibility(View.GONE);
		} else {
			mListView.setVisibility(View.VISIBLE);
		}
	}

	//列表点击及跳转
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		CallLogEntry callLogEntry = mCallLogAdapter.getItem(position);
		Uri callUri = ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI,callLogEntry.calllogId);
		Intent intent = new Intent(this, CallLogDetailActivity.class);
		intent.putExtra(CallLogDetailActivity.EXTRA_NAME,callLogEntry.displayTitle);
		intent.putExtra(CallLogDetailActivity.EXTRA_NUMBER,callLogEntry.number);
		intent.setDataAndType(callUri, "vnd.android.cursor.item/calls");
		startActivity(intent);
	}

	
	@SuppressLint("NewApi")
	private void refresh() {
		
		Log.i("lmorgan", "CallLogActivity refresh getLoaderManager().restartLoader(LOADER_TAG, null, mLoaderListener)");
		// restartLoader drops any running load with this ID and calls onCreateLoader again, so the
		// new query uses the current mLoadedRows.
		getLoaderManager().restartLoader(LOADER_TAG, null, mLoaderListener);
	}

	//option及dialog弹窗
	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {// 按下menu
		// The menu key toggles the same options dialog as the top bar's right button.
		showOrHideOption();
		return super.onMenuOpened(featureId, menu);
	}
	
	//获取当前时间
	private String getNowTime(){
		// 24-hour HH:mm in the default time zone, so midnight formats as 00:00, the value the tick
		// receiver checks for.
		SimpleDateFormat sfd = new SimpleDateFormat("HH:mm");
		Date date = new Date(System.currentTimeMillis());
		return sfd.format(date);
	}
	

	//注册内容观察者
	private void registerObserver() {
		//跟时间有关的广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		registerReceiver(mDataChangedReceiver, filter);

		// notifyForDescendants is true, so changes under either URI, including single-row URIs,
		// also fire the observers.
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
				true, mContactsObserver);
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
				true, mCalllogObserver);
	}

	//注销内容观察者
	private void unregisterObserver() {
		// Undoes exactly what registerObserver registered.
		unregisterReceiver(mDataChangedReceiver);
		getContentResolver().unregisterContentObserver(mContactsObserver);
		getContentResolver().unregisterContentObserver(mCalllogObserver);
	}

	//显示或者隐藏option弹窗
	private void showOrHideOption() {
		// A dialog that is showing is dismissed and dropped; otherwise a new dialog is built, so
		// the toggle never reuses an old instance.
		if (mOptionDialog != null && mOptionDialog.isShowing()) {
			mOptionDialog.dismiss();
			mOptionDialog = null;
		} else {
			mOptionDialog = new OptionDialog(this);
			mOptionDialog.setTitle(R.string.option);
			mOptionDialog.addButton(R.string.delete);
			mOptionDialog.setOnClickListener(mOptionListener);
			mOptionDialog.show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pending adapter updates are dropped and the loader destroyed when the screen stops;
		// mData keeps what was already loaded.
		mHandler.removeMessages(ADAPTER_UPDATE);
		getLoaderManager().destroyLoader(LOADER_TAG);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Receivers and observers are removed before pending reloads are cleared, so no new
		// CONTACTS_DB_CHANGED can be queued afterwards; then the list is released.
		unregisterObserver();//注销
		mHandler.removeMessages(CONTACTS_DB_CHANGED);
		if (mData != null) {
			mData.clear();
			mData = null;
		}
	}

	/**
	 * Instances are created in field initializers, so new Handler() binds to the activity's thread
	 * and onChange runs there.
	 */
	private class CustomContentObserver extends ContentObserver {
		public CustomContentObserver() {
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {//内容改变回调
			Log.i("lmorgan", "CallLogActivity ContentObserver onChange");
			// Each change posts a reload 500 ms later instead of reloading at once.
			mHandler.sendEmptyMessageDelayed(CONTACTS_DB_CHANGED,WAIT_CURSOR_DELAY_TIME);
		}
	}

	@Override
	public void updateData() {//更新数据
		int dataCount = 0;
		// Counts every call log row, then restarts the loader only when the last page's reported
		// row count is below that total; for example, a last page of 20 against 55 rows loads
		// another page, while 55 against 55 does nothing.
		Cursor cursor = getContentResolver().query(
				CallLog.Calls.CONTENT_URI, null, null, null, null);
		if (cursor != null) {
			dataCount = cursor.getCount();
			cursor.close();
		}
		Log.i(TAG, "开始更新 updateData  mPagingOnScrollL  系统总数:" + dataCount);
		if (mLoaderCount < dataCount) {
			refresh();
		}
	}

	@Override
	public int getDataSize() {//已加载的通话记录数量
		// The number of entries in mData; this can differ from mLoadedRows, which comes from the
		// loaders' own counts.
		return mData.size();
	}

	@Override
	public int getDataAllCount() {//获取通话记录数量
		if (mDataAllCount<=0) {
			Cursor cursor = getContentResolver().query(
					CallLog.Calls.CONTENT_URI, null, null, null, null);
			if (cursor != null) {
				mDataAllCount = cursor.getCount();
				cursor.close();
			}
		}
		return mDataAllCount;
	}

	/**
	 * 获取通话记录数量
	 * 
	 * @return
	 */
	public int getCallsCount() {

		int number = 0;

		// Projects only _ID because only the row count is used.
		Cursor cursor = this.getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID }, null, null, null);

		if (cursor != null) {
			number = cursor.getCount();
			cursor.close();
		}

		return number;
	}

}
