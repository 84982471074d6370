/*
 * Stand-in for the system call log provider (android.provider.CallLog.Calls, authority call_log),
 * which Robolectric doesn't hold. Calls live as rows of one SQLite table with the columns the app
 * reads and writes; it answers calls and calls/# with the caller's projection, selection and sort
 * order (which may end in "limit n offset m", as the list's paging passes it), inserts, updates
 * and deletes, and notifies observers of the calls URI. Names come from the contacts stand-in.
 */
package stubcalllog;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;

/**
 * No caller permission is checked here; the system call log provider requires READ_CALL_LOG to
 * read and WRITE_CALL_LOG to write.
 */
public class CallLogStubProvider extends ContentProvider {
    private static final int CALLS = 1, CALL_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CallLog.AUTHORITY, "calls", CALLS);
        MATCHER.addURI(CallLog.AUTHORITY, "calls/#", CALL_ID);
    }

    private SQLiteOpenHelper mHelper;

    @Override
    public boolean onCreate() {
        mHelper = new SQLiteOpenHelper(getContext(), "calllog.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Only these columns exist: a query or update naming another CallLog.Calls column,
                // such as countryiso or geocoded_location, fails here, while the system table has
                // them.
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
                        + " date INTEGER, duration INTEGER DEFAULT 0, type INTEGER, new INTEGER DEFAULT 1,"
                        + " name TEXT, numbertype INTEGER, numberlabel TEXT, is_read INTEGER DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The selection of a calls/# URI narrows to its id, given as the last argument. */
    private String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case CALLS: return selection;
            case CALL_ID: return DatabaseUtils.concatenateWhere(selection, "_id = ?");
            default: throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    private String[] args(Uri uri, String[] selectionArgs) {
        return MATCHER.match(uri) != CALL_ID ? selectionArgs
                : DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = mHelper.getReadableDatabase().query("calls", projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), CallLog.Calls.CONTENT_URI);
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return MATCHER.match(uri) == CALL_ID ? "vnd.android.cursor.item/calls" : "vnd.android.cursor.dir/calls";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        where(uri, null);
        long id = mHelper.getWritableDatabase().insert("calls", null, values);
        changed();
        return ContentUris.withAppendedId(CallLog.Calls.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int n = mHelper.getWritableDatabase().update("calls", values, where(uri, selection), args(uri, selectionArgs));
        if (n > 0) {
            changed();
        }
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int n = mHelper.getWritableDatabase().delete("calls", where(uri, selection), args(uri, selectionArgs));
        if (n > 0) {
            changed();
        }
        return n;
    }

    private void changed() {
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
    }
}
