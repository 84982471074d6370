/*
 * Downloads the URL passed in the start intent through the provider's DownloadManager and reports
 * progress to a client Messenger. onStartCommand keeps the URL and messenger, init opens a cursor
 * over the provider's downloads and registers MyContentObserver, onPrepared starts a one-second
 * timer that sends progress and status, and startDownload enqueues the request. The observer scans
 * the cursor for the row whose id equals mDownloadID, updates mProgress and status, and on the
 * first successful status launches InstallAPK with the downloaded file's path. onDestroy cancels
 * the timer, removes the enqueued download and unregisters the observer.
 */
package com.peltebex.careoslauncher.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.zallavo.providers.DownloadManager;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadCare extends Service {

	public static Map<String, ContentValues> mMap;

	private Timer mTimer;
	// 下载ID
	private long mDownloadID;

	/**
	 * Last status read by the observer from the row of mDownloadID and sent as arg2 by the timer;
	 * it stays 0 until the first change arrives.
	 */
	private int status;
	Button mCancelButton;
	String AppName, AppNameCN, PackageName, ClassName, DownloadUrl, AppIconName, AppIconUrl;

	private int mDateColumnId;
	private String TAG = "DownloadCare";

	private int mStatusColumnId;
	private int mReasonColumnId;
	private int mMediaTypeColumnId;
	private int mIdColumnId;

	private int mLocalUriColumnId;
	private int mTitleColumnId;
	// 下载已下载的byte
	private int mCurrentBytesColumnId;
	// 下载总byte
	private int mTotalBytesColumnId;

	private Messenger mMessenger;
	private Cursor mSizeSortedCursor;
	private MyContentObserver mContentObserver = new MyContentObserver();
	/**
	 * Percentage 0–100 written by the observer on the main thread and read by the timer thread for
	 * arg1.
	 */
	private int mProgress;
	/**
	 * Set on the first successful status so that the repeated onChange calls that follow a
	 * finished download start InstallAPK only once.
	 */
	private boolean mInstalled;
	private String mDownloadUrl;

	private String mAutoPackageName = null;
	private String mAutoClassName = null;

	public ImageView mImageView;
	public TextView mAppStatus;
	public TextView mAppName;
	public Button mButton;
	public int TEXT_VIEW_INDEX = 1;
	public int PROGRESS_BAR_INDEX = 2;

	@Override
	public void onCreate() {
		Log.i(TAG, " onCreate                       onCreate ");
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "  onStartCommand                       onStartCommand  ");
		if (intent == null) {
			return START_NOT_STICKY;
		}
		mDownloadUrl = intent.getStringExtra("downloadUrl");
		// Only the messenger from the first start is kept; later starts reuse it.
		if (mMessenger == null) {
			mMessenger = (Messenger) intent.getExtras().get("messenger");
		}

		// init must run before startDownload, because it creates mDownloadManager and registers
		// the observer before the request is enqueued.
		init();

		
		
		// The timer starts before the download, so the client gets status 0 and progress 0 until
		// the first provider change; a null messenger makes send throw, which the task catches and
		// prints.
		onPrepared();
		
		Log.i(TAG, "  mDownloadUrl                       mDownloadUrl =  "    + mDownloadUrl);
		
		if (mDownloadUrl != null) {
			Log.i(TAG, "  mDownloadUrl != null                       mDownloadUrl != null  ");
			startDownload(mDownloadUrl);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void init() {
		mDownloadManager = new DownloadManager(getContentResolver(),
				getPackageName());
		mDownloadManager.setAccessAllDownloads(true);
		mQuery = new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true);
		mSizeSortedCursor = mDownloadManager.query(mQuery);
		if (mSizeSortedCursor != null) {
			mIdColumnId = mSizeSortedCursor.getColumnIndexOrThrow("_id");
			// Changes the provider reports for this cursor arrive in MyContentObserver.onChange,
			// which requeries and rereads the rows.
			mSizeSortedCursor.registerContentObserver(mContentObserver);
			initColumnID(mSizeSortedCursor);
		}
	}

	/**
	 * Looks up each column index once; getColumnIndexOrThrow throws IllegalArgumentException if
	 * the cursor lacks a column.
	 */
	private void initColumnID(Cursor cursor) {
		mIdColumnId = cursor.getColumnIndexOrThrow("_id");
		mTitleColumnId = cursor
				.getColumnIndexOrThrow("title");
		mStatusColumnId = cursor
				.getColumnIndexOrThrow("status");
		mReasonColumnId = cursor
				.getColumnIndexOrThrow("reason");
		mTotalBytesColumnId = cursor
				.getColumnIndexOrThrow("total_size");
		mCurrentBytesColumnId = cursor
				.getColumnIndexOrThrow("bytes_so_far");
		mMediaTypeColumnId = cursor
				.getColumnIndexOrThrow("media_type");
		mDateColumnId = cursor
				.getColumnIndexOrThrow("last_modified_timestamp");
		mLocalUriColumnId = mSizeSortedCursor
				.getColumnIndexOrThrow("local_uri");
	}

	private DownloadManager mDownloadManager;
	DownloadManager.Query mQuery;

	private void startDownload(String url) {

		Uri srcUri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(srcUri);
		// The relative directory from getMagcommPath goes under the public external storage root,
		// and that method also creates it.
		request.setDestinationInExternalPublicDir(getMagcommPath(), "");
		request.setDescription("Just for test");
		request.setMimeType("application/vnd.android.package-archive");
		// The returned id is what the observer matches rows against and what onDestroy removes.
		mDownloadID = mDownloadManager.enqueue(request);
	}

	/**
	 * Creates the directory if it is absent, ignoring the mkdirs result, and returns the relative
	 * path rather than the absolute one.
	 */
	public String getMagcommPath() {
		File file = Environment
				.getExternalStoragePublicDirectory(".Magcomm/cellLayout");
		if (!file.exists()) {
			file.mkdirs();
		}
		return ".Magcomm/cellLayout";
	}

	public int getProgressValue(long total, long cur) {
		// A total of -1 yields 0; otherwise the percentage is computed in long and truncated, e.g.
		// cur 1000 of total 2048 gives 100000 / 2048 = 48.
		return (total == -1) ? 0 : (int) (100 * cur / total);

	}

	private boolean haveCursors() {
		return mSizeSortedCursor != null;
	}

	private void refresh() {
		mSizeSortedCursor.requery();
	}

	private void deleteDownload(long id) {
		mDownloadManager.remove(id);
	}

	/**
	 * Maps a provider status to a string resource, reading the reason column of the cursor's
	 * current row to tell queued-for-Wi-Fi from other pauses; any other status throws
	 * IllegalStateException.
	 */
	private int getStatusStringId(int status) {
		switch (status) {
		case DownloadManager.STATUS_PAUSED:
			if (mSizeSortedCursor.getInt(mReasonColumnId) == DownloadManager.PAUSED_QUEUED_FOR_WIFI) {
				return R.string.download_queued;
			} else {
				return R.string.download_paused;
			}
		case DownloadManager.STATUS_PENDING:
		case DownloadManager.STATUS_RUNNING:
			return R.string.download_running;
		case DownloadManager.STATUS_FAILED:
			
			
			Log.i(TAG, "下载失败拉        status = " + status);
			
			return R.string.download_error;
		case DownloadManager.STATUS_SUCCESSFUL:
			return R.string.download_success;
		}
		throw new IllegalStateException("Unknown status: "
				+ mSizeSortedCursor.getInt(mStatusColumnId));
	}
	
	/**
	 * The task runs at once and then every 1000 ms on the Timer's own thread, sending what 1 with
	 * the current progress and status.
	 */
	public void onPrepared() {
		if (mTimer == null)
			mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {

				Log.i(TAG, "   run()                  run()   ");

				Message msg = Message.obtain();
				msg.what = 1;
				msg.arg1 = mProgress;
				msg.arg2 = status;
				try {
					mMessenger.send(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 0, 1000);
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "  onDestroy");
		if (mTimer != null) {
			mTimer.cancel();
		}
		// An id of 0 means nothing was enqueued; otherwise the download is removed from the
		// provider.
		if (mDownloadID != 0) {
			deleteDownload(mDownloadID);
		}

		if (mSizeSortedCursor != null) {
			mSizeSortedCursor.unregisterContentObserver(mContentObserver);
		}
		super.onDestroy();
	}

	private class MyContentObserver extends ContentObserver {

		private int mLogCount = 1;
		public MyContentObserver() {
			// The Handler binds to the thread that constructs the service, so onChange runs on the
			// main thread.
			super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {

			if (mSizeSortedCursor != null) {
				// Requerying refreshes the rows; the loop then walks every row and updates state
				// only for the one matching mDownloadID.
				mSizeSortedCursor.requery();
				mSizeSortedCursor.moveToFirst();

				while (!mSizeSortedCursor.isAfterLast()) {
					long id = mSizeSortedCursor.getLong(mIdColumnId);
					if (mDownloadID == id) {
						String title = mSizeSortedCursor.getString(mTitleColumnId);
						long total = mSizeSortedCursor
								.getLong(mTotalBytesColumnId);
						long current = mSizeSortedCursor
								.getLong(mCurrentBytesColumnId);
						status = mSizeSortedCursor.getInt(mStatusColumnId);
						if (title.length() == 0 || AppNameCN == null) {
						}

						mProgress = getProgressValue(total, current);

						mLogCount++;
						
						
						Log.i(TAG,"                   status = " + status + "                 aaa ="  + mLogCount);
						
						
						// Once the download succeeds, the local_uri column gives a file URI whose
						// path is handed to InstallAPK.
						if (!mInstalled && status == DownloadManager.STATUS_SUCCESSFUL) {
								mInstalled = true;
								String localUri = mSizeSortedCursor.getString(mLocalUriColumnId);
								Log.i(TAG,"localUri:" + localUri);
								
								if(localUri != null){
									String downloadPath = (Uri.parse(localUri).getPath());
									
									Log.i("appInstall","    (localUri != null                      (localUri != null    "+ (localUri != null) );
									new InstallAPK(downloadPath, getApplicationContext());
								}
								
						}
					}
					
					// Advancing is what ends the loop at isAfterLast, including for rows that do
					// not match.
					mSizeSortedCursor.moveToNext();
				}
			}
		}
	}
}
