/*
 * Keeps one CareContact per number in a shared static cache. The name is filled by a PhoneLookup
 * query on the first get for that number. init must run first to set the context, or every lookup
 * falls back to the number. reload queries again and notifies the registered listeners when the
 * name differs. The cache and the listener set each have their own lock.
 */
package com.peltebex.careoslauncher.mms.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

/**
 * One recipient: its number and the name the contacts hold for it. Contacts are cached per number.
 */
public class CareContact {
	private static Context sContext;
	private static final HashMap<String, CareContact> sCache = new HashMap<String, CareContact>();
	private static final HashSet<UpdateListener> sListeners = new HashSet<UpdateListener>();

	private final String mNumber;
	private String mName;

	public interface UpdateListener {
		public void onUpdate(CareContact updated);
	}

	private CareContact(String number) {
		mNumber = number;
		// Until load runs, the name is the number itself.
		mName = number;
	}

	public static void init(Context context) {
		// Where an application context is available it is kept, so the static field does not hold
		// on to an activity.
		sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		invalidateCache();
	}

	public static void invalidateCache() {
		synchronized (sCache) {
			sCache.clear();
		}
	}

	/**
	 * The first get for a number runs the contacts query while holding the cache lock, so other
	 * gets wait until it finishes.
	 */
	public static CareContact get(String number, boolean canBlock) {
		synchronized (sCache) {
			CareContact contact = sCache.get(number);
			if (contact == null) {
				contact = new CareContact(number);
				contact.load();
				sCache.put(number, contact);
			}
			return contact;
		}
	}

	public static void addListener(UpdateListener l) {
		synchronized (sListeners) {
			sListeners.add(l);
		}
	}

	public static void removeListener(UpdateListener l) {
		synchronized (sListeners) {
			sListeners.remove(l);
		}
	}

	/** Looks the number up in the contacts again and tells the listeners when the name changed. */
	public void reload() {
		String old = mName;
		load();
		if (!TextUtils.equals(old, mName)) {
			HashSet<UpdateListener> listeners;
			synchronized (sListeners) {
				// Listeners are copied under the lock and called outside it, so a listener can add
				// or remove listeners without blocking.
				listeners = new HashSet<UpdateListener>(sListeners);
			}
			for (UpdateListener l : listeners) {
				l.onUpdate(this);
			}
		}
	}

	private void load() {
		String name = null;
		// With no context or an empty number, no query runs and the name stays the number.
		if (sContext != null && !TextUtils.isEmpty(mNumber)) {
			Cursor c = sContext.getContentResolver().query(
					Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(mNumber)),
					new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (c != null) {
				try {
					if (c.moveToFirst()) {
						name = c.getString(0);
					}
				} finally {
					c.close();
				}
			}
		}
		// A missing or empty display name falls back to the number, so a non-empty number always
		// yields a non-empty name.
		mName = TextUtils.isEmpty(name) ? mNumber : name;
	}

	public void removeFromCache() {
		synchronized (sCache) {
			sCache.remove(mNumber);
		}
	}

	public String getNumber() {
		return mNumber;
	}

	/** The contact's name, or the number when no contact holds it. */
	public String getName() {
		return mName;
	}

	@Override
	public String toString() {
		return mName + " <" + mNumber + ">";
	}
}
