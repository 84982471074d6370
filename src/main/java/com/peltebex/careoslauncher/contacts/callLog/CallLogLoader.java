/*
 * Loads the call log off the main thread into a merged list of CallLogEntry objects.
 * loadInBackground queries the configured uri and has readEntries turn rows into entries, keeping
 * types up to missed and reading again once if reading throws. It then closes the cursor and calls
 * mergeData, which folds same-number calls on one date into one entry and decides which entries
 * show a date title. The query settings are plain fields read at each load, and readEntries writes
 * mReadFailed and mLoaderCount for the retry loop and getLoaderCount.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.annotation.SuppressLint;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.text.TextUtils;
import android.view.View;

import com.peltebex.careoslauncher.contacts.callLog.data.DataManager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class CallLogLoader extends AsyncTaskLoader<List<CallLogEntry>> {

    private final static String TAG = "CallLogLoader";

    final Loader<List<CallLogEntry>>.ForceLoadContentObserver mObserver;
    Cursor mCursor;
    Uri mUri;
    String[] mProjection;
    String mSelection;
    String[] mSelectionArgs;
    String mSortOrder;
    /**
     * Set when reading the cursor throws; loadInBackground then repeats the read once.
     */
    boolean mReadFailed = false;
    private int mLoaderCount = 0;

    @SuppressLint("NewApi")
    public CallLogLoader(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        super(context);
        mObserver = new ForceLoadContentObserver();
        mUri = uri;
        this.mProjection = projection;
        this.mSelection = selection;
        this.mSelectionArgs = selectionArgs;
        this.mSortOrder = sortOrder;
    }

    @Override
    @SuppressLint("NewApi")
    public List<CallLogEntry> loadInBackground() {
    	Cursor c = null;
    	List<CallLogEntry> data = new ArrayList<CallLogEntry>();
		try {
			c = getContext().getContentResolver().query(
					mUri,
					mProjection,
					mSelection,
					mSelectionArgs,
					mSortOrder);
			// 读取出错时重新读取
			int reads = 0;
			// At most two reads: after a failed first read ++reads gives 1 and the loop repeats,
			// and a second failure gives 2 and stops, keeping whatever rows that read produced.
			do {
				// readEntries clears data and rewinds the cursor first, so a repeated read reads
				// every row again without duplicating entries.
				readEntries(c, data);
			} while (mReadFailed && ++reads < 2);
		} catch (Exception e) {
			// A failing query lands here with data still empty, so the load delivers an empty
			// list.
			e.printStackTrace();
		}finally{
				if (c != null){
					c.close();
				}
		}
			// Merging runs after the cursor is closed and works only on entries already built.
			mergeData(data);
		return data;
    }
    
    private void readEntries(Cursor c, List<CallLogEntry> data) {
		data.clear();
		if (c != null) {
			try {
				// Raw row count before the type filter, so it can exceed the number of entries
				// delivered.
				mLoaderCount = c.getCount();
				mReadFailed = false;
				c.moveToPosition(-1);
				while (c.moveToNext()) {
					CallLogEntry newEntry = new CallLogEntry();
					newEntry.calllogId = c.getInt(CallLogQuery.COLUMN_CALLS_ID);
					newEntry.calllogIds.add(newEntry.calllogId);
					newEntry.name = c
							.getString(CallLogQuery.COLUMN_CALLS_DISPLAY_NAME);
					newEntry.number = c.getString(CallLogQuery.COLUMN_CALLS_NUMBER);
					newEntry.dateL = c.getLong(CallLogQuery.COLUMN_CALLS_DATE);

					newEntry.date = CallLogDateFormatHelper.getFormattedDateText(
							getContext(), newEntry.dateL);
					newEntry.duration = c
							.getLong(CallLogQuery.COLUMN_CALLS_DURATION);
					newEntry.type = c.getInt(CallLogQuery.COLUMN_CALLS_TYPE);
					
					
					
					// 只保留来电、去电、未接
					if(newEntry.type <= CallLog.Calls.MISSED_TYPE){
						newEntry.isRead = c
								.getInt(CallLogQuery.COLUMN_CALLS_IS_READ);
						newEntry.count = 1;
						
						if (TextUtils.isEmpty(newEntry.name)) {
							newEntry.name = DataManager.getInstance()
									.getNameByNumber(newEntry.number);
						}
						
						newEntry.displayHeader = CallLogDateFormatHelper
								.getFormattedDateWeek(getContext(), newEntry.dateL);
						
						newEntry.displayTitle = CallLogEntry.getName(getContext(), newEntry);
					
						data.add(newEntry);
					}
				}
			} catch (Exception e) {
				 e.printStackTrace();
				 // Entries added before the failure stay in data until the next read clears them.
				 mReadFailed = true;
			}
		}
	}
    
    
    //合成数据
    public void mergeData(List<CallLogEntry> data, CallLogEntry entry) {
		 // data must not be empty, or get(size - 1) throws. A known number on the same day is
		 // folded by isHasCallLog into the matching entry (count and id).
		 int size = data.size();
		 CallLogEntry beforeEntry = data.get(size-1);
		// Only the last entry's date is compared, so entries must arrive in date order for titles
		// to mark date changes.
		if (beforeEntry.date.equals(entry.date)) { //同一天
			if (!(isHasCallLog(data, entry))){ //判断集合中是否有同一人 通过号码
				entry.titleVisibility = View.GONE; 
				data.add(entry);
			}
		} else {
			entry.titleVisibility = View.VISIBLE;
			data.add(entry);
		}
	}
    
    //合成数据
    public void mergeData(List<CallLogEntry> data) {
    	// Each entry i scans itself and every later entry, skipping itself by id. A later entry
    	// with the same date and number is folded into i and removed, and j-- keeps the shifted
    	// entry from being skipped. A later entry with the same date but another number is set
    	// GONE, and one with another date is set VISIBLE. Example: A(day1,n1), B(day1,n2),
    	// C(day1,n1), D(day2,n1). C folds into A with count 2, B becomes GONE and D becomes
    	// VISIBLE. The first entry is never reached by another i, so it keeps its default VISIBLE.
    	for (int i = 0; i < data.size(); i++) {
			CallLogEntry entryone = data.get(i);
			for (int j = i; j < data.size(); j++) {
				CallLogEntry entrytwo = data.get(j);
				if (entryone.calllogId != entrytwo.calllogId) {
					if (entryone.date.equals(entrytwo.date)) {
						if (entryone.number.equals(entrytwo.number)) {
							entryone.calllogIds.add(entrytwo.calllogId);
							entryone.count ++;
							data.remove(j);
							j--;
						} else {
							// An entry's final visibility comes from the last earlier entry that
							// compares with it, so with rows ordered by date only the first entry
							// of each date ends VISIBLE.
							entrytwo.titleVisibility = View.GONE;
						}
					} else {
						entrytwo.titleVisibility = View.VISIBLE;
					}
				}
			}
		}
	}
    
  //判断集合中是否有同一人 以及在同一天
    public boolean isHasCallLog(List<CallLogEntry> data, CallLogEntry entry) {
		// Stops at the first entry with equal date and number, adding the new id and one to the
		// count there; when nothing matches it returns false and leaves data unchanged.
		boolean flag = false;
		int size = data.size();
		for (int i = 0; i < size; i++) {
			CallLogEntry listEntry = data.get(i);
			if (listEntry.date.equals(entry.date) && listEntry.number.equals(entry.number)) {
				listEntry.count++;
				//将相同号码的通话记录记录在calllogIds中
				listEntry.calllogIds.add(entry.calllogId);
				flag = true;
				break;
			}
		}
		return flag;
	}

    /**
     * 强制loaderer 加载
     */
    @Override
    @SuppressLint("NewApi")
    protected void onStartLoading() {
        // Every start reloads from scratch; no earlier result is delivered first.
        forceLoad();
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * These setters take effect at the next load and do not start one themselves.
     */
    public void setUri(Uri uri) {
        mUri = uri;
    }

    public String[] getProjection() {
        return mProjection;
    }

    public void setProjection(String[] projection) {
        mProjection = projection;
    }

    public String getSelection() {
        return mSelection;
    }

    public void setSelection(String selection) {
        mSelection = selection;
    }

    public String[] getSelectionArgs() {
        return mSelectionArgs;
    }

    public void setSelectionArgs(String[] selectionArgs) {
        mSelectionArgs = selectionArgs;
    }

    public String getSortOrder() {
        return mSortOrder;
    }

    public void setSortOrder(String sortOrder) {
        mSortOrder = sortOrder;
    }
	/**
	 * Row count from the most recent read, taken before filtering and merging; 0 until a load has
	 * read a cursor.
	 */
	public int getLoaderCount() {
		return mLoaderCount;
	}
}
