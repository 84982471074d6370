/*
 * Wraps one row of the threads store and caches one Conversation per thread id in a static map.
 * get by id queries the row; get by recipients first asks the store for the thread id; from
 * refills a cached object from a thread-list cursor. Recipient numbers come from the row's address
 * ids, each resolved by its own query. blockMarkAsRead can hold back read marking and replay it on
 * release. Equality is by recipient numbers, not by thread id.
 */
package com.peltebex.careoslauncher.mms.data;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.Sms;
import android.provider.Telephony.Threads;
import android.text.TextUtils;

import com.peltebex.careoslauncher.mms.util.DraftCache;
import com.peltebex.careoslauncher.mms.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * One message thread: its recipients and the summary the store keeps for it. Conversations are
 * cached per thread id.
 */
public class Conversation {
	/**
	 * The "simple" parameter asks the threads provider for one summary row per thread.
	 */
	public static final Uri sAllThreadsUri = Threads.CONTENT_URI.buildUpon()
			.appendQueryParameter("simple", "true").build();

	public static final String[] ALL_THREADS_PROJECTION = { Threads._ID, Threads.DATE,
			Threads.MESSAGE_COUNT, Threads.RECIPIENT_IDS, Threads.SNIPPET, Threads.READ };

	/**
	 * Column indexes into ALL_THREADS_PROJECTION; the two must change together.
	 */
	private static final int ID = 0, DATE = 1, MESSAGE_COUNT = 2, RECIPIENT_IDS = 3, SNIPPET = 4,
			READ = 5;

	/**
	 * A message is updated when either of its two flags is still 0.
	 */
	private static final String UNREAD_SELECTION = "(read=0 OR seen=0)";

	/**
	 * Shared by get and from. init clears it, and clearThreadId removes the entry for its own id.
	 */
	private static final HashMap<Long, Conversation> sCache = new HashMap<Long, Conversation>();

	private final Context mContext;
	private long mThreadId;
	private ContactList mRecipients = new ContactList();
	private long mDate;
	private int mMessageCount;
	private String mSnippet;
	private boolean mHasUnreadMessages;
	private boolean mMarkAsReadBlocked;
	private boolean mMarkAsReadWaiting;
	private boolean mIsChecked;

	private Conversation(Context context) {
		mContext = context;
	}

	public static void init(Context context) {
		synchronized (sCache) {
			sCache.clear();
		}
	}

	public static Conversation createNew(Context context) {
		return new Conversation(context);
	}

	public static Conversation get(Context context, long threadId, boolean allowQuery) {
		synchronized (sCache) {
			// A cached conversation is returned as it is, without querying the store again.
			Conversation conv = sCache.get(threadId);
			if (conv != null) {
				return conv;
			}
		}
		Conversation conv = new Conversation(context);
		conv.mThreadId = threadId;
		// The query runs outside the lock, so the cache is not held during store access. When no
		// row matches, the conversation keeps only its id and empty recipients, and it is still
		// cached.
		Cursor c = context.getContentResolver().query(sAllThreadsUri, ALL_THREADS_PROJECTION,
				"_id=?", new String[] { String.valueOf(threadId) }, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					conv.fillFromCursor(c);
				}
			} finally {
				c.close();
			}
		}
		synchronized (sCache) {
			sCache.put(threadId, conv);
		}
		return conv;
	}

	/** The conversation with these recipients; a thread is made for them when none exists. */
	public static Conversation get(Context context, ContactList recipients, boolean allowQuery) {
		// With no recipients there is no thread, so an uncached conversation with id 0 is
		// returned.
		if (recipients.size() < 1) {
			return createNew(context);
		}
		Set<String> numbers = new HashSet<String>();
		for (String number : recipients.getNumbers()) {
			numbers.add(number);
		}
		// Threads.getOrCreateThreadId creates a new thread in the store for a set of numbers it
		// has not seen before.
		long threadId = Threads.getOrCreateThreadId(context, numbers);
		Conversation conv = get(context, threadId, allowQuery);
		// The caller's list replaces the one read from the row, keeping the caller's contacts and
		// their order.
		conv.mRecipients = recipients;
		return conv;
	}

	/** content://mms-sms/conversations/ID opens that thread; sms:/smsto: URIs carry recipients. */
	public static Conversation get(Context context, Uri uri, boolean allowQuery) {
		if (uri == null) {
			return createNew(context);
		}
		if (uri.getPathSegments().size() >= 2) {
			try {
				return get(context, Long.parseLong(uri.getPathSegments().get(1)), allowQuery);
			} catch (NumberFormatException e) {
			}
		}
		// For sms:123;456?body=hi, the scheme-specific part up to '?' gives "123;456".
		return get(context, ContactList.getByNumbers(getRecipients(uri), allowQuery, true), allowQuery);
	}

	/** The conversation of the thread-list row the cursor is on, kept in the cache. */
	public static Conversation from(Context context, Cursor cursor) {
		long threadId = cursor.getLong(ID);
		Conversation conv;
		synchronized (sCache) {
			conv = sCache.get(threadId);
			if (conv == null) {
				conv = new Conversation(context);
				sCache.put(threadId, conv);
			}
		}
		// Refilling on every call keeps a cached conversation in step with the latest list row,
		// while its checked state survives.
		conv.fillFromCursor(cursor);
		return conv;
	}

	private void fillFromCursor(Cursor c) {
		mThreadId = c.getLong(ID);
		mDate = c.getLong(DATE);
		mMessageCount = c.getInt(MESSAGE_COUNT);
		mSnippet = c.getString(SNIPPET);
		// A READ value of 0 marks the thread as holding unread messages.
		mHasUnreadMessages = c.getInt(READ) == 0;
		String ids = c.getString(RECIPIENT_IDS);
		// The recipient ids are first turned into a ';'-joined number string, then into cached
		// CareContacts.
		mRecipients = ContactList.getByNumbers(getAddresses(mContext, ids), false, true);
	}

	/** The numbers of the space-separated canonical address ids, joined by ';'. */
	private static String getAddresses(Context context, String ids) {
		StringBuilder numbers = new StringBuilder();
		if (!TextUtils.isEmpty(ids)) {
			// One query runs per id. For ids "3 7", two lookups run and the result is "n3;n7;";
			// getByNumbers skips the trailing ';'.
			for (String id : ids.split(" ")) {
				Cursor c = context.getContentResolver().query(Util.SMS_RECIPIENT, Util.CONVERSATION_NUMBER,
						"_id=?", new String[] { id }, null);
				if (c != null) {
					if (c.moveToFirst()) {
						// Column 1 of the projection is read as the number. An id with no row adds
						// nothing.
						numbers.append(c.getString(1)).append(';');
					}
					c.close();
				}
			}
		}
		return numbers.toString();
	}

	public static void startQueryForAll(AsyncQueryHandler handler, int token) {
		startQuery(handler, token, null);
	}

	public static void startQuery(AsyncQueryHandler handler, int token, String selection) {
		// Cancelling first drops any earlier query with the same token, so only the newest result
		// arrives.
		handler.cancelOperation(token);
		handler.startQuery(token, null, sAllThreadsUri, ALL_THREADS_PROJECTION, selection, null,
				Sms.Conversations.DEFAULT_SORT_ORDER);
	}

	/** Deletes the given threads, or every thread when deleteAll is set, and their drafts. */
	public static void startDelete(AsyncQueryHandler handler, int token, boolean deleteAll,
			Set<Long> threadIds) {
		if (deleteAll) {
			handler.startDelete(token, null, Threads.CONTENT_URI, null, null);
		} else {
			// One '?' is built per id so the ids go in as bound arguments. For ids {4, 9} the
			// clause is thread_id IN (?,?) with args ["4", "9"].
			String[] args = new String[threadIds.size()];
			String[] marks = new String[threadIds.size()];
			int i = 0;
			for (long threadId : threadIds) {
				args[i] = String.valueOf(threadId);
				marks[i++] = "?";
			}
			handler.startDelete(token, null, Threads.CONTENT_URI,
					Sms.THREAD_ID + " IN (" + TextUtils.join(",", marks) + ")", args);
		}
		// Only the ids given lose their draft flag. This loop reads threadIds even when deleteAll
		// is set, so the set must not be null.
		for (long threadId : threadIds) {
			DraftCache.getInstance().setDraftState(threadId, false);
		}
	}

	public static void asyncDeleteObsoleteThreads(AsyncQueryHandler handler, int token) {
		handler.startDelete(token, null, Threads.OBSOLETE_THREADS_URI, null, null);
	}

	public static void markAllConversationsAsSeen(Context context) {
		ContentValues values = new ContentValues(1);
		values.put(Sms.SEEN, 1);
		context.getContentResolver().update(Sms.CONTENT_URI, values, "seen=0", null);
	}

	/** Threads are loaded on demand, never all at once in the background. */
	public static boolean loadingThreads() {
		return false;
	}

	public static Uri getUri(long threadId) {
		return ContentUris.withAppendedId(Threads.CONTENT_URI, threadId);
	}

	/** The recipients part of an sms:/smsto: URI, without its query. */
	public static String getRecipients(Uri uri) {
		// Everything after the scheme is taken, and the query part is cut off at the first '?'.
		String base = uri.getSchemeSpecificPart();
		int pos = base.indexOf('?');
		return (pos == -1) ? base : base.substring(0, pos);
	}

	public Uri getUri() {
		// An id of 0 or below marks a conversation with no thread yet, which has no URI.
		return mThreadId <= 0 ? null : getUri(mThreadId);
	}

	public long getThreadId() {
		return mThreadId;
	}

	/** Makes the thread of the recipients if it has none yet. */
	public long ensureThreadId() {
		// Goes through get by recipients, which creates the store thread and caches that object.
		// This object keeps its own identity and only takes the id.
		if (mThreadId <= 0 && mRecipients.size() > 0) {
			mThreadId = get(mContext, mRecipients, false).getThreadId();
		}
		return mThreadId;
	}

	public void clearThreadId() {
		// The old id is removed from the cache, so a later get for it queries afresh instead of
		// returning this object.
		synchronized (sCache) {
			sCache.remove(mThreadId);
		}
		mThreadId = 0;
	}

	public ContactList getRecipients() {
		return mRecipients;
	}

	public void setRecipients(ContactList list) {
		mRecipients = list;
		// New recipients mean a different thread, so the id is dropped and found again by
		// ensureThreadId.
		clearThreadId();
	}

	public void blockMarkAsRead(boolean block) {
		mMarkAsReadBlocked = block;
		// Releasing the block replays one markAsRead that was requested while blocked. Several
		// requests still give a single replay.
		if (!block && mMarkAsReadWaiting) {
			mMarkAsReadWaiting = false;
			markAsRead();
		}
	}

	/** Marks the thread's messages read and seen; while blocked, this waits for the unblock. */
	public void markAsRead() {
		// The request is remembered instead of run, so the read state does not change while
		// blocked.
		if (mMarkAsReadBlocked) {
			mMarkAsReadWaiting = true;
			return;
		}
		if (mThreadId > 0) {
			ContentValues values = new ContentValues(2);
			values.put(Sms.READ, 1);
			values.put(Sms.SEEN, 1);
			// Only messages in this thread that are unread or unseen are updated, and both flags
			// are set to 1.
			mContext.getContentResolver().update(getUri(), values, UNREAD_SELECTION, null);
		}
		// The local flag clears even without a thread id, since a new conversation has nothing
		// unread.
		mHasUnreadMessages = false;
	}

	public void markAsSeen() {
		if (mThreadId > 0) {
			ContentValues values = new ContentValues(1);
			values.put(Sms.SEEN, 1);
			mContext.getContentResolver().update(getUri(), values, "seen=0", null);
		}
	}

	public boolean hasDraft() {
		// Without a thread id there can be no stored draft, so the draft cache is not consulted.
		return mThreadId > 0 && DraftCache.getInstance().hasDraft(mThreadId);
	}

	public void setDraftState(boolean hasDraft) {
		if (mThreadId > 0) {
			DraftCache.getInstance().setDraftState(mThreadId, hasDraft);
		}
	}

	public boolean isChecked() {
		return mIsChecked;
	}

	public void setIsChecked(boolean checked) {
		mIsChecked = checked;
	}

	public long getDate() {
		return mDate;
	}

	public int getMessageCount() {
		return mMessageCount;
	}

	public String getSnippet() {
		return mSnippet;
	}

	public boolean hasUnreadMessages() {
		return mHasUnreadMessages;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Conversation)) {
			return false;
		}
		// Two conversations are equal when their recipient numbers serialize the same, in the same
		// order; thread ids are not compared. For example, [1;2] and [2;1] are not equal.
		return TextUtils.equals(mRecipients.serialize(), ((Conversation) obj).mRecipients.serialize());
	}

	@Override
	public int hashCode() {
		return mRecipients.serialize().hashCode();
	}

	@Override
	public String toString() {
		return "[" + mRecipients.serialize() + "] (tid " + mThreadId + ")";
	}

	/** Query handler for the thread list and the messages of one thread. */
	public static class ConversationQueryHandler extends AsyncQueryHandler {
		public ConversationQueryHandler(ContentResolver cr) {
			super(cr);
		}

		@Override
		protected void onDeleteComplete(int token, Object cookie, int result) {
		}
	}
}
