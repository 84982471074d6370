/*
 * Robolectric tests of the call log list, detail and delete screens, and of the merged call list
 * kept behind DataManager. Calls are inserted straight into the Calls provider through the content
 * resolver, and contacts are added through Host.contact. In setUp, AsyncTask work is sent to a
 * single background thread and counted in pending, so settle can wait until both the main looper
 * and that thread are idle. Some tests swap the executor: null for real threads, Runnable::run for
 * synchronous runs, or a list for hand-ordered runs. All dates are offsets from today's noon.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.contacts.callLog.data.DataManager;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CallLogScreensTest {
    /**
     * One hour in milliseconds, used for the date offsets of inserted calls.
     */
    static final long HOUR = 3600 * 1000L;
    Application app;
    /**
     * Noon of the current day. With this base, offsets of a few hours or a minute stay on the same
     * day, and minus 24 hours lands on yesterday.
     */
    long today;
    /**
     * A single thread runs the redirected tasks one at a time, in the order they were submitted.
     */
    final ExecutorService pool = Executors.newSingleThreadExecutor();
    /** Background tasks handed to the pool and not yet finished; a task taken off the queue still counts. */
    final AtomicInteger pending = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Host.install();
        // The counter goes up before the task is handed to the pool, so settle sees it even before
        // the pool starts it. The decrement is in finally, so a task that throws cannot leave
        // settle waiting forever.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            pending.incrementAndGet();
            pool.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });
        app = RuntimeEnvironment.getApplication();
        // Only the hour is set, so minutes and seconds keep their current values. The base is near
        // noon, not exactly noon.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 12);
        today = c.getTimeInMillis();
    }

    /**
     * Inserts one call row and returns its id, parsed from the last path segment of the returned
     * URI. read 0 marks a missed call as unread.
     */
    long call(String number, long date, int type, long duration, int read) {
        ContentValues v = new ContentValues();
        v.put(Calls.NUMBER, number);
        v.put(Calls.DATE, date);
        v.put(Calls.TYPE, type);
        v.put(Calls.DURATION, duration);
        v.put(Calls.IS_READ, read);
        return Long.parseLong(app.getContentResolver().insert(Calls.CONTENT_URI, v).getLastPathSegment());
    }

    /**
     * Counts the rows that match the selection. A null selection counts every call in the log.
     */
    int count(String where, String... args) {
        Cursor c = app.getContentResolver().query(Calls.CONTENT_URI, null, where, args, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Starts the call log list and waits for its first page (the adapter update comes 50 ms later). */
    ListView startList() throws Exception {
        // setup takes the activity through create, start and resume before the first settle.
        CallLogActivity activity = Robolectric.buildActivity(CallLogActivity.class).setup().get();
        settle();
        // Moving the clock 100 ms passes the 50 ms delay before the adapter updates. The second
        // settle then runs whatever that update posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        return activity.findViewById(R.id.call_log_list);
    }

    /** Runs the main looper and the background tasks (loaders, service refreshes) until both are idle. */
    void settle() throws Exception {
        // Each pass runs the main looper, which may hand tasks to the pool, waits for those tasks,
        // then runs the main looper again to deliver their results. The loop repeats if those
        // results started more tasks, and ends only after a pass leaves nothing pending.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (pending.get() > 0) {
                Thread.sleep(5);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (pending.get() > 0);
    }

    /** The service's merged call list through DataManager (Host.install binds it), once the service has built it. */
    List<CallLogEntry> serviceCallLogs() throws Exception {
        // The first read's result is thrown away. After settle, the second read returns the list
        // as the service has built it.
        shadowOf(Looper.getMainLooper()).idle();
        DataManager.getInstance().getCallLogEntries();
        settle();
        return DataManager.getInstance().getCallLogEntries();
    }

    // the list: merged rows under day headers with contact names; call back, open a number, option dialog
    @Test
    public void listShowsMergedCallsUnderDayHeaders() throws Exception {
        // Trace: the 111 calls at noon (missed) and 10:00 merge into one row with count (2), and
        // the 11:00 call to 222 forms its own row. The 111 call from yesterday is a third row, so
        // there are three rows in all. Row 0 carries the Today header and the warning for a missed
        // call. Row 1 is the same day, so its header is GONE.
        Host.contact("Alice", "111");
        call("111", today, Calls.MISSED_TYPE, 0, 0);
        call("222", today - HOUR, Calls.OUTGOING_TYPE, 10, 1);
        call("111", today - 2 * HOUR, Calls.INCOMING_TYPE, 30, 1);
        call("111", today - 24 * HOUR, Calls.INCOMING_TYPE, 5, 1);
        ListView list = startList();
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Alice", text(row, R.id.name));
        assertEquals("(2)", text(row, R.id.count));
        assertEquals(app.getString(R.string.today), text(row, R.id.data));
        assertEquals(View.VISIBLE, row.findViewById(R.id.warning).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.data).getVisibility());
        assertEquals(app.getString(R.string.yesterday), text(list.getChildAt(2), R.id.data));

        // Tapping the type icon calls the row's number, and tapping the row opens the detail
        // screen with EXTRA_NUMBER set.
        row.findViewById(R.id.type).performClick();
        assertEquals("tel:111", shadowOf(app).getNextStartedActivity().getDataString());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CallLogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("222", detail.getStringExtra(CallLogDetailActivity.EXTRA_NUMBER));
        ((View) list.getParent().getParent()).findViewById(R.id.topBar_Right_ImageButton).performClick();
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.delete).performClick();
        assertEquals(DeleteCallLogActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A new call to 333 at about 12:01 does not merge with any row, so the count rises to 4.
        // The one-second idle lets the change notice trigger a reload. settle then runs the
        // reload, and the 100 ms covers the delayed adapter update.
        call("333", today + 60000, Calls.INCOMING_TYPE, 5, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(4, list.getAdapter().getCount());

        // The 222 row is now at index 2, below the new 333 row and the 111 row. Adding a contact
        // for 222 must change its displayTitle to Carol.
        Host.contact("Carol", "222");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Carol", ((CallLogEntry) list.getAdapter().getItem(2)).displayTitle);
    }

    // the list on real threads: each notice of a contact added while the list is open reloads it, and the rows come back
    @Test
    public void openListKeepsItsRowsAfterAContactIsAdded() throws Exception {
        // The pool override is removed, so settle does not apply here. The test waits on the
        // adapter count instead.
        ShadowPausedAsyncTask.overrideExecutor(null);
        call("111", today, Calls.MISSED_TYPE, 0, 0);
        call("222", today - HOUR, Calls.OUTGOING_TYPE, 10, 1);
        call("111", today - 24 * HOUR, Calls.INCOMING_TYPE, 5, 1);
        ListView list = Robolectric.buildActivity(CallLogActivity.class).setup().get().findViewById(R.id.call_log_list);
        // The count must come back to 3 after the reload caused by the contact notice. The test
        // does not check the value in between.
        Host.waitFor(() -> list.getAdapter().getCount() == 3);
        Host.contact("Alice", "111");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Host.waitFor(() -> list.getAdapter().getCount() == 3);
    }

    // an empty log shows the empty view until a call is logged; a reload queued as the screen closes is dropped
    @Test
    public void emptyCallLogShowsTheEmptyView() throws Exception {
        // With no calls, the list is GONE and the label in its parent shows no_call_log.
        ActivityController<CallLogActivity> ctl = Robolectric.buildActivity(CallLogActivity.class).setup();
        settle();
        ListView list = ctl.get().findViewById(R.id.call_log_list);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(app.getString(R.string.no_call_log), text((View) list.getParent(), R.id.label));

        call("111", today, Calls.INCOMING_TYPE, 5, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());

        // A second call is logged, and the screen is destroyed before its reload can run. The idle
        // and settle that follow must finish without failing.
        call("222", today, Calls.INCOMING_TYPE, 5, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ctl.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    // the next page starts after the rows already loaded, not after the merged rows shown
    @Test
    public void nextPageStartsAfterTheLoadedRows() throws Exception {
        // The loop inserts 101 calls from 111, one second apart, all today. The loop after
        // startList waits up to 20 rounds for the second row to appear. The first page merges into
        // one entry with count 100. The next page starts after those 100 loaded rows, not after
        // the one merged row shown, so the last call becomes a second entry with count 1.
        for (int i = 0; i < 101; i++) {
            call("111", today - i * 1000, Calls.INCOMING_TYPE, 5, 1);
        }
        ListView list = startList();
        for (int i = 0; i < 20 && list.getAdapter().getCount() < 2; i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(100, ((CallLogEntry) list.getAdapter().getItem(0)).count);
        assertEquals(1, ((CallLogEntry) list.getAdapter().getItem(1)).count);
    }

    // the detail screen, a known number: the subtitle shows the number and the menu opens the contact
    @Test
    public void detailOfAKnownNumberViewsItsContact() throws Exception {
        // With no selection, the update writes CACHED_NAME on every row, and here there is only
        // this one. The detail title then shows Bob and the subtitle shows 333.
        Host.contact("Bob", "333");
        long id = call("333", today, Calls.INCOMING_TYPE, 5, 1);
        ContentValues name = new ContentValues();
        name.put(Calls.CACHED_NAME, "Bob"); // as the phone writes it with the call
        app.getContentResolver().update(Calls.CONTENT_URI, name, null, null);
        Intent intent = new Intent(app, CallLogDetailActivity.class)
                .setData(Uri.withAppendedPath(Calls.CONTENT_URI, "" + id));
        CallLogDetailActivity activity = Robolectric.buildActivity(CallLogDetailActivity.class, intent).setup().get();
        settle();
        assertEquals("Bob", text(activity.getWindow().getDecorView(), R.id.topBar_Top_Title));
        assertEquals("333", text(activity.getWindow().getDecorView(), R.id.topBar_Bottom_Title));
        activity.findViewById(R.id.topBar_Right_ImageButton).performClick();
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.view_contact).performClick();
        // view_contact opens ContactDetailActivity. Its "id" extra must match the _ID of the
        // first, and only, contact row.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("com.peltebex.careoslauncher.contacts.activityes.ContactDetailActivity", view.getComponent().getClassName());
        Cursor c = app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        c.moveToFirst();
        assertEquals(c.getInt(c.getColumnIndex(ContactsContract.Contacts._ID)), view.getIntExtra("id", -1));
        c.close();
    }

    // the service keeps the merged call list, one entry per number and day, ids of each
    @Test
    public void dataServiceMergesCallsPerNumberAndDay() throws Exception {
        // Ids come newest first within an entry: a at noon, then c at 10:00. The 222 entry is on
        // the same day as the one above it, so its header is GONE. The entry from yesterday shows
        // its header.
        long a = call("111", today, Calls.INCOMING_TYPE, 30, 1);
        long b = call("222", today - HOUR, Calls.OUTGOING_TYPE, 10, 1);
        long c = call("111", today - 2 * HOUR, Calls.MISSED_TYPE, 0, 0);
        long d = call("111", today - 24 * HOUR, Calls.INCOMING_TYPE, 5, 1);
        call("111", today - 3 * HOUR, 4, 5, 1); // voicemail: left out
        List<CallLogEntry> list = serviceCallLogs();
        assertEquals(3, list.size());
        assertEquals(2, list.get(0).count);
        assertEquals(java.util.Arrays.asList((int) a, (int) c), list.get(0).calllogIds);
        assertEquals(java.util.Arrays.asList((int) b), list.get(1).calllogIds);
        assertEquals(android.view.View.GONE, list.get(1).titleVisibility);
        assertEquals(java.util.Arrays.asList((int) d), list.get(2).calllogIds);
        assertEquals(android.view.View.VISIBLE, list.get(2).titleVisibility);
        assertEquals(app.getString(R.string.yesterday), list.get(2).displayHeader);
        assertEquals(app.getString(R.string.today), list.get(0).displayHeader);
        assertEquals("", DataManager.getInstance().getNameByNumber("111")); // no contact has it
    }

    // the delete screen deletes exactly the calls behind the rows checked on this visit
    @Test
    public void deleteRemovesTheCallsOfTheCheckedMergedRow() throws Exception {
        call("111", today, Calls.INCOMING_TYPE, 30, 1);
        call("222", today - HOUR, Calls.OUTGOING_TYPE, 10, 1);
        call("111", today - 2 * HOUR, Calls.MISSED_TYPE, 0, 0);
        serviceCallLogs();
        // an earlier visit checks the 222 row and leaves without deleting
        ActivityController<DeleteCallLogActivity> earlier = Robolectric.buildActivity(DeleteCallLogActivity.class).setup();
        ListView first = earlier.get().findViewById(R.id.call_log_list);
        first.performItemClick(first.getChildAt(1), 1, 1);
        earlier.pause().stop().destroy();
        DeleteCallLogActivity activity = Robolectric.buildActivity(DeleteCallLogActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.call_log_list);
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.check)).isChecked());
        TextView delete = activity.findViewById(R.id.left_feature);
        TextView select = activity.findViewById(R.id.right_feature);
        // The first click selects all and the label becomes select_none. The second click clears
        // all, so delete shows the plain label. Checking row 0 then makes the label the plural for
        // 1.
        select.performClick();
        assertEquals(app.getString(R.string.select_none), select.getText().toString());
        select.performClick();
        assertEquals(app.getString(R.string.delete), delete.getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(app.getResources().getQuantityString(R.plurals.delete, 1, 1), delete.getText().toString());
        // Row 0 is the merged 111 row, so deleting it removes both of its calls. Only the single
        // 222 call is left.
        delete.performClick();
        settle();
        assertEquals(1, count(null));
        assertEquals(1, count("number = ?", "222"));
    }

    // the detail screen: only the shown number's missed calls are marked read, with a leading zero or a plus sign
    @Test
    public void detailMarksOnlyItsOwnNumbersMissedCallsRead() throws Exception {
        // The unread missed call from 222 must stay unread through both runs of the loop. At the
        // end it is the only unread row.
        call("222", today, Calls.MISSED_TYPE, 0, 0);
        for (String number : new String[] { "0123", "+8613800000000" }) {
            long id = call(number, today, Calls.MISSED_TYPE, 0, 0);
            Intent intent = new Intent(app, CallLogDetailActivity.class)
                    .setData(Uri.withAppendedPath(Calls.CONTENT_URI, "" + id))
                    .putExtra(CallLogDetailActivity.EXTRA_NAME, number).putExtra(CallLogDetailActivity.EXTRA_NUMBER, number);
            Robolectric.buildActivity(CallLogDetailActivity.class, intent).setup();
            settle();
            // For each number, the detail screen is opened on its own missed call. The test waits
            // until that number has no unread missed call left.
            Host.waitFor(() -> count("number = ? AND is_read = 0", number) == 0);
        }
        assertEquals(1, count("is_read = 0"));
    }

    // the detail screen started with no call (no data, no extras): the screen closes and loads nothing
    @Test
    public void detailWithoutACallCloses() throws Exception {
        // Tasks run at once on the calling thread, so any load would run during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<CallLogDetailActivity> ctl = Robolectric.buildActivity(CallLogDetailActivity.class,
                new Intent(app, CallLogDetailActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ctl.get().isFinishing());
        ctl.pause().stop().destroy();
    }

    // the delete screen tapped before its first list has loaded: nothing is deleted, and the list then shows
    @Test
    public void deleteBeforeTheListLoadsDeletesNothing() throws Exception {
        List<Runnable> queued = new java.util.ArrayList<>();
        // Tasks are only collected, so the test chooses the order in which they run.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        call("111", today, Calls.INCOMING_TYPE, 30, 1);
        DeleteCallLogActivity activity = Robolectric.buildActivity(DeleteCallLogActivity.class).setup().get();
        activity.findViewById(R.id.left_feature).performClick();
        // The delete task is the last one queued. It runs first, before the load task queued by
        // setup has run.
        queued.remove(queued.size() - 1).run(); // the delete runs before the load ends
        // The loop goes by index and reads size again on each pass, so any task queued while these
        // run is also run. The main looper is idled after each task to deliver its result.
        for (int i = 0; i < queued.size(); i++) {
            queued.get(i).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, count(null));
        assertEquals(1, ((ListView) activity.findViewById(R.id.call_log_list)).getAdapter().getCount());
    }

    // the detail screen: one number's history, missed calls marked read, call and message buttons, remove all
    @Test
    public void detailShowsOneNumbersCallsAndRemovesThem() throws Exception {
        // Two calls from 111, one on each day, give the detail list its two rows. The 222 call
        // must not appear. Opening the screen marks the missed call read, so no row has is_read =
        // 0 afterwards.
        long id = call("111", today, Calls.MISSED_TYPE, 0, 0);
        call("111", today - 24 * HOUR, Calls.INCOMING_TYPE, 65, 1);
        call("222", today, Calls.INCOMING_TYPE, 5, 1);
        Intent intent = new Intent(app, CallLogDetailActivity.class)
                .setDataAndType(Uri.withAppendedPath(Calls.CONTENT_URI, "" + id), "vnd.android.cursor.item/calls")
                .putExtra(CallLogDetailActivity.EXTRA_NAME, "111").putExtra(CallLogDetailActivity.EXTRA_NUMBER, "111");
        ActivityController<CallLogDetailActivity> ctl = Robolectric.buildActivity(CallLogDetailActivity.class, intent).setup();
        final CallLogDetailActivity activity = ctl.get();
        final ListView list = activity.findViewById(R.id.call_log_list);
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(0, count("is_read = 0"));
        TextView state = list.getChildAt(0).findViewById(R.id.state);
        assertEquals(String.format(app.getString(R.string.missed_call), 2), state.getText().toString());
        TextView data = list.getChildAt(1).findViewById(R.id.data);
        assertEquals(app.getString(R.string.yesterday), data.getText().toString());

        // The left button calls 111 with ACTION_CALL, and the right button opens an smsto: URI for
        // it.
        activity.findViewById(R.id.left_feature).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:111", started.getDataString());
        activity.findViewById(R.id.right_feature).performClick();
        assertEquals("smsto:111", shadowOf(app).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.topBar_Right_ImageButton).performClick();
        OptionDialog dialog = (OptionDialog) ShadowDialog.getLatestDialog();
        // save_contact passes the number in the "number" extra. remove_all_calls deletes every 111
        // call and finishes the screen, leaving only the 222 call.
        dialog.getItemById(R.string.save_contact).performClick();
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("111", started.getStringExtra("number"));
        activity.findViewById(R.id.topBar_Right_ImageButton).performClick();
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.remove_all_calls).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(0, count("number = ?", "111"));
        assertEquals(1, count(null));
    }
}
