/*
 * Holds one call-log row, or a group of same-number calls on one day, for the list and detail
 * screens. getForCallLogList and getForCallLogDetail read the same cursor columns through
 * CallLogQuery's indexes. The list form also seeds calllogIds and count and resolves a display
 * title. The detail form instead fills the time of day and a state text derived from call type and
 * duration. Entries travel between components as Parcels, so writeToParcel and readFromParcel must
 * keep the same field order and types.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.CallLog.Calls;
import android.text.TextUtils;
import android.util.Log;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.contacts.callLog.data.DataManager;
import com.peltebex.careoslauncher.tools.CareUtils;

import java.util.ArrayList;
import java.util.List;

public class CallLogEntry implements Parcelable, Cloneable {

    private final static String TAG = "CallLogEntry";

    public String date;

    public String time;

    public String name;

    public String number;

    public String formattedNumber;

    public String state;

    public String label;

    public String displayTitle;
    
    public int calllogId;

    /**
     * Number of calls this entry stands for; set to 1 when read from the list cursor and raised by
     * the loader each time a same-number call on the same date is folded in.
     */
    public int count;

    // 1. incoming
    // 2. outgoing
    // 3. missed
    public int type;
    
    /**
     * Value of the IS_READ column; 0 marks an unread call.
     */
    public int isRead;

    public int ringTime = 2;

    /**
     * Call time in milliseconds since the epoch, from the DATE column; date, time and
     * displayHeader are all derived from it.
     */
    public long dateL;

    /**
     * Call length in seconds; 0 makes the state text the no_answer string.
     */
    public long duration;
    
    public boolean checked = false;
    
    public boolean typeClickable = true;

    /**
     * Ids of every call this entry stands for, starting with its own calllogId; merging appends
     * the id of each absorbed call.
     */
    public List<Integer> calllogIds = new ArrayList<Integer>();
    
    public String displayHeader;
    
    /**
     * Holds a View visibility value, and its default of 0 equals View.VISIBLE. The loader sets
     * GONE on an entry that shares its date with an earlier entry, so the title shows only where a
     * new date starts.
     */
    public int titleVisibility;


    public CallLogEntry() {
    }

    public CallLogEntry(Parcel p) {
        readFromParcel(p);
    }

    /** A row of its own, whose checked the screen sets without touching this one. */
    @Override
    public CallLogEntry clone() {
        // Object.clone copies fields shallowly, so the copy shares the calllogIds list with this
        // entry while primitive fields such as checked are its own.
        try {
            return (CallLogEntry) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns null only for a null cursor. An SQLiteException is logged and the partly filled
     * entry is still returned, so fields after the failing column keep their defaults.
     */
    public static CallLogEntry getForCallLogList(Context context, Cursor c) {
        CallLogEntry info = null;
        if (c == null) {
            (new Exception("ContactInfo.fromCursor(c) - c is null")).printStackTrace();
        } else {
            info = new CallLogEntry();
            if (info != null) {
                try {
                    info.calllogId = c.getInt(CallLogQuery.COLUMN_CALLS_ID);
                    // 重置后 再进行逻辑的判断
                    info.calllogIds.clear();
                    info.calllogIds.add(info.calllogId);
                    
                    info.name = c.getString(CallLogQuery.COLUMN_CALLS_DISPLAY_NAME);
                    info.number = c.getString(CallLogQuery.COLUMN_CALLS_NUMBER);
                    info.dateL = c.getLong(CallLogQuery.COLUMN_CALLS_DATE);
                    
                    info.date = CallLogDateFormatHelper.getFormattedDateText(context, info.dateL);
                    info.duration = c.getLong(CallLogQuery.COLUMN_CALLS_DURATION);
                    info.type = c.getInt(CallLogQuery.COLUMN_CALLS_TYPE);
                    info.isRead = c.getInt(CallLogQuery.COLUMN_CALLS_IS_READ);
                    info.count = 1;
                    
                    // The DataManager lookup may also come back empty; getName then falls back to
                    // the number.
                    if(TextUtils.isEmpty(info.name)){
                        info.name = DataManager.getInstance().getNameByNumber(info.number);
                    }
                    
                    info.displayHeader = CallLogDateFormatHelper.getFormattedDateWeek(context, info.dateL);
                    info.displayTitle = getName(context, info);
                } catch (SQLiteException e) {
                    Log.i(TAG, "SQLiteException = " + e);
                }
            }
        }
        return info;
    }
    
    
    /**
     * Same null and exception rules as getForCallLogList, but calllogIds stays empty, count stays
     * 0 and displayTitle stays unset; time and state are filled instead.
     */
    public static CallLogEntry getForCallLogDetail(Context context, Cursor c) {
        CallLogEntry info = null;
        if (c == null) {
            (new Exception("ContactInfo.fromCursor(c) - c is null")).printStackTrace();
        } else {
            info = new CallLogEntry();
            if (info != null) {
                try {
                    info.calllogId = c.getInt(CallLogQuery.COLUMN_CALLS_ID);
                    info.name = c.getString(CallLogQuery.COLUMN_CALLS_DISPLAY_NAME);
                    info.number = c.getString(CallLogQuery.COLUMN_CALLS_NUMBER);
                    info.dateL = c.getLong(CallLogQuery.COLUMN_CALLS_DATE);
                    
                    info.date = CallLogDateFormatHelper.getFormattedDateText(context, info.dateL);
                    info.duration = c.getLong(CallLogQuery.COLUMN_CALLS_DURATION);
                    info.type = c.getInt(CallLogQuery.COLUMN_CALLS_TYPE);
                    info.isRead = c.getInt(CallLogQuery.COLUMN_CALLS_IS_READ);
                    
                    info.time = CareUtils.getTime(context, info.dateL);
                    info.state = getState(context, info);
                    
                    info.displayHeader = CallLogDateFormatHelper.getFormattedDateWeek(context, info.dateL);
                } catch (SQLiteException e) {
                    Log.i(TAG, "SQLiteException = " + e);
                }
            }
        }
        return info;
    }

    /**
     * Incoming and outgoing calls get their formatted duration and missed calls get the
     * missed_call text; any other type yields null.
     */
    private static String getState(Context context, CallLogEntry info) {
        
        String result = null;
        switch (info.type) {
        case Calls.INCOMING_TYPE:
        case Calls.OUTGOING_TYPE:
            result = formatTime(context, info.duration);
            break;
        case Calls.MISSED_TYPE:
            result = String.format(context.getString(R.string.missed_call), 2);
            break;

        default:
            break;
        }
        return result;
    }
    
    /**
     * For example, an empty name with number "123" returns "123", and an empty name with an empty
     * number returns the unknown_number string.
     */
    public static String getName(Context context, CallLogEntry info) {
        String result = null;
        // 如果 姓名和号码都为空 显示  未知号码
        if (TextUtils.isEmpty(info.name) && TextUtils.isEmpty(info.number)) {
            result = context.getString(R.string.unknown_number);
        //显示名称为空，显示 电话号码
        } else if (TextUtils.isEmpty(info.name)){
            result = info.number;
        //显示名称
        } else {
            result = info.name;
        }
        return result;
    }
    
    /**
     * Splits the seconds into hours, minutes and seconds and appends only the non-zero parts, each
     * with its unit string, through CareUtils.plusString, then places the result into call_times.
     * For 3725 seconds that gives hour 1, min 2 and sec 5, so all three parts appear. For 120
     * seconds only the minute part, 2, appears.
     */
    private static String formatTime(Context context, long duration) {
        if (duration == 0) {
            return context.getString(R.string.no_answer);
        }
        int hour = (int) (duration / 3600);
        int min = (int) (duration % 3600 / 60);
        int sec = (int) (duration % 3600 % 60);
        String time = "";
        if (hour > 0) {
            time = CareUtils.plusString(String.valueOf(hour), context.getString(R.string.h));
        }
        if (min > 0) {
            time = CareUtils.plusString(time, String.valueOf(min), context.getString(R.string.m));
        }
        if (sec > 0) {
            time = CareUtils.plusString(time, String.valueOf(sec), context.getString(R.string.s));
        }
        return String.format(context.getString(R.string.call_times), time);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method but not the other shifts every later read.
     */
    public void readFromParcel(Parcel parcel) {
        date = parcel.readString();
        time = parcel.readString();
        name = parcel.readString();
        number = parcel.readString();
        formattedNumber = parcel.readString();
        state = parcel.readString();
        label = parcel.readString();
        calllogId = parcel.readInt();
        count = parcel.readInt();
        type= parcel.readInt();
        isRead= parcel.readInt();
        ringTime = parcel.readInt();
        dateL = parcel.readLong();
        duration = parcel.readLong();
        titleVisibility = parcel.readInt();
        // Booleans travel as ints, with 1 meaning true.
        checked = parcel.readInt() == 1;
        typeClickable = parcel.readInt() == 1;
        
        ClassLoader classLoader = getClass().getClassLoader();
        parcel.readList(calllogIds, classLoader);
        
        displayHeader = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(date);
        parcel.writeString(time);
        parcel.writeString(name);
        parcel.writeString(number);
        parcel.writeString(formattedNumber);
        parcel.writeString(state);
        parcel.writeString(label);
        parcel.writeInt(calllogId);
        parcel.writeInt(count);
        parcel.writeInt(type);
        parcel.writeInt(isRead);
        parcel.writeInt(ringTime);
        parcel.writeLong(dateL);
        parcel.writeLong(duration);
        parcel.writeInt(titleVisibility);
        parcel.writeInt(checked ? 1: 0);
        parcel.writeInt(typeClickable ? 1: 0);
        parcel.writeList(calllogIds);
        parcel.writeString(displayHeader);
    }

    /**
     * The factory the platform uses to rebuild entries; createFromParcel goes through the Parcel
     * constructor and so through readFromParcel.
     */
    public static final Creator<CallLogEntry> CREATOR = new Creator<CallLogEntry>() {

        public CallLogEntry createFromParcel(Parcel p) {
            return new CallLogEntry(p);
        }

        @Override
        public CallLogEntry[] newArray(int size) {
            return new CallLogEntry[size];
        }
    };
}
