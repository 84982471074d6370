/*
 * Defines the call-log columns the loaders here read, plus factories for those loaders. The
 * COLUMN_ constants are positions in PROJECTION_CALLS, so reordering the array means changing the
 * matching index. createLoader returns a plain CursorLoader. The createCallLogLoader overloads
 * return a CallLogLoader, sorted either by the platform's default call-log order or by a
 * caller-supplied order.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;
import android.provider.CallLog;

public class CallLogQuery {

    public static final int COLUMN_CALLS_ID = 0;
    /**
     * Indexes follow array order, not declaration order: DATE is 2 while NUMBER is 1.
     */
    public static final int COLUMN_CALLS_DATE = 2;
    public static final int COLUMN_CALLS_NUMBER = 1;
    public static final int COLUMN_CALLS_TYPE = 4;
    public static final int COLUMN_CALLS_DURATION = 3;
    public static final int COLUMN_CALLS_IS_READ = 5;
    public static final int COLUMN_CALLS_DISPLAY_NAME = 6;

    public static final String RAW_CONTACT_ID = "raw_contact_id";
    public static final String DATA_ID = "data_id";
    public static final String SIM_ID = "simid";
    public static final String GEOCODED_LOCATION = "geocoded_location";
    public static final String IP_PREFIX = "ip_prefix";
    
    public static final String[] PROJECTION_CALLS = {
        CallLog.Calls._ID, // 0
        CallLog.Calls.NUMBER, // 1
        CallLog.Calls.DATE, // 2
        CallLog.Calls.DURATION, // 3
        CallLog.Calls.TYPE, // 4
        CallLog.Calls.IS_READ, // 5
        CallLog.Calls.CACHED_NAME, // 6
    };

    @SuppressLint("NewApi")
    public static CursorLoader createLoader(Context context, Uri uri, String selection, String[] whereArgs) {
        // The platform's DEFAULT_SORT_ORDER lists the newest calls first.
        return new CursorLoader(context, uri, PROJECTION_CALLS, selection, whereArgs,
                CallLog.Calls.DEFAULT_SORT_ORDER);
    }

    public static CallLogLoader createCallLogLoader(Context context, Uri uri, String selection, String[] whereArgs) {
        return new CallLogLoader(context, uri, PROJECTION_CALLS, selection, whereArgs,
                CallLog.Calls.DEFAULT_SORT_ORDER);
    }
    
    public static CallLogLoader createCallLogLoader(Context context, Uri uri, String selection, String[] whereArgs, String sortOrder) {
        return new CallLogLoader(context, uri, PROJECTION_CALLS, selection, whereArgs,
                sortOrder);
    }

}
