/*
 * Shows the progress of one download and ties the download service to this screen. The activity
 * reads the URL and names from the launching intent, fills the views, and then starts
 * DownloadCareService with the URL, app name and a Messenger that wraps mHandler. The service
 * reports back through that Messenger with what 1, a percentage in arg1 and a status code in arg2.
 * The handler moves the bar and shows the status text, and at 100 it stops the service and closes
 * the screen; cancel and onDestroy stop it too.
 */
package com.peltebex.careoslauncher.download;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.zallavo.providers.DownloadManager;

import java.util.Map;

public class DownloadCellLayoutMainActivity extends Activity
		implements
			View.OnClickListener {
	public static final String TAG = "DownloadCellLayoutMainActivity";
	public TextView mAppName;
	public TextView mAppStatus;
	public  ImageView mImageView;
	public Button  mButton ;
	public   SettingProgress  mProgressBar;
	Button mCancelButton;
	String AppIconName;
	String PackageName;
	String ClassName;
	String AppName;
	String AppNameCN;
	String AppIconUrl;
	String DownloadUrl;
	public static  Map<String, ContentValues>mMap;
	private Cursor mSizeSortedCursor;
	private DownloadManager mDownloadManager;
	DownloadManager.Query mQuery;
	private  String mAutoPackageName = null;
    private String mAutoClassName = null;
	private long mDownloadID;

    private int mIdColumnId;
    private int mTitleColumnId;
    private int mStatusColumnId;
    private int mReasonColumnId;
    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;
    private int mMediaTypeColumnId;
    private int mDateColumnId;
    private int mLocalUriColumnId;

	public   int  TEXT_VIEW_INDEX = 1 ;
	public   int  PROGRESS_BAR_INDEX = 2;
	/**
	 * init must run first, because it reads DownloadUrl and AppName from the intent before they
	 * are put into the service intent. If the service fails to start, the error is only logged and
	 * the screen stays open at zero progress.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("jdoeDownLoad", "DownloadCellLayoutMainActivity.java onCreate");
		setContentView(R.layout.download_celllayout_setting);
		init();
		try {
			Intent intent = new Intent();
			intent.setClass(this,DownloadCareService.class);
			intent.putExtra("downloadUrl", DownloadUrl);
			intent.putExtra("appName", AppName);
			intent.putExtra("messenger", new Messenger(mHandler)); 
			startService(intent);
		} catch (Exception e) {
			Log.i("jdoeDownLoad", "DownloadCellLayoutMainActivity.java startService e = " + e.toString());
		}
	}
	/**
	 * Any missing extra stays null, so the title shows empty text and a null URL is passed to the
	 * service unchanged.
	 */
	private void init() {
		mAutoPackageName  = getIntent().getStringExtra("mAutoPackageName");
		mAutoClassName  = getIntent().getStringExtra("mAutoClassName");
		AppName  = getIntent().getStringExtra("appName");
		AppNameCN  = getIntent().getStringExtra("appNameCN");
		DownloadUrl = getIntent().getStringExtra("downloadUrl");
		mAppName =(TextView)findViewById(R.id.app_name);
		mAppStatus=(TextView)findViewById(R.id.app_stauts);
		mProgressBar = (SettingProgress)findViewById(R.id.progressBar);
		mButton =(Button)findViewById(R.id.option);
		mImageView =(ImageView)findViewById(R.id.icon); 
		mCancelButton = (Button) findViewById(R.id.cancel_button);
		mCancelButton.setOnClickListener(this);
		mAppName.setText(AppNameCN);
		mProgressBar.setProgress(0);
		mProgressBar.setVisibility(View.VISIBLE);
		Log.i("jdoeDownLoad", "DownloadCellLayoutMainActivity.java init "
				+ "mAutoPackageName="+mAutoPackageName+",mAutoClassName="+mAutoClassName
				+",AppName="+AppName+",AppNameCN="+AppNameCN+",DownloadUrl="+DownloadUrl);
	}
	/**
	 * Only the cancel button is registered with this listener. After finish, onDestroy asks again
	 * to stop the service, and stopService has no effect on a service that is already stopped.
	 */
	@Override
	public void onClick(View v) {
		if (v == mCancelButton){
			Intent intent = new Intent();
			intent.setClass(this,  DownloadCareService.class);
			stopService(intent);
			finish();
			
		}
		
	}
	 /**
	  * Pending and running share one string, and an unknown code also falls back to the running
	  * text instead of throwing. For paused, the reason is read from mSizeSortedCursor when it
	  * exists; without it the reason is taken as 0 before it is compared with
	  * PAUSED_QUEUED_FOR_WIFI.
	  */
	 private int getStatusStringId(int status) {
	        switch (status) {
	            case DownloadManager.STATUS_PENDING:
	            case DownloadManager.STATUS_RUNNING:
	                return R.string.download_running;

	            case DownloadManager.STATUS_PAUSED:
	                int reason = mSizeSortedCursor == null ? 0 : mSizeSortedCursor.getInt(mReasonColumnId);
	                return (reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI)
	                        ? R.string.download_queued
	                        : R.string.download_paused;

	            case DownloadManager.STATUS_SUCCESSFUL:
	                return R.string.download_success;

	            case DownloadManager.STATUS_FAILED:
	            	 Log.i("jdoeDownLoad", "DownloadCellLayoutMainActivity.java getStatusStringId DownLoad Fail");
	                return R.string.download_error;

	            default:
	                return R.string.download_running;
	        }
	    }
	 /**
	  * The handler is created while the activity is constructed, so it runs on the main looper and
	  * may update views directly. Messages other than what 1 are ignored.
	  */
	 Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			 int what =  msg.what;
			 switch (what) {
			 case 1:
				 Log.i("jdoeDownLoad", "DownloadCellLayoutMainActivity.java  msg.arg1 = "+msg.arg1+",msg.arg2="+msg.arg2);
				 mProgressBar.setProgress(msg.arg1);
				 mAppStatus.setText(getStatusStringId(msg.arg2));
				 // For example, arg1 99 only moves the bar, while arg1 100 also stops the service
				 // and closes the screen.
				 if (msg.arg1 == 100){
					 Log.i("jdoeDownLoad", " msg.arg1 == 100");
					 Intent intent = new Intent();
					 intent.setClass(DownloadCellLayoutMainActivity.this,  DownloadCareService.class);
					 stopService(intent);
					 finish();
				 }
				break;

			default:
				 
				break;
			}
		};
	};
	 /**
	  * The service started in onCreate is asked to stop on every teardown, not only on cancel or
	  * completion.
	  */
	 @Override
		protected void onDestroy() {
		 Log.i("jdoeDownLoad", "DownloadCellLayoutMainActivity.java onDestroy" );
		 Intent intent = new Intent();
		 intent.setClass(this,  DownloadCareService.class);
		 stopService(intent);
	    	super.onDestroy();
	    }
	 @Override
	 	protected void onPause() {
		 Log.i("jdoeDownLoad", "DownloadCellLayoutMainActivity.java onPause " );
	 	super.onPause();
	 }
}
