/*
 * Activity that lists call-log entries with checkboxes so the user can pick some and delete them.
 * Rows come from the DataManager cache or, when that is null, from a loader with id 211 that
 * refresh() restarts; onLoadFinished swaps the result into mData and the adapter, hides the
 * loading dialog and destroys the loader. The Delete button runs a CallLogRemoveTask that deletes
 * every call-log id held by each checked entry and then calls refresh(). mHandler runs work posted
 * from other threads and callbacks: delayed loading-dialog display and reloads after content
 * changes.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.ContentObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.contacts.callLog.data.DataManager;
import com.peltebex.careoslauncher.contacts.callLog.widget.HeaderListView;
import com.peltebex.careoslauncher.widget.LoadingDialog;
import com.peltebex.careoslauncher.widget.TopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeleteCallLogActivity extends BasicActivity implements
		AdapterView.OnItemClickListener {

	private static final String TAG = "DeleteCallLogActivity";

	private TopBar mTopBar;
	private Button mDeleteBu;
	private Button mSelectBu;
	private HeaderListView mListView;

	/**
	 * Starts as the same list object handed to the adapter, and is reassigned with the adapter
	 * whenever new data arrives, so the delete task reads the rows that are on screen.
	 */
	private List<CallLogEntry> mData = new ArrayList<CallLogEntry>();

	private CallLogAdapter mCallLogAdapter;

	private CallLogRemoveTask mCallLogRemoveTask;
	
	private LoadingDialog mLoadingDialog;
	
	private final ContentObserver mContactsObserver = new CustomContentObserver();
	private final ContentObserver mCalllogObserver = new CustomContentObserver();
	/**
	 * Handler message codes; CONTENT_DB_CHANGED is sent by both content observers, not only the
	 * contacts one.
	 */
	private final static int CONTACTS_DB_CHANGED = 1001;
	private final static int SHOW_LOADING_PROGRESS = 1002;
	private static final long WAIT_CURSOR_DELAY_TIME = 500;
	
	@SuppressLint("NewApi")
	private final LoaderManager.LoaderCallbacks<List<CallLogEntry>> mLoaderListener = new LoaderManager.LoaderCallbacks<List<CallLogEntry>>() {
		@Override
		public Loader<List<CallLogEntry>> onCreateLoader(int id, Bundle args) {
			Log.i(TAG, "LoaderManager , start Load");
			if (!mLoadingDialog.isShowing()) {
				// Posted with a 100 ms delay, and onLoadFinished removes it, so the dialog appears
				// only when a load takes longer than that.
				mHandler.sendEmptyMessageDelayed(SHOW_LOADING_PROGRESS, 100);
			}
			
			return CallLogQuery.createCallLogLoader(DeleteCallLogActivity.this,
					CallLog.Calls.CONTENT_URI, null, null);
		}

		@SuppressLint("NewApi")
		@Override
		public void onLoadFinished(Loader<List<CallLogEntry>> loader,
				List<CallLogEntry> data) {
			Log.i(TAG, "LoaderManager , onLoadFinished data  " + data.size());
			if (mCallLogAdapter != null) {
				// mData is replaced only when the adapter exists, keeping the list the delete task
				// walks equal to the one displayed.
				mData = data;
				mCallLogAdapter.update(data);
				mCallLogAdapter.notifyDataSetChanged();
			}
			mHandler.removeMessages(SHOW_LOADING_PROGRESS);
			mLoadingDialog.dismiss();
			updateFooterButton();
			// The loader is destroyed after each result; refresh() uses restartLoader, so each
			// later load builds a fresh loader.
			getLoaderManager().destroyLoader(211);
		}

		@Override
		public void onLoaderReset(Loader<List<CallLogEntry>> loader) {

		}
	};

	private View.OnClickListener mCareClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_feature:// 删除
				// getCallLogRemoveTask cancels any earlier task first, and a new instance is
				// needed because an AsyncTask can execute only once.
				mCallLogRemoveTask = getCallLogRemoveTask();
				mCallLogRemoveTask.execute();
				break;

			case R.id.right_feature:
				// Acts as a toggle. isSelectAll is true for an empty list, so on an empty list
				// this branch clears nothing and changes nothing.
				if (mCallLogAdapter.isSelectAll()) {
					mCallLogAdapter.setSelectNone();
				} else {
					mCallLogAdapter.setSelectAll();
				}
				updateFooterButton();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_call_log_activity);
	
		initUI();
		initState();
	}

	private void initUI() {
		super.initTopBar();
		mTopBar = (TopBar) findViewById(R.id.topbar);
		mListView = (HeaderListView) findViewById(R.id.call_log_list);

		mDeleteBu = (Button) findViewById(R.id.left_feature);
		mDeleteBu.setOnClickListener(mCareClickListener);
		mSelectBu = (Button) findViewById(R.id.right_feature);
		mSelectBu.setOnClickListener(mCareClickListener);

		configureEmptyView();
	}

	

	private void initState() {
		mCallLogAdapter = new CallLogAdapter(DeleteCallLogActivity.this,
				mListView, mData, true);
		mListView.setAdapter(mCallLogAdapter);
		mListView.setOnItemClickListener(this);
		mLoadingDialog = new LoadingDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Entries cached in DataManager are shown without a query. Only a null cache triggers a
		// load, and until it ends the rows shown stay those that Delete works on; an empty list is
		// shown as it is.
		List<CallLogEntry> data = DataManager.getInstance().getCallLogEntries();
		if (data == null) {
			refresh();
		} else {
			mData = data;
			mCallLogAdapter.update(mData);
			mCallLogAdapter.notifyDataSetChanged();
			updateFooterButton();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topBar_Left_ImageButton) {
			finish();
		} else if (v.getId() == R.id.topBar_Right_ImageButton) {

		}
	}

	private void configureEmptyView() {
		View empty = findViewById(R.id.empty_view);
		((TextView) (findViewById(R.id.label))).setText(R.string.no_call_log);
		((ImageView) (findViewById(R.id.icon))).setImageResource(R.drawable.icon_empty_calllog);
		mListView.setEmptyView(empty);
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		CallLogEntry entry = mCallLogAdapter.getItem(position);
		// The check state lives on the entry itself; the visible checkbox is set directly instead
		// of rebinding the list, which needs the row's tag to be a CallLogAdapter.ViewHolder.
		entry.checked = !entry.checked;
		CallLogAdapter.ViewHolder holder = (CallLogAdapter.ViewHolder) v.getTag();
		holder.check.setChecked(entry.checked);
		updateFooterButton();
	}

	@SuppressLint("NewApi")
	private void refresh() {

		// restartLoader discards any load in progress for id 211 and starts a new query through
		// mLoaderListener.
		getLoaderManager().restartLoader(211, null, mLoaderListener);
	}

	/**
	 * mData must hold at least one entry, since the last one is read. A new entry with the same
	 * date as the last is either merged into a matching same-number row or appended with its title
	 * hidden. Any other date starts a new group with its title visible. Example: last date equals
	 * entry date and number 123 exists, so that row's count goes 1→2 and nothing is appended.
	 */
	public void mergeData(CallLogEntry entry) {
		int size = mData.size();
		CallLogEntry beforeEntry = mData.get(size - 1);
		if (beforeEntry.date.equals(entry.date)) {
			if (!isHasCallLog(entry)) {
				entry.titleVisibility = View.GONE;
				mData.add(entry);
			}
		} else {
			entry.titleVisibility = View.VISIBLE;
			mData.add(entry);
		}
	}

	/**
	 * This also increments count on the first entry with the same date and number and adds the id
	 * to it, so it is not a pure check.
	 */
	public boolean isHasCallLog(CallLogEntry entry) {
		int size = mData.size();
		boolean hasCallLog = false;
		// Only the first matching row is updated, because the loop breaks on a match.
		for (int i = 0; i < size; i++) {
			CallLogEntry listEntry = mData.get(i);
			if (listEntry.date.equals(entry.date)
					&& listEntry.number.equals(entry.number)) {
				listEntry.count++;
				listEntry.calllogIds.add(entry.calllogId);
				hasCallLog = true;
				break;
			}
		}
		return hasCallLog;
	}

	private CallLogRemoveTask getCallLogRemoveTask() {
		if (mCallLogRemoveTask != null) {
			mCallLogRemoveTask.cancel(true);
			mCallLogRemoveTask = null;
		}
		return new CallLogRemoveTask();
	}

	class CallLogRemoveTask extends AsyncTask<Void, Integer, Void> {

		public CallLogRemoveTask() {

		}

		@Override
		protected Void doInBackground(Void... params) {
			if (isCancelled()) {
				Log.i(TAG, "RemoveTask has cancelled");
			} else {
				// doInBackground runs off the main thread, so the dialog is shown through
				// mHandler, and only for lists of more than 30 entries; onLoadFinished dismisses
				// it after the refresh.
				if (mData.size() > 30 && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
					mHandler.sendEmptyMessage(SHOW_LOADING_PROGRESS);
				}
				Log.d(TAG, "start delete callLog  = " + mData.size());
				for (int i = 0; i < mData.size(); i++) {
					CallLogEntry entry = mData.get(i);
					Log.d(TAG, "entry name = " + entry.name + "  , check ?"
							+ entry.checked);
					if (!entry.checked) {
						continue;
					}

					// A merged row stands for several call-log records, so each id in calllogIds
					// gets its own delete with an "_id=?" selection.
					for (int j = 0; j < entry.calllogIds.size(); j++) {

						Log.i(TAG, "id = " + String.valueOf(entry.calllogIds.get(j)));
						getContentResolver().delete(
								CallLog.Calls.CONTENT_URI,
								CallLog.Calls._ID + "=?",
								new String[] { String.valueOf(entry.calllogIds
										.get(j)) });
					}

				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d(TAG, "delete ok start refresh");
			// Runs on the main thread after the deletes and reloads, so the list shows the
			// remaining records.
			refresh();
			super.onPostExecute(result);
		}
	}

	// 删除的数量等于全部数量则标记为全选
	// 删除去掉的数量等于0时标记为全不选
	public void updateFooterButton() {
		// The isEmpty check keeps the label at "select all" for an empty list, where isSelectAll
		// would otherwise return true.
		if (mCallLogAdapter.isSelectAll() && !mCallLogAdapter.isEmpty()) {
			mSelectBu.setText(R.string.select_none);
		} else {
			mSelectBu.setText(R.string.select_all);
		}
		if (mCallLogAdapter.isSelectNone()) {
			mDeleteBu.setText(R.string.delete);
		} else {
			int count = mCallLogAdapter.getSelectCount();
			// count both picks the plural form and fills the format argument, so 3 selected rows
			// give the plural text formatted with 3.
			String select = getResources().getQuantityString(R.plurals.delete, count, count);
			mDeleteBu.setText(select);
		
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Listens for minute ticks and clock changes, and for changes under the contacts and call-log
	 * URIs including descendants.
	 */
	private void registerObserver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		registerReceiver(mDataChangedReceiver, filter);

		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI,
				true, mContactsObserver);
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true,
				mCalllogObserver);
	}

	private void unregisterObserver() {
		unregisterReceiver(mDataChangedReceiver);
		getContentResolver().unregisterContentObserver(mContactsObserver);
		getContentResolver().unregisterContentObserver(mCalllogObserver);
	}

	BroadcastReceiver mDataChangedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.i(TAG, "mDataChangedReceiver,action = " + action);
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				String nowTime = getNowTime();
				// ACTION_TIME_TICK arrives every minute; with the 24-hour "HH:mm" format, "00:00"
				// matches only at local midnight, so a reload happens once when the date changes.
				if ("00:00".equals(nowTime)) {
					refresh();
				}
			} else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
				refresh();
			}
		}
	};

	private String getNowTime() {
		SimpleDateFormat sfd = new SimpleDateFormat("HH:mm");
		Date date = new Date(System.currentTimeMillis());
		return sfd.format(date);
	}

	private class CustomContentObserver extends ContentObserver {

		public CustomContentObserver() {
			// new Handler() attaches to the looper of the thread that builds the activity's
			// fields, so onChange runs on that thread.
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			// Each change posts a reload delayed by WAIT_CURSOR_DELAY_TIME (500 ms).
			mHandler.sendEmptyMessageDelayed(CONTACTS_DB_CHANGED, WAIT_CURSOR_DELAY_TIME);
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CONTACTS_DB_CHANGED:
				Log.d(TAG, "CONTACTS_DB_CHANGED");
				refresh();
				break;
			case SHOW_LOADING_PROGRESS:
				// Skips showing the dialog once the activity is finishing.
				if (!isFinishing()) {
					mLoadingDialog.show();
				}
				break;

			default:
				break;
			}
		};
	};
}
