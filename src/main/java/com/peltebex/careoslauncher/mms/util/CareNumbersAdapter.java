/*
 * Binds conversation rows from a cursor into CareConversationItem views and offers bulk check
 * operations over every row. Rows are bound fully only while the inherited scrolling flag is off.
 * Recycled views are unbound when moved to the scrap heap. Content changes go to one registered
 * listener, and the check helpers walk positions with getItem, building a Conversation for each
 * row.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.widget.CareConversationItem;

import java.util.HashSet;
import java.util.Iterator;

public class CareNumbersAdapter extends CareMessageAdapter
                            implements AbsListView.RecyclerListener {
	
	private static final String TAG = "CareNumbersAdapter";

    private OnContentChangedListener mOnContentChangedListener;
    private Context mContext;
    private boolean mCheckVisible = false;

    public CareNumbersAdapter(Context context, Cursor cursor) {
        // Passing true asks the base adapter to requery automatically when the cursor's data
        // changes.
        super(context, cursor, true );
        mContext = context;
        mFactory = LayoutInflater.from(context);
    }
    
    public void setCheckVisible(boolean value) {
    	mCheckVisible = value;
    }

    public void bindView(View view, Context context, Cursor cursor) {
    	Log.i(TAG, " +bindView ");
    	if (view instanceof CareConversationItem) {
            CareConversationItem headerView = (CareConversationItem) view;
            // While scrolling, a lightweight default binding avoids building a Conversation for
            // each row that passes by.
            if (!mIsScrolling) {
            	Conversation conv = Conversation.from(context, cursor);
            	// Only switches the check box on. With mCheckVisible false, the item's own check
            	// visibility is left as it was.
            	if (mCheckVisible == true) 
            		headerView.setCheckVisible(true);
                headerView.bind(context, conv);
            } else {
                headerView.bindDefault();
            }
    	}
    }

    private final LayoutInflater mFactory;
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        Log.i(TAG, " +NewView ");
        return mFactory.inflate(R.layout.care_sms_list_item, parent, false);
    }

    public void onMovedToScrapHeap(View view) {
        CareConversationItem headerView = (CareConversationItem) view;
        headerView.unbind();
    }

    public interface OnContentChangedListener {
        void onContentChanged(CareNumbersAdapter adapter);
    }

    public void setOnContentChangedListener(OnContentChangedListener l) {
        mOnContentChangedListener = l;
    }
    
    public OnContentChangedListener getOnContentChangedListener() {
    	return mOnContentChangedListener;
    }

    @Override
    protected void onContentChanged() {
        // Because super is not called, the base class does not requery on its own. Refreshing is
        // left to the listener, which is called only while the cursor exists and is open.
        if (mCursor != null && !mCursor.isClosed()) {
            if (mOnContentChangedListener != null) {
                mOnContentChangedListener.onContentChanged(this);
            }
        }
    }
    
    @Override
    public void notifyDataSetChanged() {
    	super.notifyDataSetChanged();
    	Log.i(TAG, "[Performance test][Mms] loading data end time [" + System.currentTimeMillis() + "]");
    }
    
	/**
	 * Returns true on an empty list; otherwise it stops at the first row whose Conversation is
	 * unchecked. Each getItem moves the adapter's cursor, so its position afterwards is the last
	 * row visited.
	 */
	public boolean isAllSelected() {
		int count = getCount();	
		boolean isAllChecked = true;
		Log.d(TAG, "isAllSelected, count is " + count);
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			Conversation conv = Conversation.from(mContext, cursor);
			if (conv.isChecked() == false) {
				isAllChecked = false;
				break;
			}
		}
		return isAllChecked;
	}
	
	public void uncheckAll() {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			Conversation.from(mContext, cursor).setIsChecked(false);
		}
	}

	public void setCheckAll() {
		int count = getCount();
		Log.d(TAG, "setCheckAll_nfl: count = " + count);
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			Conversation conv = Conversation.from(mContext, cursor);
			if (conv.isChecked() == false)
				conv.setIsChecked(true);
		}
	}

	/**
	 * The integers in idSet are adapter positions. The copy is taken while holding idSet's lock,
	 * so the loop does not collide with code that changes the set under the same lock. Example:
	 * {0, 3} unchecks rows 0 and 3, and a position for which getItem gives null is logged and
	 * skipped.
	 */
	public void uncheckSelect(HashSet<Integer> idSet){
		HashSet<Integer> checkedSet;
        synchronized(idSet) {
        	checkedSet = new HashSet<Integer>(idSet);
        }
        
        if (idSet != null && idSet.size() > 0) {
        	Iterator <Integer> iter = checkedSet.iterator();
			while(iter.hasNext()) {
			    int index = iter.next();
			    Object o = getItem(index);			    
			    if(o != null){
			    	Cursor cursor = (Cursor) o ;
					Conversation.from(mContext, cursor).setIsChecked(false);
			    }else{
			    	Log.e(TAG, "getItem in uncheckSelect index " + index + "is null");
			    }
			}
		}
	}
}
