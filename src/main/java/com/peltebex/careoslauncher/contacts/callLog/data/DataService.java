/*
 * Background service that keeps two caches, a phone-number-to-name map and a call log list merged
 * by date, and serves them over binder. Content observers on contacts and the call log, plus time
 * tick and time change broadcasts, start AsyncTasks that rebuild the caches. A getter that finds
 * its cache gone also schedules a rebuild and answers with null or a direct lookup. A name rebuild
 * always chains a call log rebuild. isCallLogRefresh is true while a call log rebuild runs, so
 * clients can skip the list until it is done.
 */
package com.peltebex.careoslauncher.contacts.callLog.data;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.util.Log;
import android.view.View;

import com.peltebex.careoslauncher.contacts.callLog.CallLogEntry;
import com.peltebex.careoslauncher.contacts.callLog.CallLogQuery;
import com.peltebex.careoslauncher.tools.CareUtils;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataService extends Service {
	private static final String TAG = "DataService";

	private boolean isCallLogRefresh = false;

	/**
	 * Used by DataManager to restart this service by intent after a disconnect.
	 */
	public static final String ACTION_DATA = "com.magcomm.contacts.ACTION_GET_DATA";

	/**
	 * Column 0 is the number and column 1 the display name, matching the getString indices in
	 * refreshName.
	 */
	private final String[] PHONES = { Phone.NUMBER, Phone.DISPLAY_NAME };

	/**
	 * Soft references, so the GC may drop either cache under memory pressure. The getters then see
	 * null and schedule a rebuild. A rebuild fills a new map or list and then swaps it in, so the
	 * getters on binder threads never see one emptied or half filled.
	 */
	volatile SoftReference<Map<String, String>> mNames = new SoftReference<Map<String, String>>(
			null);
	volatile SoftReference<List<CallLogEntry>> mCallLogs = new SoftReference<List<CallLogEntry>>(
			null);

	/**
	 * Task tags passed to execute and switched on in doInBackground.
	 */
	public static final int REFRESH_NAME = 0;
	public static final int REFRESH_CALL_LOG = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		// Observers live from here until onDestroy, so the caches only follow changes while the
		// service runs.
		registerObserver();
		super.onCreate();
	}

	ContentObserver mContactsObserver = new ContentObserver(null) {
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Names and the list are rebuilt, and refreshName queues one more call log rebuild
			// after it, so a contacts change rebuilds the list twice.
			getNamesTask().execute(REFRESH_NAME);
			getCallLogTask().execute(REFRESH_CALL_LOG);
		}
	};
	ContentObserver mCalllogObserver = new ContentObserver(null) {
		public void onChange(boolean selfChange) {
			super.onChange(selfChange);
			getCallLogTask().execute(REFRESH_CALL_LOG);
		}
	};

	private void registerObserver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		registerReceiver(mDataChangedReceiver, filter);
		getContentResolver().registerContentObserver(Contacts.CONTENT_URI, true,
				mContactsObserver);
		getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI,
				true, mCalllogObserver);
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
			// TIME_TICK arrives each minute; only when the local clock reads 00:00 is the list
			// rebuilt, once a day. A manual clock change rebuilds at once.
			if (Intent.ACTION_TIME_TICK.equals(action)) {
				String nowTime = getNowTime();
				if ("00:00".equals(nowTime)) {
					getCallLogTask().execute(REFRESH_CALL_LOG);
				}
			} else if (Intent.ACTION_TIME_CHANGED.equals(action)) {
				getCallLogTask().execute(REFRESH_CALL_LOG);
			}
		}

	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	private final IDataService.Stub mBinder = new IDataService.Stub() {

		@Override
		public List<CallLogEntry> getCallLogs() throws RemoteException {
			// Null when the soft reference was cleared or never filled; this caller gets null and
			// a rebuild is queued.
			List<CallLogEntry> list = mCallLogs.get();
			if (list == null) {
				getCallLogTask().execute(REFRESH_CALL_LOG);
			}
			return list;
		}

		@Override
		public String getNameByNumber(String number) throws RemoteException {
			String name = "";
			Map<String, String> map = mNames.get();
			if (map != null) {
				// Exact string match on the number as stored in contacts, so a number written
				// differently from the stored one finds nothing.
				name = map.get(number);
			} else {
				// Map gone: queue a rebuild and answer this call with a direct query.
				getNamesTask().execute(REFRESH_NAME);
				name = CareUtils.getDisplayNameByNumber(
						DataService.this, number);
			}
			// An unknown number has no name: "", as the lookup starts.
			if (name == null) {
				name = "";
			}
			return name;
		}

		@Override
		public boolean isCallLogRefresh() throws RemoteException {
			return isCallLogRefresh;
		}

	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterObserver();
	}

	private class DataTask extends AsyncTask<Integer, Void, Void> {

		@Override
		protected Void doInBackground(Integer... tag) {
			// Checked only before the switch; a rebuild that has started runs to the end.
			if (isCancelled()) {
				Log.i(TAG, "RemoveTask has cancelled");
				return null;
			}
			// tag[0] is the first argument given to execute.
			switch (tag[0]) {
			case REFRESH_NAME:
				refreshName();
				getCallLogTask().execute(REFRESH_CALL_LOG);
				break;
			case REFRESH_CALL_LOG:
				refreshCallLog();
				break;
			default:
				break;
			}
			return null;
		}
	}

	private DataTask mNamesTask;

	private DataTask getNamesTask() {
		if (mNamesTask != null) {
			mNamesTask.cancel(true);
			mNamesTask = null;
		}
		// Always a new task, as an AsyncTask can execute only once.
		return new DataTask();
	}

	private DataTask mCallLogsTask;

	private DataTask getCallLogTask() {
		if (mCallLogsTask != null) {
			mCallLogsTask.cancel(true);
			mCallLogsTask = null;
		}
		return new DataTask();
	}

	/**
	 * Fills a new map, so lookups go on reading the old one until the swap at the end. When a number
	 * appears under several contacts, the name of the last cursor row wins.
	 */
	private void refreshName() {
		Log.i(TAG, "refreshName");
		Map<String, String> map = new HashMap<String, String>();
		ContentResolver cr = getContentResolver();
		Cursor c = cr.query(CommonDataKinds.Phone.CONTENT_URI, PHONES, null,
				null, null);
		while (c.moveToNext()) {
			String number = c.getString(0);
			String name = c.getString(1);
			map.put(number, name);
		}
		c.close();
		mNames = new SoftReference<Map<String, String>>(map);
	}

	private void refreshCallLog() {
		Log.i(TAG, "refreshCallLog");
		// Cleared only after the new list is swapped in; while true, DataManager reads no list.
		isCallLogRefresh = true;
		List<CallLogEntry> list = new ArrayList<CallLogEntry>();
		Cursor cursor = null;
		try {

			ContentResolver cr = getContentResolver();
			// Default sort order is newest first, so rows with the same date sit next to each
			// other, which mergeData relies on by looking only at the last entry.
			cursor = cr.query(CallLog.Calls.CONTENT_URI,
					CallLogQuery.PROJECTION_CALLS, null, null,
					CallLog.Calls.DEFAULT_SORT_ORDER);
			while (cursor != null && cursor.moveToNext()) {
				CallLogEntry entry = CallLogEntry.getForCallLogList(
						DataService.this, cursor);
				// Keeps only incoming, outgoing and missed calls (types 1 to 3); higher types,
				// such as voicemail, are dropped.
				if (entry.type > CallLog.Calls.MISSED_TYPE) {
					// do nothing.
				} else {
					int size = list.size();
					if (size > 0) {
						mergeData(list, entry);
					} else {
						// The first row skips mergeData, which reads the last element and needs a
						// non-empty list.
						list.add(entry);
					}
				}
			}

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		mCallLogs = new SoftReference<List<CallLogEntry>>(list);
		isCallLogRefresh = false;
	}

	/**
	 * A new date starts a group with its title shown; the same date as the last entry either folds
	 * into a row with the same number or appends with the title hidden. Example, rows
	 * (d1,A),(d1,B),(d1,A),(d2,A) give: A on d1 with count raised, B hidden, A on d2 shown.
	 */
	public void mergeData(List<CallLogEntry> list, CallLogEntry entry) {
		int size = list.size();
		CallLogEntry beforeEntry = list.get(size - 1);
		if (beforeEntry.date.equals(entry.date)) {
			if (!isHasCallLog(list, entry)) {
				entry.titleVisibility = View.GONE;
				list.add(entry);
			}
		} else {
			entry.titleVisibility = View.VISIBLE;
			list.add(entry);
		}
	}

	/**
	 * Side effect: increments count on the first matching entry and adds the id to it. It scans the whole list each
	 * time, so a rebuild is quadratic in the number of rows.
	 */
	public boolean isHasCallLog(List<CallLogEntry> list, CallLogEntry entry) {
		boolean isHas = false;
		int size = list.size();
		// Needs both the same date and number; break stops at the first match, so only one row is
		// counted up.
		for (int i = 0; i < size; i++) {
			CallLogEntry calllogEntry = list.get(i);
			if (calllogEntry.date.equals(entry.date)
					&& calllogEntry.number.equals(entry.number)) {
				isHas = true;
				calllogEntry.count++;
				calllogEntry.calllogIds.add(entry.calllogId);
				break;
			}
		}
		return isHas;
	}

	private String getNowTime() {
		// 24-hour time in the default time zone, e.g. 00:00 at midnight, compared as a string by
		// the receiver.
		SimpleDateFormat sfd = new SimpleDateFormat("HH:mm");
		Date date = new Date(System.currentTimeMillis());
		return sfd.format(date);
	}

}
