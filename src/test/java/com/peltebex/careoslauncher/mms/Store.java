/*
 * Test helpers shared by the mms tests. They write and read rows through the SMS content provider,
 * find a thread id through Conversation and ContactList, and open the conversation screen on it.
 * open and waitFor advance Robolectric's main looper in steps, because loading partly runs on
 * background threads that a single idle does not wait for. row forces a measure and layout, since
 * a ListView creates row views only when laid out.
 */
package com.peltebex.careoslauncher.mms;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony.Sms;

import org.robolectric.RuntimeEnvironment;

/** Puts messages in the host's SMS store and reads them back. */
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

    /** The bodies of the messages that match, newest first, joined by '|'. */
    static String bodies(String selection) {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Sms.CONTENT_URI,
                new String[] { Sms.BODY }, selection, null, "date DESC, _id DESC");
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            // A separator goes before every body but the first; no match gives an empty string.
            sb.append(sb.length() == 0 ? "" : "|").append(c.getString(0));
        }
        c.close();
        return sb.toString();
    }

    /** The thread of these ';'-separated numbers, made when there is none. */
    static long thread(String numbers) {
        // ThreadStoreTest shows this yields a positive id even for numbers that have no message
        // yet.
        return com.peltebex.careoslauncher.mms.data.Conversation.get(RuntimeEnvironment.getApplication(),
                com.peltebex.careoslauncher.mms.data.ContactList.getByNumbers(numbers, false, true), false).getThreadId();
    }

    /** The conversation screen of these numbers' thread, once its title and its messages are loaded. */
    static com.peltebex.careoslauncher.mms.ui.CareMmsRecipentActivity open(String numbers) throws Exception {
        final com.peltebex.careoslauncher.mms.ui.CareMmsRecipentActivity a = org.robolectric.Robolectric.buildActivity(
                com.peltebex.careoslauncher.mms.ui.CareMmsRecipentActivity.class,
                com.peltebex.careoslauncher.mms.ui.CareMmsRecipentActivity.createIntent(RuntimeEnvironment.getApplication(),
                        thread(numbers))).setup().get();
        // 600 ms of looper time lets delayed posts from setup run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // Ready once the title has text and the adapter holds a cursor; waitFor returns silently
        // after its rounds, so a failed load shows up only in a later assertion.
        waitFor(() -> ((android.widget.TextView) a.findViewById(com.zallavo.downloadprovider.R.id.topBar_Top_Title)).length() > 0
                && ((android.widget.CursorAdapter) a.getListAdapter()).getCursor() != null);
        return a;
    }

    /** The list laid out at phone size, and its row at position. */
    static android.view.View row(android.widget.ListView list, int position) {
        // Exact 720 by 1280 sizes make the visible rows depend only on their heights; getChildAt
        // counts from the first visible row, so position is relative to the scroll, not to the
        // adapter.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(position);
    }

    /** Runs the main looper, its clock going on, until the condition holds while background work finishes. */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 10 ms real sleep plus 100 ms of looper time, about 2 s of wall
        // clock and 20 s of looper clock; it never fails by itself.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }
}
