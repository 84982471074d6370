/*
 * Gives the app one shared handle on the call log and contact-name data served by DataService.
 * init stores the context and builds the single instance, whose constructor binds to the service;
 * iDataService is set only when onServiceConnected arrives. Until then getCallLogEntries returns
 * null and getNameByNumber falls back to a direct contacts lookup. init must run before
 * getInstance or any other use.
 */
package com.peltebex.careoslauncher.contacts.callLog.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.peltebex.careoslauncher.contacts.callLog.CallLogEntry;
import com.peltebex.careoslauncher.tools.CareUtils;

import java.util.ArrayList;
import java.util.List;

public class DataManager {
	private static final String TAG = "DataManager";
	IDataService iDataService;
	public static Context mContext;
	public static DataManager sDataManager;

	/**
	 * Needs mContext already set, which init does first. Binding is asynchronous, so the service
	 * is not usable when the constructor returns.
	 */
	private DataManager() {
		Intent serviceIntent = new Intent(mContext,
				DataService.class);
		mContext.bindService(serviceIntent, mServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Restarts the service by its action, limited to this package, and binds again;
			// iDataService is replaced on the next onServiceConnected.
			Intent intent = new Intent(
					DataService.ACTION_DATA);
			intent.setPackage(mContext
					.getPackageName());
			mContext.startService(intent);
			mContext.bindService(intent, mServiceConnection,
					Context.BIND_AUTO_CREATE);
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			iDataService = IDataService.Stub.asInterface(service);
		}
	};

	public static void init(Context c) {
		mContext = c;
		sDataManager = new DataManager();
	}

	public static DataManager getInstance() {
		if (sDataManager == null)
			throw new IllegalStateException("Uninitialized");
		return sDataManager;
	}

	public List<CallLogEntry> getCallLogEntries() {
		// Stays null when not connected, while the service is rebuilding, when the service has no
		// list yet, or on a RemoteException, so callers must handle null.
		List<CallLogEntry> callLogs = null;
		try {
			if (iDataService != null) {
				if (iDataService.isCallLogRefresh()) {
					Log.d(TAG,
							"calllog refreshing in background, need get data in Activity");
				} else {
					if (iDataService.getCallLogs() != null) {
						// A copy of the list and its rows, as a binder from another process gives:
						// the service refills its own list in the background while the screen
						// shows this one and checks its rows.
						callLogs = new ArrayList<CallLogEntry>();
						for (CallLogEntry entry : iDataService.getCallLogs()) {
							callLogs.add(entry.clone());
						}
					}
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return callLogs;
	}

	public String getNameByNumber(String number) {
		String name = "";
		try {
			if (iDataService != null) {
				name = iDataService.getNameByNumber(number);
			} else {
				name = CareUtils.getDisplayNameByNumber(mContext,
						number);
			}
		} catch (RemoteException e) {
			// A failed call yields "", the same answer the service gives for an unknown number.
			name = "";
		}
		return name;
	}
}
