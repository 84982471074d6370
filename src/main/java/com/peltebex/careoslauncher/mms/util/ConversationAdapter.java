/*
 * Feeds the message rows of a conversation cursor, laid out as PROJECTION, to the list. For each
 * row it picks one of two layouts from the message box column. It binds the row through a
 * MessageItem that is built once per message and kept in a cache. The cache is cleared whenever
 * the data set changes. Content changes are passed on to an optional listener rather than handled
 * here.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.Telephony.Mms;
import android.provider.Telephony.MmsSms;
import android.provider.Telephony.Sms;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.peltebex.careoslauncher.mms.data.MessageItem;
import com.peltebex.careoslauncher.mms.data.MessageListItem;
import com.zallavo.downloadprovider.R;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The messages of one conversation: received ones in the receiver row, the rest in the sender row.
 */
public class ConversationAdapter extends CursorAdapter {
	/** Column 0 is the message type ("sms" or "mms"), column 1 the message id. */
	public static final String[] PROJECTION = { MmsSms.TYPE_DISCRIMINATOR_COLUMN, BaseColumns._ID,
			Sms.THREAD_ID, Sms.ADDRESS, Sms.BODY, Sms.DATE, Sms.READ, Sms.TYPE, Sms.STATUS, Sms.LOCKED,
			Sms.ERROR_CODE, Mms.SUBJECT, Mms.SUBJECT_CHARSET, Mms.MESSAGE_TYPE, Mms.MESSAGE_BOX,
			MmsSms.PendingMessages.ERROR_TYPE, Mms.STATUS };

	/**
	 * The view-type numbers returned by getItemViewType. Incoming rows use the receiver layout and
	 * outgoing rows use the sender layout.
	 */
	private static final int INCOMING_ITEM_TYPE = 0;
	private static final int OUTGOING_ITEM_TYPE = 1;

	private final LayoutInflater mInflater;
	private final ColumnsMap mColumnsMap = new ColumnsMap();
	private final Pattern mHighlight;
	/**
	 * MessageItems keyed by type plus id, so an sms and an mms with the same id stay apart.
	 */
	private final HashMap<String, MessageItem> mMessageItemCache = new HashMap<String, MessageItem>();
	private OnDataSetChangedListener mOnDataSetChangedListener;

	public interface OnDataSetChangedListener {
		void onDataSetChanged(ConversationAdapter adapter);

		void onContentChanged(ConversationAdapter adapter);
	}

	public ConversationAdapter(Context context, Cursor c, boolean autoRequery, Pattern highlight) {
		super(context, c, autoRequery);
		mInflater = LayoutInflater.from(context);
		mHighlight = highlight;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		if (view instanceof MessageListItem) {
			((MessageListItem) view).bind(getCachedMessageItem(cursor.getString(0), cursor.getLong(1), cursor));
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return mInflater.inflate(getItemViewType(cursor) == INCOMING_ITEM_TYPE
				? R.layout.care_receiver_conversation_list_item
				: R.layout.care_send_conversation_list_item, parent, false);
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep recycled receiver views and sender views from being mixed.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItemViewType((Cursor) getItem(position));
	}

	private int getItemViewType(Cursor cursor) {
		// An sms row reads its box from column 7 (Sms.TYPE), an mms row from column 14
		// (Mms.MESSAGE_BOX). Only the inbox value counts as incoming, so sent, draft, outbox and
		// failed messages all use the sender layout.
		int box = "sms".equals(cursor.getString(0)) ? cursor.getInt(mColumnsMap.mColumnSmsType)
				: cursor.getInt(mColumnsMap.mColumnMmsMessageBox);
		return box == Sms.MESSAGE_TYPE_INBOX ? INCOMING_ITEM_TYPE : OUTGOING_ITEM_TYPE;
	}

	/** The item of this message, read from the cursor's current row when it is not cached. */
	public MessageItem getCachedMessageItem(String type, long msgId, Cursor c) {
		// For example, type "sms" and id 12 give the key "sms12".
		String key = type + msgId;
		MessageItem item = mMessageItemCache.get(key);
		// A new item is built only when the cursor sits on a real row. If MessageItem throws
		// MmsException, nothing is cached, null is returned and the next bind tries again.
		if (item == null && c != null && !c.isClosed() && !c.isAfterLast() && !c.isBeforeFirst()) {
			try {
				item = new MessageItem(mContext, type, c, mColumnsMap, mHighlight);
				mMessageItemCache.put(key, item);
			} catch (MmsException e) {
			}
		}
		return item;
	}

	public void setOnDataSetChangedListener(OnDataSetChangedListener l) {
		mOnDataSetChangedListener = l;
	}

	public OnDataSetChangedListener getOnDataSetChangedListener() {
		return mOnDataSetChangedListener;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// The cached items were built from the old rows, so they are dropped and rebuilt on the
		// next bind.
		mMessageItemCache.clear();
		if (mOnDataSetChangedListener != null) {
			mOnDataSetChangedListener.onDataSetChanged(this);
		}
	}

	@Override
	protected void onContentChanged() {
		// Instead of the base class's requery, the change is only handed to the listener, and only
		// while the cursor is open.
		if (getCursor() != null && !getCursor().isClosed() && mOnDataSetChangedListener != null) {
			mOnDataSetChangedListener.onContentChanged(this);
		}
	}

	/** Where each column of PROJECTION is. */
	public static class ColumnsMap {
		public int mColumnMsgType = 0;
		public int mColumnMsgId = 1;
		public int mColumnSmsAddress = 3;
		public int mColumnSmsBody = 4;
		public int mColumnSmsDate = 5;
		public int mColumnSmsRead = 6;
		public int mColumnSmsType = 7;
		public int mColumnSmsStatus = 8;
		public int mColumnSmsLocked = 9;
		public int mColumnSmsErrorCode = 10;
		public int mColumnMmsSubject = 11;
		public int mColumnMmsSubjectCharset = 12;
		public int mColumnMmsMessageType = 13;
		public int mColumnMmsMessageBox = 14;
		public int mColumnMmsErrorType = 15;
		public int mColumnMmsStatus = 16;
		/**
		 * Shares index 9 with mColumnSmsLocked because PROJECTION has a single LOCKED column.
		 * Index 2, the thread id, has no field.
		 */
		public int mColumnMmsLocked = 9;
	}
}
