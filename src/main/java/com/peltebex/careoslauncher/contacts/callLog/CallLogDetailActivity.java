/*
 * Shows the call history of one number, taking the number and title from the launching intent's
 * extras or, failing that, from the first row of the call-log URI the activity was started with.
 * onCreate must run initUI before initState, because initState writes into the top bar and list
 * that initUI looks up. Each refresh restarts a loader that queries every call-log row for
 * mNumber, keeps incoming, outgoing and missed calls, and groups them by date. When the load
 * finishes, the missed calls are marked read. A contacts observer updates the title when contacts
 * change, and the options dialog can save or view the contact or delete every call for the number.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.AsyncQueryHandler;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.contacts.callLog.widget.HeaderListView;
import com.peltebex.careoslauncher.tools.CareUtils;
import com.peltebex.careoslauncher.widget.LoadingDialog;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.peltebex.careoslauncher.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the call history of a single number.
 * <p>
 * The number and title are taken from the {@link #EXTRA_NAME} and {@link #EXTRA_NUMBER}
 * extras, or otherwise queried from the call log URI the activity was started with.
 */
public class CallLogDetailActivity extends BasicActivity implements AdapterView.OnItemClickListener{
    private static final String TAG = "CallLogDetailActivity";

    /**
     * Id shared by restartLoader in refresh and destroyLoader in onLoadFinished, so both act on
     * the same loader.
     */
    private static final int LOADER_TAG = 312;

    private Context mContext;

    public static final String EXTRA_CALLLOG_ID = "call_detail_id";

    public static final String EXTRA_NAME = "call_detail_name";

    public static final String EXTRA_NUMBER = "call_detail_number";

    private HeaderListView mListView;
    private CallLogDetailAdapter mAdapter;
    /**
     * Passed to the adapter in initState and refilled in place by onLoadFinished, which then
     * notifies the adapter.
     */
    private List<CallLogEntry> mData = new ArrayList<CallLogEntry>();

    private TopBar mTopBar;
    private Button mCallBu;
    private Button mMessageBu;

    private String mName;
    private String mNumber;
    private String mTitleStr;
    private String mSubTitleStr;
    /**
     * Call-log row id from the extras; markMissedCallsAsRead uses it only when mNumber is empty.
     */
    private String mId;
    /**
     * A null value selects the save-contact subtitle and option; otherwise the dialog offers to
     * view the contact.
     */
    private Uri mLookUri;

    private static final int SHOW_LOADING_PROGRESS = 3002;
    private LoadingDialog mLoadingDialog;
    private OptionDialog mOptionDialog;
    private CallLogRemoveTask mCallLogRemoveTask;
    private final ContentObserver mContactsObserver = new CustomContentObserver();
    private static final int CONTACTS_DB_CHANGED = 3001;
    private static final long WAIT_CURSOR_DELAY_TIME = 500;
    /**
     * Runs on the main thread, so the background delete task and the delayed loader message can
     * drive dialogs and reloads through it.
     */
    private Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case CONTACTS_DB_CHANGED:
                    refresh();
                    break;
                case SHOW_LOADING_PROGRESS:
                    try {
                        // Any exception from showing the dialog is logged and ignored, so a late
                        // message cannot crash the activity.
                        mLoadingDialog.show();
                    } catch (Exception e) {
                        Log.i(TAG,"SHOW_LOADING_PROGRESS e:"+e.toString());
                    }
                    break;
            }
        }
    };

    private OptionDialog.OnClickListener mOptionListener = new OptionDialog.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.string.save_contact:
                    CareUtils.addContact(CallLogDetailActivity.this,mNumber);
                    break;
                case R.string.view_contact:
                    CareUtils.viewContact(CallLogDetailActivity.this,mLookUri);
                    break;
                case R.string.remove_all_calls:
                    mCallLogRemoveTask = getCallLogRemoveTask();
                    mCallLogRemoveTask.execute(new ArrayList[0]);
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.call_log_detail_activity);

        mContext = this;

        initUI();

        initState();

    }

    /**
     * The option dialog created here is replaced each time showOrHideOption opens a new one.
     */
    private void initUI() {
        super.initTopBar();
        mTopBar = (TopBar) findViewById(R.id.topbar);

        mListView = (HeaderListView) findViewById(R.id.call_log_list);

        mCallBu = (Button) findViewById(R.id.left_feature);
        mCallBu.setOnClickListener(mCareClickListener);
        mCallBu.setText(R.string.call);

        mMessageBu = (Button) findViewById(R.id.right_feature);
        mMessageBu.setOnClickListener(mCareClickListener);
        mMessageBu.setText(R.string.message);

        mOptionDialog = new OptionDialog(this);
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initState() {
        final Intent intent = getIntent();
        final ContentResolver cr = this.getContentResolver();

        // Both branches below need this URI: without one the activity closes and nothing is
        // registered.
        Uri uri = intent.getData();
        Log.d(TAG,"uri = " + uri);
        if (uri == null) {
            finish();
            return;
        }

        // Either extra selects this branch, so a missing name or number is left null rather than
        // queried.
        if (intent.hasExtra(EXTRA_NAME) || intent.hasExtra(EXTRA_NUMBER)) {
            mTitleStr = intent.getStringExtra(EXTRA_NAME);
            mNumber = intent.getStringExtra(EXTRA_NUMBER);
            mId = intent.getStringExtra(EXTRA_CALLLOG_ID);
        } else {
            // Only the first row is read. If the query returns nothing, mNumber and mTitleStr stay
            // null.
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor!= null && cursor.moveToFirst()) {
                mNumber = cursor.getString(cursor.getColumnIndex(Calls.NUMBER));
                mName = cursor.getString(cursor.getColumnIndex(Calls.CACHED_NAME));
                mTitleStr = getTitle(mName, mNumber);
            }
            if (cursor != null) {
                cursor.close();
            }
        }

        mLookUri = CareUtils.getLookupUri(this,mNumber);
        Log.d(TAG,"mLookUri = "+ mLookUri);
        Log.d(TAG,"mNumber = "+ mNumber);
        // A non-empty number that matches no contact gets the save-contact prompt as its subtitle;
        // otherwise the number itself is shown, which may be empty.
        if (mLookUri == null && !TextUtils.isEmpty(mNumber)) {
            mSubTitleStr = getString(R.string.save_contact);
        } else {
            mSubTitleStr = mNumber;
        }

        mTopBar.setText(mTitleStr);
        mTopBar.setSubText(mSubTitleStr);
        mAdapter = new CallLogDetailAdapter(this, mListView, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Loads the list before the observer is registered; onDestroy relies on mAdapter being set
        // here to know registration happened.
        refresh();
        registerObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        // Without a data URI initState returned before registering.
        if (mAdapter != null) {
            unregisterObserver();
        }
        removeMissedCallNotifications(mContext);
    }

    @Override
    protected void onStop() {
        super.onStop();
    };

    @Override
    public void onClick(View v) {
        if (v.getId() ==  R.id.topBar_Left_ImageButton) {
            finish();
        } else if(v.getId() == R.id.topBar_Right_ImageButton){
            showOrHideOption();
        }

    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showOrHideOption();
        return super.onMenuOpened(featureId, menu);
    }

    /**
     * Builds a fresh dialog on every opening, so the save or view button matches the current
     * mLookUri, which the contacts observer can change.
     */
    private void showOrHideOption() {
        if (mOptionDialog != null && mOptionDialog.isShowing()) {
            mOptionDialog.dismiss();
            mOptionDialog = null;
        } else {
            mOptionDialog = new OptionDialog(this);
            mOptionDialog.setTitle(R.string.option);
            if (mLookUri == null) {
                mOptionDialog.addButton(R.string.save_contact);
            } else{
                mOptionDialog.addButton(R.string.view_contact);
            }
            mOptionDialog.addButton(R.string.remove_all_calls);
            mOptionDialog.setOnClickListener(mOptionListener);
            mOptionDialog.show();
        }
    }

    /**
     * Marks the unread missed calls of the current number (or, without a number,
     * of the current call id) as read.
     */
    public void markMissedCallsAsRead() {
        // Mark each call in the call log database as read
        StringBuilder where = new StringBuilder();
        // Stays null when both number and id are empty, and then no row filter is added.
        String[] selectionArgs = null;
        where.append("( ");
        where.append(Calls.IS_READ).append(" = 0");
        where.append(" OR ");
        where.append(Calls.NEW).append(" = 1");
        where.append(" ) ");
        where.append(" AND ");
        where.append(Calls.TYPE).append(" = ").append(Calls.MISSED_TYPE);

        // Without a number the single call id is used. Either goes in as a selection argument.
        if (TextUtils.isEmpty(mNumber)&&!TextUtils.isEmpty(mId)) {
            where.append(" AND ");
            where.append(Calls._ID).append(" = ?");
            // With the number present this branch is skipped. For an empty number and id "42" the
            // clause ends "AND _id = ?", with "42" bound.
            selectionArgs = new String[] {
                mId
            };
        }else if(!TextUtils.isEmpty(mNumber)) {
            where.append(" AND ");
            where.append(Calls.NUMBER).append(" = ?");
            selectionArgs = new String[] {
                mNumber
            };
        }
        // Example of the complete clause: "( is_read = 0 OR new = 1 ) AND type = 3 AND number =
        // ?". Only unread or new missed calls are changed.
        ContentValues values = new ContentValues(2);
        values.put(Calls.IS_READ, "1");
        values.put(Calls.NEW, "0");
        ReadHandler read = new ReadHandler();
        // The update runs asynchronously. ReadHandler overrides no callback, so its result is not
        // read.
        read.startUpdate(50001,null,
                Calls.CONTENT_URI,values,where.toString(),selectionArgs);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * restartLoader drops any loader with this id and calls onCreateLoader again, so each reload
     * uses the current mNumber.
     */
    @SuppressLint("NewApi") private void refresh() {
        getLoaderManager().restartLoader(LOADER_TAG, null, mLoaderListener);
    }

    private void removeMissedCallNotifications(Context context) {
    }

    /**
     * Requires mData to hold at least one entry, because it reads the last one. An entry whose
     * date equals the previous one hides its date title, so dates A, A, B give VISIBLE, GONE,
     * VISIBLE.
     */
    public void mergeData(CallLogEntry entry) {
        int size = mData.size();
        CallLogEntry beforeEntry = mData.get(size - 1);

        if (beforeEntry.date.equals(entry.date)) {
            entry.titleVisibility = View.GONE;
            mData.add(entry);
        } else {
            entry.titleVisibility = View.VISIBLE;
            mData.add(entry);
        }
    }

    @SuppressLint("NewApi") private final LoaderManager.LoaderCallbacks<Cursor> mLoaderListener = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
            // The loading dialog only appears if the query has not finished shortly after
            mHandler.sendEmptyMessageDelayed(SHOW_LOADING_PROGRESS, 100L);
            // Matches rows by exact number equality, bound to mNumber.
            final String selection = CareUtils.plusString(CallLog.Calls.NUMBER, "=?");
            final String[] params = {
                mNumber
            };
            return CallLogQuery.createLoader(CallLogDetailActivity.this,CallLog.Calls.CONTENT_URI, selection, params);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // The loader supplies the cursor before its first row, so moveToNext visits every row.
            Log.i(TAG,"LoaderManager , onLoadFinished cursor:"+cursor.getCount());
            mData.clear();
            CallLogEntry entry;
            while (cursor.moveToNext()) {
                entry = CallLogEntry.getForCallLogDetail(CallLogDetailActivity.this, cursor);
                // Drops every type above MISSED_TYPE, which leaves incoming (1), outgoing (2) and
                // missed (3) calls.
                if (entry.type <= Calls.MISSED_TYPE) {
                    int size = mData.size();
                    if (size>0) {
                        mergeData(entry);
                    } else {
                        mData.add(entry);
                    }
                }
            }

            // An empty result closes the activity, for example after the remove task has deleted
            // every call for the number.
            if (mData.isEmpty()) {
                finish();
            }
            Log.i(TAG,"LoaderManager , onLoadFinished  1");
            if (mAdapter!=null) {
                mAdapter.notifyDataSetChanged();
            }
            // Cancels the delayed loading message, so the dialog never appears when the query
            // finishes within 100 ms.
            mHandler.removeMessages(SHOW_LOADING_PROGRESS);
            mLoadingDialog.dismiss();
            // Each refresh creates the loader again through restartLoader.
            getLoaderManager().destroyLoader(LOADER_TAG);
            markMissedCallsAsRead();
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * A name takes priority over the number. With no name and number "555" the title is "555", and
     * with neither it is the unknown-number text.
     */
    private String getTitle(String name, String number) {
        String title;
        if (TextUtils.isEmpty(name)&&TextUtils.isEmpty(number)) {
            title = getString(R.string.unknown_number);
        } else if(!TextUtils.isEmpty(name)) {
            title = name;
        } else {
            title = number;
        }

        return title;
    }

    private void registerObserver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(mDataChangedReceiver, intentFilter);
        // Watches the contacts table and its descendants, so a contact being added, edited or
        // removed for this number reaches CustomContentObserver.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mContactsObserver);
    }

    private void unregisterObserver() {
        unregisterReceiver(mDataChangedReceiver);
        getContentResolver().unregisterContentObserver(mContactsObserver);
    }

    BroadcastReceiver mDataChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(TAG,"mDataChangedReceiver,action = "+action);

            if (Intent.ACTION_TIME_TICK.equals(action)) {
                if ("00:00".equals(CareUtils.getNowTime())) {
                }
            } else if(Intent.ACTION_TIME_CHANGED.equals(action)){
            }
        }
    };

    /**
     * Both buttons act on mNumber as resolved in initState.
     */
    private View.OnClickListener mCareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_feature:
                    CareUtils.doCall(CallLogDetailActivity.this,mNumber);
                    break;
                case R.id.right_feature:
                    CareUtils.sendMessage(CallLogDetailActivity.this,mNumber);
                    break;
                default:
                    break;
            }
        }
    };

    private class ReadHandler extends AsyncQueryHandler {

        public ReadHandler() {
            super(CallLogDetailActivity.this.getContentResolver());
        }
    }

    /**
     * Its Handler is created on the main thread, so onChange runs there and may touch the top bar.
     */
    private class CustomContentObserver extends ContentObserver {
        public CustomContentObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            // The reload waits 500 ms, while the lookup URI and title are recomputed at once.
            mHandler.sendEmptyMessageDelayed(CONTACTS_DB_CHANGED,WAIT_CURSOR_DELAY_TIME);
            mLookUri = CareUtils.getLookupUri(CallLogDetailActivity.this,mNumber);
            mTitleStr = CareUtils.getDisplayNameByNumber(CallLogDetailActivity.this,mNumber);
            // Falls back to the number when no contact name is found. Unlike initState, this does
            // not use the unknown-number text.
            if (TextUtils.isEmpty(mTitleStr)) {
                mTitleStr = mNumber;
            }
            if (mLookUri == null && !TextUtils.isEmpty(mNumber)) {
                mSubTitleStr = getString(R.string.save_contact);
            } else {
                mSubTitleStr = mNumber;
            }

            mTopBar.setText(mTitleStr);
            mTopBar.setSubText(mSubTitleStr);
        }
    }

    /**
     * Cancels any running task with interruption, because an AsyncTask can execute only once and a
     * new instance is needed for each removal.
     */
    private CallLogRemoveTask getCallLogRemoveTask() {
        if (mCallLogRemoveTask!=null) {
            mCallLogRemoveTask.cancel(true);
            mCallLogRemoveTask = null;
        }
        return new CallLogRemoveTask();
    }

    class CallLogRemoveTask extends AsyncTask<ArrayList,Integer,ArrayList> {
        public CallLogRemoveTask() {
        }

        @Override
        protected ArrayList doInBackground(ArrayList ... params) {
            if (isCancelled()) {
                Log.i(TAG,"RemoveTask has cancelled");
            } else {
                // This runs on a background thread, so the dialog is shown by posting to mHandler.
                // It is shown only for more than 30 entries.
                if (mData.size()>30&&!mLoadingDialog.isShowing()) {
                    mHandler.sendEmptyMessage(SHOW_LOADING_PROGRESS);
                }

                Log.d(TAG,"start delete callLog");
                // Loops once per loaded entry, and every pass deletes all call-log rows whose
                // number equals mNumber.
                for (int i = 0; i < mData.size(); i++) {
                    ContentResolver resolver = getContentResolver();
                    String where = CallLog.Calls.NUMBER + "=?";
                    // String.valueOf turns a null number into the text "null".
                    String[] args = {
                        String.valueOf(mNumber)
                    };
                    resolver.delete(CallLog.Calls.CONTENT_URI, where, args);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList result) {
            Log.d(TAG,"delete ok start refresh");
            // The reload finds no rows for the number, so onLoadFinished dismisses the loading
            // dialog and closes the activity.
            refresh();
            super.onPostExecute(result);
        }

    }
}
