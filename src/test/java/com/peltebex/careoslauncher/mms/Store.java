package com.peltebex.careoslauncher.mms;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.Telephony.Sms;

import org.robolectric.RuntimeEnvironment;

/** Puts messages and contacts in the host's stores and reads them back. */
final class Store {
    private Store() {
    }

    /** A message in the given box ("inbox", "sent", "draft"); returns its URI. */
    static Uri sms(String box, String address, String body, long date) {
        ContentValues v = new ContentValues();
        v.put(Sms.ADDRESS, address);
        v.put(Sms.BODY, body);
        v.put(Sms.DATE, date);
        return RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://sms/" + box), v);
    }

    /** A contact with one phone number; returns the contact id. */
    static long contact(String name, String number) {
        android.content.ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        long raw = Long.parseLong(cr.insert(RawContacts.CONTENT_URI, new ContentValues()).getLastPathSegment());
        ContentValues v = new ContentValues();
        v.put(Data.RAW_CONTACT_ID, raw);
        v.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        v.put(Data.DATA1, name);
        cr.insert(Data.CONTENT_URI, v);
        v.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        v.put(Data.DATA1, number);
        cr.insert(Data.CONTENT_URI, v);
        Cursor c = cr.query(RawContacts.CONTENT_URI, new String[] { RawContacts.CONTACT_ID }, "_id = " + raw, null, null);
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    /** The bodies of the messages that match, newest first, joined by '|'. */
    static String bodies(String selection) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Sms.CONTENT_URI,
                new String[] { Sms.BODY }, selection, null, "date DESC, _id DESC");
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(sb.length() == 0 ? "" : "|").append(c.getString(0));
        }
        c.close();
        return sb.toString();
    }

    /** The list laid out at phone size, and its row at position. */
    static android.view.View row(android.widget.ListView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(position);
    }

    /** Runs the main looper, its clock going on, until the condition holds while background work finishes. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
