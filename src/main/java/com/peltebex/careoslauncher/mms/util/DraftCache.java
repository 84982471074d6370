/*
 * Tracks the set of thread ids that have an sms draft. init builds the single instance by querying
 * the draft box synchronously, and getInstance returns null until then. Screens report changes
 * through setDraftState, which notifies registered listeners only when the set actually changes.
 * The set and the listener set each have their own lock, and the saving flag uses the instance's
 * monitor.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony.Sms;

import java.util.HashSet;

/**
 * Which threads hold a draft. Built from the draft messages of the store at init and kept up to
 * date by the screens that save or discard drafts.
 */
public class DraftCache {
	private static DraftCache sInstance;

	private final Context mContext;
	private final HashSet<Long> mDraftSet = new HashSet<Long>();
	private final HashSet<OnDraftChangedListener> mChangeListeners = new HashSet<OnDraftChangedListener>();
	private boolean mSavingDraft;

	public interface OnDraftChangedListener {
		void onDraftChanged(long threadId, boolean hasDraft);
	}

	private DraftCache(Context context) {
		mContext = context;
		// The draft query runs on the calling thread during construction.
		rebuildCache();
	}

	public static void init(Context context) {
		sInstance = new DraftCache(context);
	}

	public static DraftCache getInstance() {
		return sInstance;
	}

	private void rebuildCache() {
		Cursor c = mContext.getContentResolver().query(Sms.Draft.CONTENT_URI,
				new String[] { Sms.THREAD_ID }, null, null, null);
		if (c != null) {
			try {
				// Clearing and refilling under the lock makes hasDraft wait until the whole
				// rebuild is done.
				synchronized (mDraftSet) {
					mDraftSet.clear();
					while (c.moveToNext()) {
						mDraftSet.add(c.getLong(0));
					}
				}
			} finally {
				c.close();
			}
		}
	}

	public boolean hasDraft(long threadId) {
		synchronized (mDraftSet) {
			return mDraftSet.contains(threadId);
		}
	}

	public void setDraftState(long threadId, boolean hasDraft) {
		// Thread ids of 0 or below are ignored, so no listener ever hears of them.
		if (threadId <= 0) {
			return;
		}
		boolean changed;
		synchronized (mDraftSet) {
			// add and remove return true only on a real change, so marking the same thread as
			// having a draft twice notifies only once.
			changed = hasDraft ? mDraftSet.add(threadId) : mDraftSet.remove(threadId);
		}
		if (changed) {
			HashSet<OnDraftChangedListener> listeners;
			synchronized (mChangeListeners) {
				// Listeners are called on a copy and outside the lock, so one can register or
				// remove itself during its callback.
				listeners = new HashSet<OnDraftChangedListener>(mChangeListeners);
			}
			for (OnDraftChangedListener l : listeners) {
				l.onDraftChanged(threadId, hasDraft);
			}
		}
	}

	public void addOnDraftChangedListener(OnDraftChangedListener l) {
		synchronized (mChangeListeners) {
			mChangeListeners.add(l);
		}
	}

	public void removeOnDraftChangedListener(OnDraftChangedListener l) {
		synchronized (mChangeListeners) {
			mChangeListeners.remove(l);
		}
	}

	/**
	 * Uses the instance's own monitor, separate from the two set locks.
	 */
	public synchronized void setSavingDraft(boolean savingDraft) {
		mSavingDraft = savingDraft;
	}

	public synchronized boolean getSavingDraft() {
		return mSavingDraft;
	}
}
