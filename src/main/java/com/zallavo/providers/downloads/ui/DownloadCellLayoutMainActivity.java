/*
 * Shows one download's progress on a single-cell screen. When the launching intent carries a
 * download URL, the activity enqueues an APK download with the provider's DownloadManager and
 * keeps the returned id. init opens a cursor over all downloads visible in the downloads UI.
 * Between onResume and onPause a content observer requeries that cursor on each change, finds the
 * row with the kept id, and updates the name, status text and progress bar. The file path is
 * broadcast once on success, and cancelling or destroying the activity removes the download
 * through the manager.
 */
package com.zallavo.providers.downloads.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.zallavo.providers.DownloadManager;
import com.zallavo.providers.downloads.ui.view.KookProgress;

import java.io.File;
import java.util.Map;

public class DownloadCellLayoutMainActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "DownloadService";
    /**
     * Column indexes are resolved once in initColumnID and stay valid only while the cursor keeps
     * the same projection; they stay at zero when the query returns null.
     */
    private int mIdColumnId;
    private int mTitleColumnId;
    private int mStatusColumnId;
    private int mReasonColumnId;
    private int mTotalBytesColumnId;
    private int mCurrentBytesColumnId;
    private int mMediaTypeColumnId;
    private int mDateColumnId;
    private DownloadManager mDownloadManager;
    private MyContentObserver mContentObserver;
    private Cursor mSizeSortedCursor;
    private int mLocalUriColumnId;
    DownloadManager.Query mQuery;
    String AppIconName, AppIconUrl, AppName, AppNameCN, ClassName,
            PackageName,DownloadUrl;
    private String mAutoPackageName = null;
    private String mAutoClassName = null;
    Button mCancelButton;
    /**
     * Stays zero until startDownload runs, and both onDestroy and onClick treat zero as nothing
     * enqueued.
     */
    private long mDownloadID;
    // 成功广播只发一次
    private boolean mSuccessSent;
    public int TEXT_VIEW_INDEX = 1;
    public int PROGRESS_BAR_INDEX = 2;
    public TextView mAppName;
    public Button mButton;
    public TextView mAppStatus;
    public KookProgress mProgressBar;
    public ImageView mImageView;
    public static Map<String, ContentValues> mMap;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_celllayout);
        // The observer is built here on the main thread, so its Handler posts onChange to the UI
        // thread, where the views may be touched.
        mContentObserver = new MyContentObserver();      
        mAutoPackageName = getIntent().getStringExtra("mAutoPackageName");
        mAutoClassName = getIntent().getStringExtra("mAutoClassName");
        AppNameCN = getIntent().getStringExtra("appName");
        DownloadUrl = getIntent().getStringExtra("downloadUrl");
        Log.e(TAG, "mAutoPackageName :" + mAutoPackageName
                + "    mAutoClassName:" + mAutoClassName + "    AppNameCN:"
                + AppNameCN + "    DownloadUrl:"
                + DownloadUrl);
        // init must run before startDownload because it creates mDownloadManager, which enqueue
        // needs.
        init();
        if(DownloadUrl!=null){
            startDownload(DownloadUrl);
        }
        
    }
    

    /**
     * Enqueues one APK request under the public directory named by getMagcommPath and records the
     * id, so the observer can pick its row out of the shared cursor.
     */
    private void startDownload(String downloadUrl) {
        Uri downloadUri = Uri.parse(downloadUrl );
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        // 设置下载保存位置
        request.setDestinationInExternalPublicDir(getMagcommPath(), "");
        // 设置下载的内容描述
        request.setDescription("Just for test");
        request.setMimeType("application/vnd.android.package-archive");
        // 开始下载，并返回下载项Id
        mDownloadID = mDownloadManager.enqueue(request);
    }

    private void init() {
        mAppName = (TextView) findViewById(R.id.app_name);
        mAppStatus = (TextView) findViewById(R.id.app_stauts);
        mProgressBar = (KookProgress) findViewById(R.id.progressBar);
        mButton = (Button) findViewById(R.id.option);
        mImageView = (ImageView) findViewById(R.id.icon);
        mCancelButton = (Button) findViewById(R.id.cancel_button);
        mCancelButton.setOnClickListener(this);
        mAppName.setText(AppNameCN);
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mDownloadManager = new DownloadManager(getContentResolver(),
                getPackageName());
        mDownloadManager.setAccessAllDownloads(true);
        // The query is not narrowed to mDownloadID, so the cursor can hold rows of other downloads
        // and the observer must match by id.
        mQuery = new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true);
        mSizeSortedCursor = mDownloadManager.query(mQuery);
        // A null cursor leaves every column index unset, and haveCursors then keeps onResume and
        // onPause from touching it.
        if (mSizeSortedCursor != null){
            mIdColumnId = mSizeSortedCursor.getColumnIndexOrThrow("_id");
            initColumnID(mSizeSortedCursor);
        }
    }
    
    private void initColumnID(Cursor cursor){
        mIdColumnId = cursor.getColumnIndexOrThrow("_id");
        mTitleColumnId = cursor.getColumnIndexOrThrow("title");
        mStatusColumnId = cursor.getColumnIndexOrThrow("status");
        mReasonColumnId = cursor.getColumnIndexOrThrow("reason");
        mTotalBytesColumnId = cursor.getColumnIndexOrThrow("total_size");
        mCurrentBytesColumnId = cursor.getColumnIndexOrThrow("bytes_so_far");
        mMediaTypeColumnId = cursor.getColumnIndexOrThrow("media_type");
        mDateColumnId = cursor.getColumnIndexOrThrow("last_modified_timestamp");
        mLocalUriColumnId = mSizeSortedCursor.getColumnIndexOrThrow("local_uri");
    }
    /**
     * Creates the directory under the external public storage root if it is missing, then returns
     * only the relative name, which setDestinationInExternalPublicDir resolves against the same
     * root.
     */
    public String getMagcommPath() {
        File file = Environment
                .getExternalStoragePublicDirectory(".Magcomm/cellLayout");
        if (!file.exists()) {
            file.mkdirs();
        }
        return ".Magcomm/cellLayout";
    }

    /**
     * Returns the percentage of bytes received, truncated toward zero; for example, total 2000 and
     * current 500 give 50000 / 2000 = 50. A total of -1 means the size is not yet known and yields
     * 0.
     */
    public int getProgressValue(long total, long current) {
        if (total == -1)
            return 0;
        return (int) ((current * 100) / total);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    private boolean haveCursors() {
        return mSizeSortedCursor != null;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here pairs with the unregister in onPause, so updates arrive only while the
        // activity is in the foreground.
        if (haveCursors()) {
            mSizeSortedCursor.registerContentObserver(mContentObserver);
            refresh();
            // 显示当前状态：下载在显示前就可能已有进展
            mContentObserver.onChange(false);
        }
        
    }
    private void refresh() {
        mSizeSortedCursor.requery();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (haveCursors()) {
            mSizeSortedCursor.unregisterContentObserver(mContentObserver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The download is removed whenever an id was assigned, including after it finished; finish is
     * then called on an activity that is already being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDownloadID != 0) {
            deleteDownload(mDownloadID);
        }
        mContentObserver = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mCancelButton) {
            if (mDownloadID != 0) {
                deleteDownload(mDownloadID);
            }
            finish();
        }

    }
    private void deleteDownload(long id) {
        mDownloadManager.remove(id);
    }
    /**
     * Each change requeries the cursor and scans every row, updating the views only for the row
     * that matches mDownloadID.
     */
    private class MyContentObserver extends ContentObserver {
        // 计数，仅用于日志
        private int mLogCount = 1;

        public MyContentObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {

            if (mSizeSortedCursor != null) {
                mSizeSortedCursor.requery();
            }else{
                return;
            }
            // The scan restarts from the first row each time because requery resets the position;
            // rows with other ids are only logged.
            mSizeSortedCursor.moveToFirst();
            while(!mSizeSortedCursor.isAfterLast()){
                long downloadId = mSizeSortedCursor.getLong(mIdColumnId);
                if (mDownloadID == downloadId) {
                    String title = mSizeSortedCursor.getString(mTitleColumnId);
                    long total = mSizeSortedCursor
                            .getLong(mTotalBytesColumnId);
                    long current = mSizeSortedCursor
                            .getLong(mCurrentBytesColumnId);
                    int status = mSizeSortedCursor.getInt(mStatusColumnId);
                    
                    // 下载应用程序名小于等于0时，取出自己查到的名字
                    if (title.length() == 0) {
                        mAppName.setText(AppNameCN);
                    }else if(AppNameCN!=null){
                        mAppName.setText(AppNameCN);
                    }else {
                        mAppName.setText(title);
                    }
                    int progress = getProgressValue(total, current);
                    // 等待状态(1)时进度不确定
                    boolean indeterminate = (status == DownloadManager.STATUS_PENDING);
                    mProgressBar.setIndeterminate(indeterminate);
                    if (!indeterminate) {
                        mProgressBar.setProgress(progress);
                    }
                    mLogCount += 1;
                    Log.i(TAG,"                   status = "+status+"                 aaa ="+mLogCount);
                    // getStatusStringId reads the reason column from the current row, so it must
                    // be called while the cursor still sits on the matched download.
                    mAppStatus.setText(getString(getStatusStringId(status)));
                    // mSuccessSent stays false until a non-null local URI has been broadcast. A
                    // success row without a URI is therefore retried on the next change, and later
                    // changes send nothing more.
                    if(status==DownloadManager.STATUS_SUCCESSFUL && !mSuccessSent){
                        String localUriString = mSizeSortedCursor.getString(mLocalUriColumnId);
                        Log.i(TAG,"localUri:"+localUriString);
                        if(localUriString!=null){
                            Uri localUri = Uri.parse(localUriString);
                            String downloadPath = localUri.getPath();
                            sendBroadcast(new Intent("com.download.successful").putExtra("downloadPath", downloadPath));
                            mSuccessSent = true;
                        }
                    }
                }
                Log.i(TAG, "----downloadId-------" + downloadId+ "    mSizeSortedCursor:"+mSizeSortedCursor.getCount());
                mSizeSortedCursor.moveToNext();
            }
        }

    }
    
    /**
     * Maps a status to a string resource: pending and running share one text, and a pause queued
     * for Wi-Fi is shown apart from other pauses. Any status outside the five handled values
     * throws IllegalStateException, which propagates out of onChange.
     */
    private int getStatusStringId(int status) {
        int id ;
        switch (status) {
            case DownloadManager.STATUS_FAILED:
                Log.i(TAG, "下载失败拉        status = "+status);
                id = R.string.download_error;
                break;

            case DownloadManager.STATUS_PAUSED:
                int reason = mSizeSortedCursor.getInt(mReasonColumnId);
                if(reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI){
                    id = R.string.download_queued;
                }else{
                    id = R.string.download_paused;
                }
                break;

            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                id = R.string.download_running;
                break;

            case DownloadManager.STATUS_SUCCESSFUL:
                id = R.string.download_success;
                break;

            default:
                throw new IllegalStateException("Unknown status: " + mSizeSortedCursor.getInt(mStatusColumnId));
        }

        return id;
    }
}
