/*
 * Stand-in for the system SMS store (android.provider.Telephony: authorities sms and mms-sms),
 * which Robolectric doesn't hold. Messages live in SQLite with their thread ids; a thread is the
 * set of its recipients (canonical addresses) and its summary (date, snippet, message count, read,
 * error) is derived from its messages, so only threads with messages are listed. It answers
 * content://sms (and its inbox/sent/draft/outbox boxes, sms/# and sms/conversations/#),
 * mms-sms/conversations (the thread list), mms-sms/conversations/# (one thread's messages,
 * drafts left out), mms-sms/conversations/obsolete, mms-sms/canonical-addresses and
 * mms-sms/threadID (Threads.getOrCreateThreadId).
 */
package stubsms;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.Telephony.MmsSms;
import android.provider.Telephony.Sms;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

/**
 * Each URI is matched to a code, and where() turns that code into a table or view plus a
 * selection, with the URI's own id argument placed ahead of the caller's arguments; query, update
 * and delete then run on that result. Inserts go only to the sms table. The box URI fixes the
 * type, a missing or non-positive thread id is looked up or created from the single address, and a
 * missing date becomes the current time. Every write that changes rows notifies both the MmsSms
 * and Sms content URIs, and every query cursor watches MmsSms.CONTENT_URI.
 */
public class SmsStubProvider extends ContentProvider {
    public static final String AUTHORITIES = "sms;mms-sms";

    private static final int SMS = 1, SMS_ID = 2, SMS_INBOX = 3, SMS_SENT = 4, SMS_DRAFT = 5, SMS_OUTBOX = 6,
            SMS_THREAD = 7, THREADS = 8, THREAD_ID = 9, OBSOLETE = 10, CANONICAL = 11, CANONICAL_ID = 12,
            GET_THREAD_ID = 13;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("sms", null, SMS);
        MATCHER.addURI("sms", "#", SMS_ID);
        MATCHER.addURI("sms", "inbox", SMS_INBOX);
        MATCHER.addURI("sms", "sent", SMS_SENT);
        MATCHER.addURI("sms", "draft", SMS_DRAFT);
        MATCHER.addURI("sms", "outbox", SMS_OUTBOX);
        MATCHER.addURI("sms", "conversations/#", SMS_THREAD);
        MATCHER.addURI("mms-sms", "conversations", THREADS);
        MATCHER.addURI("mms-sms", "conversations/obsolete", OBSOLETE);
        MATCHER.addURI("mms-sms", "conversations/#", THREAD_ID);
        MATCHER.addURI("mms-sms", "canonical-addresses", CANONICAL);
        MATCHER.addURI("mms-sms", "canonical-address/#", CANONICAL_ID);
        MATCHER.addURI("mms-sms", "threadID", GET_THREAD_ID);
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), "mmssms.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE canonical_addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT)");
                db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, recipient_ids TEXT)");
                // In the thread_summary view below, snippet_cs, has_attachment and type are fixed
                // at 0 for every thread in this stub. The system store keeps these as stored
                // per-thread columns instead.
                db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER, address TEXT,"
                        + " person INTEGER, date INTEGER, date_sent INTEGER DEFAULT 0, protocol INTEGER,"
                        + " read INTEGER DEFAULT 0, seen INTEGER DEFAULT 0, status INTEGER DEFAULT -1, type INTEGER,"
                        + " reply_path_present INTEGER, subject TEXT, body TEXT, service_center TEXT,"
                        + " locked INTEGER DEFAULT 0, error_code INTEGER DEFAULT 0)");
                // One row per thread that has messages, its summary taken from them.
                db.execSQL("CREATE VIEW thread_summary AS SELECT t._id AS _id, t.recipient_ids AS recipient_ids,"
                        + " MAX(s.date) AS date, SUM(s.type != 3) AS message_count,"
                        + " (SELECT body FROM sms x WHERE x.thread_id = t._id ORDER BY x.date DESC, x._id DESC LIMIT 1)"
                        + " AS snippet, 0 AS snippet_cs, SUM(s.read = 0) = 0 AS read, MAX(s.type = 5) AS error,"
                        + " 0 AS has_attachment, 0 AS type FROM threads t JOIN sms s ON s.thread_id = t._id GROUP BY t._id");
                // A thread's messages as the conversation screens read them (SMS only, so MMS columns are empty).
                db.execSQL("CREATE VIEW thread_messages AS SELECT 'sms' AS transport_type, _id, thread_id, address,"
                        + " body, date, date_sent, read, seen, type, status, locked, error_code, NULL AS sub,"
                        + " 0 AS sub_cs, 0 AS m_type, 0 AS msg_box, 0 AS err_type, 0 AS st FROM sms WHERE type != 3");
            }

            // The schema is built only by onCreate and this upgrade step does nothing, unlike the
            // system provider, which migrates its tables between database versions.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case SMS_ID: return "vnd.android.cursor.item/sms";
            case THREADS: return "vnd.android-dir/mms-sms";
            case THREAD_ID: return "vnd.android-dir/mms-sms";
            default: return "vnd.android.cursor.dir/sms";
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int match = MATCHER.match(uri);
        if (match == GET_THREAD_ID) {
            long id = getOrCreateThreadId(db, uri.getQueryParameters("recipient"));
            return db.rawQuery("SELECT _id FROM threads WHERE _id = ?", new String[] { String.valueOf(id) });
        }
        Where w = where(uri, match, selection, args);
        Cursor c = db.query(w.table, projection, w.selection, w.args, null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), MmsSms.CONTENT_URI);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        ContentValues v = new ContentValues(values);
        switch (match) {
            case SMS: break;
            case SMS_INBOX: v.put(Sms.TYPE, Sms.MESSAGE_TYPE_INBOX); break;
            case SMS_SENT: v.put(Sms.TYPE, Sms.MESSAGE_TYPE_SENT); break;
            case SMS_DRAFT: v.put(Sms.TYPE, Sms.MESSAGE_TYPE_DRAFT); break;
            case SMS_OUTBOX: v.put(Sms.TYPE, Sms.MESSAGE_TYPE_OUTBOX); break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (v.get(Sms.THREAD_ID) == null || v.getAsLong(Sms.THREAD_ID) <= 0) {
            List<String> recipients = new ArrayList<String>();
            recipients.add(v.getAsString(Sms.ADDRESS));
            v.put(Sms.THREAD_ID, getOrCreateThreadId(db, recipients));
        }
        if (v.get(Sms.DATE) == null) {
            v.put(Sms.DATE, System.currentTimeMillis());
        }
        long id = db.insert("sms", null, v);
        notifyChange();
        return ContentUris.withAppendedId(Sms.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        Where w = where(uri, MATCHER.match(uri), selection, args);
        int count = mHelper.getWritableDatabase().update("sms", values, w.selection, w.args);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int match = MATCHER.match(uri);
        int count;
        if (match == OBSOLETE) {
            count = db.delete("threads", "_id NOT IN (SELECT DISTINCT thread_id FROM sms)", null);
        } else if (match == CANONICAL || match == CANONICAL_ID) {
            throw new UnsupportedOperationException("Cannot delete " + uri);
        } else {
            Where w = where(uri, match, selection, args);
            count = db.delete("sms", w.selection, w.args);
        }
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(MmsSms.CONTENT_URI, null);
        getContext().getContentResolver().notifyChange(Sms.CONTENT_URI, null);
    }

    /** The table and the selection a URI stands for, joined to the caller's selection. */
    private static Where where(Uri uri, int match, String selection, String[] args) {
        String table = "sms";
        String where;
        String arg = null;
        switch (match) {
            case SMS: where = null; break;
            case SMS_ID: where = "_id = ?"; arg = uri.getLastPathSegment(); break;
            case SMS_INBOX: where = "type = " + Sms.MESSAGE_TYPE_INBOX; break;
            case SMS_SENT: where = "type = " + Sms.MESSAGE_TYPE_SENT; break;
            case SMS_DRAFT: where = "type = " + Sms.MESSAGE_TYPE_DRAFT; break;
            case SMS_OUTBOX: where = "type = " + Sms.MESSAGE_TYPE_OUTBOX; break;
            case SMS_THREAD: where = "thread_id = ?"; arg = uri.getLastPathSegment(); break;
            case THREADS: table = "thread_summary"; where = null; break;
            case THREAD_ID: table = "thread_messages"; where = "thread_id = ?"; arg = uri.getLastPathSegment(); break;
            case CANONICAL: table = "canonical_addresses"; where = null; break;
            case CANONICAL_ID: table = "canonical_addresses"; where = "_id = ?"; arg = uri.getLastPathSegment(); break;
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Where w = new Where();
        w.table = table;
        w.selection = where == null ? selection
                : TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
        List<String> all = new ArrayList<String>();
        if (arg != null) {
            all.add(arg);
        }
        if (args != null) {
            all.addAll(Arrays.asList(args));
        }
        w.args = all.isEmpty() ? null : all.toArray(new String[all.size()]);
        return w;
    }

    private static final class Where {
        String table;
        String selection;
        String[] args;
    }

    /** The thread of this recipient set, made with its canonical addresses when it is new. */
    private static long getOrCreateThreadId(SQLiteDatabase db, List<String> recipients) {
        TreeSet<Long> ids = new TreeSet<Long>();
        for (String recipient : recipients) {
            ids.add(getOrCreateAddressId(db, recipient));
        }
        String recipientIds = TextUtils.join(" ", ids);
        Cursor c = db.rawQuery("SELECT _id FROM threads WHERE recipient_ids = ?", new String[] { recipientIds });
        try {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("recipient_ids", recipientIds);
        return db.insert("threads", null, v);
    }

    private static long getOrCreateAddressId(SQLiteDatabase db, String address) {
        Cursor c = db.rawQuery("SELECT _id, address FROM canonical_addresses", null);
        try {
            while (c.moveToNext()) {
                String known = c.getString(1);
                if (address.equalsIgnoreCase(known) || (!address.contains("@") && PhoneNumberUtils.compare(address, known))) {
                    return c.getLong(0);
                }
            }
        } finally {
            c.close();
        }
        ContentValues v = new ContentValues();
        v.put("address", address);
        return db.insert("canonical_addresses", null, v);
    }
}
