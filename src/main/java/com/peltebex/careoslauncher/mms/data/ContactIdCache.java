/*
 * Keeps an in-memory map from contact id to phone number, loaded in one pass from a content
 * provider query. init creates the single instance and starts a background thread that fills the
 * map. getAddresses and getInfo look ids up in it and reload the whole map when an id is absent.
 * Every read and write of the map happens while holding the lock on sInstance. init must run
 * before any other static method, because each of them dereferences sInstance.
 */
package com.peltebex.careoslauncher.mms.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.peltebex.careoslauncher.mms.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A common cache for the conversation view and others. It's used to speed up getting contacts
 * information from the addresses in MMS/SMS messages.
 */
public class ContactIdCache {
    private static final String TAG = "Contact/cache";

    private static final boolean LOCAL_DEBUG = false;

    private static ContactIdCache sInstance;

    /**
     * Returns null until init has run.
     */
    static ContactIdCache getInstance() {
        return sInstance;
    }

    static void init(Context context) {
        sInstance = new ContactIdCache(context);
        // The fill runs off the caller's thread, so a lookup made before it finishes can find the
        // map empty and run its own fill.
        new Thread(new Runnable() {
            public void run() {
                ContactIdCache.fill();
            }
        }, "RecipientIdCache.init").start();
    }

    /**
     * Holds one number per id; a later row with the same id overwrites the earlier one.
     */
    private final Map<Long, String> mNumberCache;
    private final Context mContext;

    private static Uri sAllCanonical = Util.PHONES_WITH_PRESENCE_URI;

    ContactIdCache(Context context) {
        mNumberCache = new HashMap<Long, String>();
        mContext = context;
    }

    public static class Entry {
        public Entry(long id, String number) {
            this.id = id;
            this.number = number;
        }

        public long id;
        public String number;
    }

    public static void fill() {
        Context context = sInstance.mContext;
        // The rows come back ordered by sort_key, and the query may return a null cursor, which is
        // only logged.
        Cursor c = context.getContentResolver().query(Util.PHONES_WITH_PRESENCE_URI, Util.CALLER_ID_PROJECTION,
                Util.selection, null, "sort_key COLLATE LOCALIZED asc");

        if (c == null) {
            Log.w(TAG, "null Cursor in fill()");
        } else {
            try {
                synchronized (sInstance) {
                    // Clearing before reloading means ids that are gone from the provider also
                    // leave the map.
                    sInstance.mNumberCache.clear();
                    while (c.moveToNext()) {
                        // column 1 holds the id, column 3 the number
                        long id = c.getLong(1);
                        String number = c.getString(3);
                        sInstance.mNumberCache.put(id, number);
                    }
                }
            } finally {
                c.close();
            }
            if (Log.isLoggable("Mms:threadcache", Log.VERBOSE)) {
                LogTag.debug("[RecipientIdCache] fill: finished");
                dump();
            }
        }

    }

    /**
     * Splits the ids on commas and skips tokens that are not numbers, so "12,ab,7" looks up only
     * 12 and 7. Ids whose number is null or empty are left out of the result.
     */
    public static List<Entry> getAddresses(String commaSepIds) {
        synchronized (sInstance) {
            List<Entry> numbers = new ArrayList<Entry>();
            String[] ids = commaSepIds.split(",");
            for (String id : ids) {
                long longId;
                try {
                    longId = Long.parseLong(id);
                } catch (NumberFormatException ex) {
                    // skip this id
                    continue;
                }

                String number = sInstance.mNumberCache.get(longId);
                if (number == null) {
                    Log.w(TAG, "RecipientId " + longId + " not in cache!");
                    if (Log.isLoggable("Mms:threadcache", Log.VERBOSE)) {
                        dump();
                    }
                    // fill takes the same lock that is already held here; Java monitors are
                    // reentrant, so this does not deadlock, but other threads wait while the whole
                    // table reloads. Each missing id triggers its own reload.
                    fill();
                    number = sInstance.mNumberCache.get(longId);
                }

                if (!TextUtils.isEmpty(number)) {
                    Entry entry = new Entry(longId, number);
                    numbers.add(entry);
                }
            }
            return numbers;
        }
    }

    /**
     * Returns a list of zero or one entry. Unlike getAddresses, a non-numeric id throws
     * NumberFormatException to the caller.
     */
    public static List<Entry> getInfo(String id) {
        synchronized (sInstance) {
            List<Entry> numbers = new ArrayList<Entry>();
            long longId;
            longId = Long.parseLong(id);
            String number = sInstance.mNumberCache.get(longId);
            if (number == null) {
                if (Log.isLoggable("Mms:threadcache", Log.VERBOSE)) {
                    dump();
                }
                fill();
                number = sInstance.mNumberCache.get(longId);
            }

            if (!TextUtils.isEmpty(number)) {
                Entry entry = new Entry(longId, number);
                numbers.add(entry);
            }
            return numbers;
        }
    }
    public static void dump() {
        synchronized (sInstance) {
            Log.d(TAG, "*** Recipient ID cache dump ***");
            for (Long id : sInstance.mNumberCache.keySet()) {
                Log.d(TAG, id + ": " + sInstance.mNumberCache.get(id));
            }
        }
    }

}
