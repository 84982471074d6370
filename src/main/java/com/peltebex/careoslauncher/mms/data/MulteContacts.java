/*
 * Turns rows from the contact picker cursor into MulteContacts cached by the row id in column 0,
 * so loading a new cursor keeps each row's checked flag. init clears that cache and sets up
 * ContactIdCache before any query starts.
 */
package com.peltebex.careoslauncher.mms.data;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;

import com.peltebex.careoslauncher.mms.util.Util;

import java.util.HashMap;

/**
 * One phone row of the multiple contact picker, with its checked state. Rows are cached per phone
 * row id, so the checked state outlives the cursor.
 */
public class MulteContacts {
	/**
	 * Sorts by the contacts' sort key using the device locale's collation.
	 */
	public static final String SORT_ORDER = "sort_key COLLATE LOCALIZED asc";

	private static final HashMap<Long, MulteContacts> sCache = new HashMap<Long, MulteContacts>();

	private String mName;
	private String mNumber;
	private boolean mIsChecked;

	public static void init(Context context) {
		clearCache();
		ContactIdCache.init(context);
	}

	public static void clearCache() {
		synchronized (sCache) {
			sCache.clear();
		}
	}

	public static MulteContacts from(Context context, Cursor cursor) {
		// Columns 0, 2 and 3 are read as id, name and number, so the query's projection must keep
		// that order.
		long id = cursor.getLong(0);
		MulteContacts contact;
		synchronized (sCache) {
			contact = sCache.get(id);
			if (contact == null) {
				contact = new MulteContacts();
				sCache.put(id, contact);
			}
		}
		// Name and number are refreshed on every call, while the checked flag is kept from earlier
		// rows.
		contact.mName = cursor.getString(2);
		contact.mNumber = cursor.getString(3);
		return contact;
	}

	public static void startQueryForAllContacts(AsyncQueryHandler handler, int token) {
		handler.cancelOperation(token);
		// Any pending query with this token is cancelled first, so only the newest result is
		// delivered.
		handler.startQuery(token, null, Util.PHONES_WITH_PRESENCE_URI, Util.CALLER_ID_PROJECTION,
				Util.selection, null, SORT_ORDER);
	}

	/** Contacts are loaded on demand, never all at once in the background. */
	public static boolean loadingThreads() {
		return false;
	}

	public boolean isChecked() {
		return mIsChecked;
	}

	public void setIsChecked(boolean checked) {
		mIsChecked = checked;
	}

	public String getName() {
		return mName;
	}

	public String getNumber() {
		return mNumber;
	}
}
