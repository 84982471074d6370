/*
 * Runs APK and XML downloads one at a time through the download provider and reports their
 * progress by broadcast. Each start request is enqueued at once, or it is parked in mMap while the
 * download this service last started is still pending or running. An observer on one shared cursor
 * of visible downloads watches that ID. While it runs, the observer broadcasts progress; when it
 * ends, the observer broadcasts success, removes the row and starts one parked URL. onStart and
 * the observer share mDownloadID, mMimeType, DownloadUrl and the cursor.
 */
package com.peltebex.careoslauncher.download.service;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.zallavo.downloadprovider.R;
import com.zallavo.providers.DownloadManager;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class KookDownloadService  extends Service{
    private String TAG = "KookDownloadService";
    private DownloadManager mDownloadManager;
    /**
     * 0 means that no download is tracked. The observer resets the field to 0 when a download
     * finishes, so the next onStart enqueues its URL directly.
     */
    private long mDownloadID = 0;
    private Cursor mSizeSortedCursor;
    DownloadManager.Query mQuery;
    /**
     * Holds the URLs that wait for the current download to finish. A URL requested twice while
     * waiting is kept once, with the later mime type. Entries are taken through a HashMap
     * iterator, so they start in no fixed order.
     */
    public final Map<String, DownloadItem> mMap = new HashMap<String, DownloadItem>();
    /** 本服务开始过的下载；别处开始的下载不归它删 */
    private final Set<Long> mStartedIds = new HashSet<Long>();
  
    private int mIdColumnId;
    private int mTitleColumnId;
    private int mStatusColumnId;
    private int mReasonColumnId;
    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;
    private int mMediaTypeColumnId;
    private int mDateColumnId;
    private int mLocalUriColumnId;
    
    String DownloadUrl;
    MimeType mMimeType;
 
 
    /**
     * Both broadcasts carry downloadPath when the provider reports a local URI, and progress
     * broadcasts also carry progress as a percentage.
     */
    public static String STATUS_SUCCESSFUL_ACTION = "com.download.successful";
    public static String STATUS_DOWNLOAD_ACTION = "com.download.runing";
    
    public enum MimeType {
    	APPLICATION_APK, XML
    }
    /**
     * One intent is reused for every broadcast, so its extras persist: a success broadcast can
     * still carry progress from an earlier running broadcast. Each send passes a copy, so later
     * changes do not alter a broadcast already sent.
     */
    private Intent broadcastIntent = new Intent();
    
    
    private MyContentObserver mContentObserver = new MyContentObserver();
    
    
    /**
     * Its Handler is created when the service is constructed, so onChange runs on the main thread,
     * the same thread as onStart. Each change requeries the cursor and walks every row.
     */
    private class MyContentObserver  extends  ContentObserver{

		public MyContentObserver() {
			 super(new Handler());
		}

		@Override
		public void onChange(boolean selfChange) {
			Log.d(TAG, "-----------------------------------------------------------------------");
			 if (mSizeSortedCursor != null) {
				 mSizeSortedCursor.requery();
				 mSizeSortedCursor.moveToFirst();
				 String localUri = null;
				 String path = null;
				 long totalBytes = 0;//总大小
				 long currentBytes = 0;//已下载大小
	            while (!mSizeSortedCursor.isAfterLast()) {
	            	 long id = mSizeSortedCursor.getLong(mIdColumnId);
	            	 if( mDownloadID == id){
	            		  totalBytes = mSizeSortedCursor.getLong(
	                              mTotalBytesColumnId);
	            		  currentBytes = mSizeSortedCursor.getLong(
	                              mCurrentBytesColumnId);
	            		  int status = mSizeSortedCursor.getInt(mStatusColumnId);
	            		  localUri = mSizeSortedCursor.getString(mLocalUriColumnId);
	            		  path = null;
	            		  // When the local URI is null, path stays null, and running broadcasts
	            		  // then carry neither a path nor a progress extra.
	            		  if (null != localUri) {
	                          Uri downloadUri = Uri.parse(localUri);
	                           path = downloadUri.getPath();
	                        }
	            		
	            		  if (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING ){
	            			  broadcastIntent.setAction(STATUS_DOWNLOAD_ACTION);
	            			  if (null != localUri) {
		                        	broadcastIntent.putExtra("downloadPath",path);
		                        	broadcastIntent.putExtra("progress",getProgressValue(totalBytes,currentBytes));
	            			  }
	            			  sendBroadcast(new Intent(broadcastIntent));
	                        }
	            		  // Only success is broadcast, but both success and failure remove the
	            		  // row, clear the tracked ID and start the next parked URL.
	            		  if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED){
	            			  Log.i(TAG, "localUri:"+localUri);
	            			  if (status == DownloadManager.STATUS_SUCCESSFUL) {
	            			  broadcastIntent.setAction(STATUS_SUCCESSFUL_ACTION);
	                        	if (null != localUri) {
	                        	broadcastIntent.putExtra("downloadPath",path); 
	                        	}
	            			sendBroadcast(new Intent(broadcastIntent));
	            			  }
	            			mDownloadManager.remove(id);
	            			mDownloadID = 0;
	            			boolean keepOnDownload = false;
	            			 Iterator<String> iter = mMap.keySet().iterator();
	            			    // A single parked entry is taken here, not a loop, so the rest
	            			    // wait for later finishes. An entry with a null URL or mime type
	            			    // is dropped and nothing new starts.
	            			    if (iter.hasNext()) {
	            			      final String u = iter.next();
	            			      final DownloadItem di = mMap.remove(u);
	            			      if (di.url != null && di.mimeType != null) {
	            			    	keepOnDownload = true;
	            			    	DownloadUrl = di.url;
	            			    	mMimeType = di.mimeType;
	            			    	Log.i(TAG, "开始下载  DownloadUrl："+DownloadUrl+"    mMimeType:"+mMimeType);
	            			    	refresh();
	            			    	startDownload(DownloadUrl);
	            			      }
	            			    } 
	            			 // The observer is unregistered only when the cursor exists, nothing
	            			 // is parked and no new download started. A later onStart that starts
	            			 // directly registers it again.
	            			 if (!haveCursors() || mMap.size() != 0 || keepOnDownload){}else{
	            				 Log.i(TAG, "全部下载结束:");
	            				 mSizeSortedCursor.unregisterContentObserver(mContentObserver);
	            			 }
	                        }
	            		 Log.i(TAG, "----downloadId-------"+id+"      mDownloadID:"+mDownloadID+"    mSizeSortedCursor:"+mSizeSortedCursor.getCount()+"        status:"+getString(getStatusStringId(status))+"   progress:"+getProgressValue(totalBytes,currentBytes)+"    downloadPath:"+path);
	            	 }else{
	            		int status = mSizeSortedCursor.getInt(mStatusColumnId);
	            		if (mStartedIds.contains(id) && (status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_SUCCESSFUL)){
	            			mDownloadManager.remove(id);
						}
	            	 }
	            	 mSizeSortedCursor.moveToNext();
	            }
			 }
			
		}
		
    }
    
    
    /**
     * getColumnIndexOrThrow throws if the provider cursor lacks any of these columns. The last
     * index is read from mSizeSortedCursor, which is the cursor passed in as c at the only call
     * site.
     */
    private void initColumnID(Cursor c){
    	  mIdColumnId = c.getColumnIndexOrThrow("_id");
          mTitleColumnId = c.getColumnIndexOrThrow("title");
          mStatusColumnId = c.getColumnIndexOrThrow("status");
          mReasonColumnId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON);
          mTotalBytesColumnId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
          mCurrentBytesColumnId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
          mMediaTypeColumnId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_MEDIA_TYPE);
          mDateColumnId = c.getColumnIndexOrThrow(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP);
          mLocalUriColumnId = mSizeSortedCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
     
    }
    
    /**
     * Builds the manager, query and cursor only once and reuses them for all later calls and for
     * the observer. A type other than apk or xml leaves mMimeType as it was set by the previous
     * request. A missing type or URL throws only after these objects exist. Example: while
     * download 7 is tracked and running, a new URL gives runCount 1 and is parked; after the
     * observer resets mDownloadID to 0, a new URL is enqueued at once.
     */
    public void onStart(Intent intent, int startId) {
    	  Log.i(TAG, "       servicde xia            ");
    	super.onStart(intent, startId);
    	if (intent == null) {
    		return;
    	}
        if (mDownloadManager == null) {
            mDownloadManager = new DownloadManager(getContentResolver(),
                    getPackageName());
            mDownloadManager.setAccessAllDownloads(true);
        }
        if (mQuery == null) {
            mQuery = new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(
                    true);
        }
        if (mSizeSortedCursor == null){
            mSizeSortedCursor = mDownloadManager.query(mQuery);
        }
       
		
		DownloadUrl=intent.getStringExtra("downloadUrl");
		String type=intent.getStringExtra("type");
		
		if ("apk".equals(type)) {
			mMimeType =MimeType.APPLICATION_APK;
		}else if ("xml".equals(type)){
			mMimeType =MimeType.XML;
		}
		
		Log.d(TAG,"1  DownloadUrl:"+DownloadUrl+"    type:"+type);
 
		if (type==null) {
			throw new SecurityException("type is null");
		}
		if (DownloadUrl==null) {
			throw new SecurityException("DownloadUrl is null");
		}
		
        initColumnID(mSizeSortedCursor);
        // Only the row with the tracked ID is counted, so downloads started elsewhere never delay
        // a request.
        int runCount = 0;
        mSizeSortedCursor.moveToFirst();
        while(!mSizeSortedCursor.isAfterLast()){
        	int status = mSizeSortedCursor.getInt(mStatusColumnId);
        	if(mSizeSortedCursor.getLong(mIdColumnId) == mDownloadID && (status == DownloadManager.STATUS_RUNNING || status == DownloadManager.STATUS_PENDING) ){
        		runCount++; 	
        	}
        		 mSizeSortedCursor.moveToNext();
        }
        /**
         * 判断 本服务的下载还有没有下载中 和 等待中
         * */
        if (mSizeSortedCursor == null || runCount < 1) {//没有下载开启 ，或者直接开启
        	  if (haveCursors()){
              	try {
              		// If registration fails, the error is logged and the download still starts,
              		// but only the observer sends broadcasts.
              		mSizeSortedCursor.registerContentObserver(mContentObserver);
              	} catch (Exception e) {
              		Log.e(TAG, "Exception :"+e.toString());
              	}
              	 refresh();
      		} 
			 startDownload(DownloadUrl);
			 	
		}else{
			mMap.put(DownloadUrl, new DownloadItem(DownloadUrl, mMimeType));
			Log.d(TAG,"进入等待状态 DownloadUrl："+DownloadUrl+"   正在运行下载数 runCount："+runCount);
		}
      
        
    }
    /**
     * The new ID becomes the tracked download and is also recorded in mStartedIds. XML sets a null
     * mime type, APK sets the package archive type, and a null mMimeType sets none.
     */
    private void startDownload(String url) {		
			Uri srcUri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(srcUri);
			request.setDestinationInExternalPublicDir(getMagcommPath(), "");
			request.setDescription("Just for test");
			if (mMimeType==MimeType.XML) {
				request.setMimeType(null);
			}else if (mMimeType==MimeType.APPLICATION_APK) {
				request.setMimeType("application/vnd.android.package-archive");
			}
			mDownloadID = mDownloadManager.enqueue(request);
			mStartedIds.add(mDownloadID);
	}
	
	/**
	 * Creates the public external directory if it is absent, then returns its relative name.
	 * startDownload passes that name as the directory type, with an empty sub-path.
	 */
	public String getMagcommPath() {
		File magcomm = Environment
				.getExternalStoragePublicDirectory(".Magcomm/cellLayout");
		if (!magcomm.exists()) {
			magcomm.mkdirs();
		}
		return ".Magcomm/cellLayout";
	}

    private boolean haveCursors() {
        return mSizeSortedCursor != null ;
    }
    private void refresh() {
        mSizeSortedCursor.requery();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * Multiplying in long before dividing keeps large sizes from overflowing. For example, 500,000
     * of 2,000,000 bytes gives 50,000,000 / 2,000,000 = 25. A total of -1 gives 0.
     */
    public int getProgressValue(long totalBytes,long currentBytes){
    	if (totalBytes != -1) {
    		return  (int) ((currentBytes * 100) / totalBytes);
           } else {
           		return 0;
           }
    }
    
    /**
     * Labels only the observer's log line. The paused reason is read from the cursor's current
     * row, and an unknown status throws IllegalStateException.
     */
    private int getStatusStringId(int status) {
        switch (status) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                return R.string.download_running;

            case DownloadManager.STATUS_PAUSED:
                int reason = mSizeSortedCursor.getInt(mReasonColumnId);
                return (reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI) ? R.string.download_queued
                        : R.string.download_paused;

            case DownloadManager.STATUS_SUCCESSFUL:
                return R.string.download_success;

            case DownloadManager.STATUS_FAILED:
                return R.string.download_error;

            default:
                throw new IllegalStateException("Unknown status: "
                        + mSizeSortedCursor.getInt(mStatusColumnId));
        }
    }
    
    
    /**
     * Keeps a parked URL together with the mime type chosen when it was requested, so the observer
     * can restore both before it starts the download.
     */
    class  DownloadItem{
    	String url;
        MimeType mimeType;
    	
        public DownloadItem(String u, MimeType mt) {
        	url = u;
        	mimeType = mt;
        }
    	
    }
    
}
