/*
 * Covers the conversation list ICareMmsMainActivity, the select-delete screen
 * CareEditDeleteActivity and the messaging settings switch. Tests seed messages with
 * Store.sms(box, address, body, date), build a screen and read its rows through Store.row. Clicks
 * on rows, buttons and OptionDialog items must record the expected activity starts, which
 * getNextStartedActivity reads and consumes in order.
 */
package com.peltebex.careoslauncher.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.widget.CheckBox;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.mms.ui.CareEditDeleteActivity;
import com.peltebex.careoslauncher.mms.ui.CareMmsNewEditActivity;
import com.peltebex.careoslauncher.mms.ui.ICareMmsMainActivity;
import com.peltebex.careoslauncher.mms.ui.MessagingPreferenceActivity;
import com.peltebex.careoslauncher.mms.util.DraftCache;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @Before
    public void setUp() throws Exception {
        Host.install();
    }


    /** The dock's messages intent opens the list: each thread with name or number, snippet and marks. */
    @Test
    public void listShowsThreads() {
        Host.contact("Li Lei", "13800000001");
        Store.sms("inbox", "13800000001", "see you", 1000);
        Store.sms("sent", "10086", "balance?", 2000);
        // The list must answer the main action with the mms-sms directory type, as checked against
        // the manifest.
        Intent main = new Intent(Intent.ACTION_MAIN).setType("vnd.android-dir/mms-sms");
        assertEquals(ICareMmsMainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name);
        Activity a = Robolectric.buildActivity(ICareMmsMainActivity.class, main).setup().get();
        // Idling lets queued main-looper work finish so the rows are loaded before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = a.findViewById(android.R.id.list);
        // Two addresses make two threads, newest first: the thread of 10086, dated 2000, is at the
        // top.
        assertEquals(2, list.getCount());
        View top = Store.row(list, 0);
        assertEquals("10086", ((TextView) top.findViewById(R.id.care_sms_receiver)).getText().toString());
        assertEquals("balance?", ((TextView) top.findViewById(R.id.care_sms_snippet)).getText().toString());
        TextView name = Store.row(list, 1).findViewById(R.id.care_sms_receiver);
        assertEquals("Li Lei", name.getText().toString());
        // The inbox thread uses the unread colour, yet no message is left with seen=0 once the
        // list has opened.
        assertEquals(a.getResources().getColor(R.color.list_item_unread_color), name.getCurrentTextColor());
        assertEquals("", Store.bodies("seen=0"));
    }

    /** A thread with a draft shows the mark and opens compose; the options open settings and select-delete. */
    @Test
    public void draftMarkAndOptions() {
        Store.sms("inbox", "10010", "hi", 1000);
        Store.sms("draft", "10010", "my reply", 2000);
        // The draft cache is initialised before the screen is built, and the first row must show
        // the draft mark.
        DraftCache.init(RuntimeEnvironment.getApplication());
        ICareMmsMainActivity a = Robolectric.buildActivity(ICareMmsMainActivity.class).setup().get();
        ListView list = a.findViewById(android.R.id.list);
        assertEquals(View.VISIBLE, Store.row(list, 0).findViewById(R.id.care_draft).getVisibility());
        // Tapping the draft's thread starts compose with the thread's number in quickEdit.
        list.performItemClick(Store.row(list, 0), 0, 0);
        Intent compose = shadowOf(a).getNextStartedActivity();
        assertEquals(CareMmsNewEditActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals("10010", compose.getStringExtra("quickEdit"));

        a.findViewById(R.id.care_add_new).performClick();
        assertEquals(CareMmsNewEditActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The top-right button opens an OptionDialog; its care_settings item starts the settings
        // screen.
        a.findViewById(R.id.topBar_Right_ImageButton).performClick();
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.care_settings).performClick();
        assertEquals(MessagingPreferenceActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A long press on a row starts the select-delete screen.
        Store.row(list, 0).performLongClick();
        assertEquals(CareEditDeleteActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Select-delete: tap checks a thread, select all from the options, delete removes the checked threads. */
    @Test
    public void editDeleteRemovesCheckedThreads() {
        Store.sms("inbox", "10010", "one", 1000);
        Store.sms("inbox", "10086", "two", 2000);
        Store.sms("inbox", "95555", "three", 3000);
        CareEditDeleteActivity a = Robolectric.buildActivity(CareEditDeleteActivity.class).setup().get();
        ListView list = a.findViewById(android.R.id.list);
        // Row 0 shows its check box on this screen.
        assertEquals(View.VISIBLE, Store.row(list, 0).findViewById(R.id.care_delte_check).getVisibility());
        list.performItemClick(Store.row(list, 0), 0, 0);
        // Rows 0 and 2 are checked; the middle row, whose body is "two" in either date order, is
        // the one left.
        list.performItemClick(Store.row(list, 2), 2, 0);
        assertTrue(((CheckBox) Store.row(list, 2).findViewById(R.id.care_delte_check)).isChecked());
        a.findViewById(R.id.care_del_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("two", Store.bodies(null));
        // After a confirmed deletion the screen finishes.
        assertTrue(a.isFinishing());

        CareEditDeleteActivity b = Robolectric.buildActivity(CareEditDeleteActivity.class).setup().get();
        // On a fresh screen, select all from the options, then delete and confirm, which empties
        // the store.
        b.findViewById(R.id.topBar_Right_ImageButton).performClick();
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.care_sel_all).performClick();
        b.findViewById(R.id.care_del_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", Store.bodies(null));
    }

    /** The settings switch writes mms_speech_status. */
    @Test
    public void speechSwitchWritesSetting() {
        MessagingPreferenceActivity a = Robolectric.buildActivity(MessagingPreferenceActivity.class).setup().get();
        a.findViewById(R.id.mms_speech_switch).performClick();
        // The setting reads 0 when absent; one click must leave it at 1.
        assertEquals(1, Settings.System.getInt(a.getContentResolver(), "mms_speech_status", 0));
    }
}
