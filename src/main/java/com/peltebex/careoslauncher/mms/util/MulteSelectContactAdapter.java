/*
 * Binds phone contact rows into ContactSelectItem views for multi-selection and reports which
 * contact ids are checked. Filtering runs through runQueryOnBackgroundThread, which stores the
 * upper-cased filter text that later bindView calls pass to each item. Check state is read and
 * written through a MulteContacts built from each row that getItem supplies. The id helpers
 * rebuild their results from those states on every call.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.data.MulteContacts;
import com.peltebex.careoslauncher.mms.widget.ContactSelectItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MulteSelectContactAdapter extends CareMessageAdapter
		implements AbsListView.RecyclerListener {

	private static final String TAG = "MulteSelectAdapter";

	private OnContentChangedListener mOnContentChangedListener;
	private Context mContext;

	/**
	 * Set only in the constructor and separate from the base class cursor field. onContentChanged
	 * therefore tests the cursor given at construction, even if the adapter's cursor is later
	 * replaced.
	 */
	private Cursor mCursor;
	private Set<Uri> mCheckedUris = new HashSet<Uri>();
	/**
	 * Result holders reused by getSelectIds and getSelectIdsSet. Both are returned directly, so a
	 * later call changes what an earlier caller holds.
	 */
	private List<Long> mCheckedIds = new ArrayList<Long>();
	private Set<Long> mCheckedIdsSets = new HashSet<Long>();

	public MulteSelectContactAdapter(Context context, Cursor cursor) {
		super(context, cursor, true);
		mContext = context;
		mFactory = LayoutInflater.from(context);
		mCursor = cursor;
	}

	public interface OnContentChangedListener {
		void onContentChanged(MulteSelectContactAdapter adapter);
	}

	public void setOnContentChangedListener(OnContentChangedListener l) {
		mOnContentChangedListener = l;
	}

	public OnContentChangedListener getOnContentChangedListener() {
		return mOnContentChangedListener;
	}

	@Override
	protected void onContentChanged() {
		// Forwards only while that cursor exists and is open. Because super is not called, the
		// base class does not requery by itself.
		if (mCursor != null && !mCursor.isClosed()) {
			if (mOnContentChangedListener != null) {
				mOnContentChangedListener.onContentChanged(this);
			}
		}
	}

	private final LayoutInflater mFactory;

	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		Log.i(TAG, " +NewView ");
		return mFactory
				.inflate(R.layout.care_multe_select_contact, parent, false);
	}

	public void bindView(View view, Context context, Cursor cursor) {
		if (view instanceof ContactSelectItem) {
			ContactSelectItem headerView = (ContactSelectItem) view;
			// While scrolling, bindDefault replaces the full bind, so no MulteContacts is built
			// for each row.
			if (!mIsScrolling) {
				MulteContacts contact = MulteContacts.from(context,
						cursor);
				headerView.bind(context, contact, getUpperCaseQueryString());
			} else
				headerView.bindDefault();
		}
	}

	private String mUpperCaseQueryString;

	private String getUpperCaseQueryString() {
		return mUpperCaseQueryString;
	}

	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		// Example: a constraint of "ann" stores "ANN", and a null constraint clears the field. The
		// field is written on the filter thread and read in bindView.
		mUpperCaseQueryString = constraint == null ? null : constraint.toString().toUpperCase();
		return Util.queryPhones(mContext, constraint);
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		Log.i(TAG, "[Performance test][Mms] loading data end time ["
				+ System.currentTimeMillis() + "]");
	}

	public void onMovedToScrapHeap(View view) {
		ContactSelectItem headerView = (ContactSelectItem) view;
		headerView.unbind();
	}

	public boolean isAllSelected() {
		int count = getCount();
		boolean isAllChecked = true;
		Log.d(TAG, "isAllSelected, count is " + count);
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			MulteContacts contact = MulteContacts.from(
					mContext, cursor);
			if (contact.isChecked() == false) {
				isAllChecked = false;
				break;
			}
		}
		return isAllChecked;
	}

	/**
	 * An empty list yields true here and also from isAllSelected, so callers need getCount to tell
	 * the two cases apart.
	 */
	public boolean isSelectNone() {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			MulteContacts contact = MulteContacts.from(
					mContext, cursor);
			if (contact.isChecked()) {
				return false;
			}
		}
		return true;
	}

	public void uncheckAll() {
		int count = getCount();
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			MulteContacts.from(mContext, cursor)
					.setIsChecked(false);
		}
	}

	public void setCheckAll() {
		int count = getCount();
		Log.d(TAG, "setCheckAll_nfl: count = " + count);
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			MulteContacts contact = MulteContacts.from(
					mContext, cursor);
			if (contact.isChecked() == false)
				contact.setIsChecked(true);
		}
	}

	public Set<Long> getSelectIdsSet() {
		mCheckedIdsSets.clear();
		int count = getCount();
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			// The id is read from column 1 of the row. Checked rows that share an id collapse to
			// one entry in the set.
			long id = cursor.getLong(1);
			MulteContacts contact = MulteContacts.from(
					mContext, cursor);
			if (contact.isChecked()) {
				mCheckedIdsSets.add(id);
			} else {
				mCheckedIdsSets.remove(id);
			}
		}
		return mCheckedIdsSets;
	}
	
	/**
	 * Keeps row order and, unlike the set version, repeats an id that appears in several checked
	 * rows. Example: checked rows with ids 7, 9, 7 give [7, 9, 7].
	 */
	public List<Long> getSelectIds() {
		mCheckedIds.clear();
		int count = getCount();
		for (int i = 0; i < count; i++) {
			Cursor cursor = (Cursor) getItem(i);
			long id = cursor.getLong(1);
			MulteContacts contact = MulteContacts.from(
					mContext, cursor);
			if (contact.isChecked()) {
				mCheckedIds.add(id);
			} else {
				mCheckedIds.remove(id);
			}
		}
		return mCheckedIds;
	}

	/**
	 * Empties the list that getSelectIds last returned, since it is the same object.
	 */
	public void clearCheckedIds() {

		if (mCheckedIds != null) {
			mCheckedIds.clear();
		}
	}

	public void clearCheckedIdsSet() {
		if (mCheckedIdsSets != null) {
			mCheckedIdsSets.clear();
		}
	}

	public void clearCheckedUris() {

		if (mCheckedUris != null) {
			mCheckedUris.clear();
		}
	}

}
