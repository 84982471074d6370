/*
 * Drives the conversation screen CareMmsRecipentActivity under Robolectric. Each test seeds the
 * SMS store through Store and opens the thread's screen with Store.open. It then clicks views and
 * checks what the shadows recorded: clipboard contents, started intents, the last sent text,
 * spoken text and toasts. setUp marks the SIM ready before every test, so only the reply test's
 * explicit switch to absent reaches the no-SIM path. Rows are read through Store.row, because a
 * ListView that has not been laid out has no child views.
 */
package com.peltebex.careoslauncher.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.mms.ui.CareMmsRecipentActivity;
import com.peltebex.careoslauncher.mms.util.Util;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;


/** One conversation: its messages, title, options, call, reply; and the sent/delivered notices. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    /**
     * Application context from RuntimeEnvironment, set again in every setUp and used for system
     * services and the content resolver.
     */
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mContext = RuntimeEnvironment.getApplication();
        // The SIM is ready by default, so calling and sending are allowed unless a test changes
        // the state.
        shadowOf((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
    }

    /** Messages newest first in sent/received rows, contact title, marked read, tap offers copy, call. */
    @Test
    public void showsConversation() throws Exception {
        Host.contact("Li Lei", "13800000001");
        Store.sms("inbox", "13800000001", "hello\r\nthere", 1000);
        Store.sms("sent", "13800000001", "hi back", 2000);
        // Store.open returns only once the title has text and the adapter holds a cursor, so the
        // checks below read a filled screen.
        CareMmsRecipentActivity a = Store.open("13800000001");
        assertEquals("Li Lei", ((TextView) a.findViewById(R.id.topBar_Top_Title)).getText().toString());
        assertEquals("13800000001", ((TextView) a.findViewById(R.id.topBar_Bottom_Title)).getText().toString());
        ListView list = a.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        // Position 0 is the sent message dated 2000 rather than the received one dated 1000, which
        // shows the newest-first order.
        assertEquals("hi back", ((TextView) Store.row(list, 0).findViewById(R.id.message_body)).getText().toString());
        // Sent and received rows use different adapter view types, which is how their layouts
        // differ.
        assertTrue(list.getAdapter().getItemViewType(0) != list.getAdapter().getItemViewType(1));
        assertEquals("", Store.bodies("read=0"));

        // Position 1 is the received message; tapping it opens an OptionDialog whose copy item
        // puts the body on the clipboard.
        list.performItemClick(Store.row(list, 1), 1, 0);
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.care_copy).performClick();
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The stored body hello\r\nthere comes back as hello\nthere, so the copy drops the
        // carriage return.
        assertEquals("hello\nthere", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The right top-bar button calls the thread's single number, sent as a tel: URI with
        // ACTION_CALL.
        a.findViewById(R.id.topBar_Right_ImageButton).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getData().toString());
    }

    /** The reply goes to every number of the conversation and lands in its thread; without a SIM nothing goes. */
    @Test
    public void replySendsToEachNumber() throws Exception {
        Store.sms("inbox", "10010", "group hello", 1000);
        // The two ';'-joined numbers name one thread, and only 10010 has a received message in it.
        CareMmsRecipentActivity a = Store.open("10010;10086");
        assertEquals("10010, 10086", ((TextView) a.findViewById(R.id.topBar_Top_Title)).getText().toString());
        // The title joins the numbers with ", " and the subtitle counts them.
        assertEquals("2 recipients", ((TextView) a.findViewById(R.id.topBar_Bottom_Title)).getText().toString());
        // The reply button has to reveal the edit area before the text can be typed and sent.
        a.findViewById(R.id.care_send_reply).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.care_reply_edit).getVisibility());
        ((EditText) a.findViewById(R.id.sms_content)).setText("on my way");
        // With the SIM absent, the send click shows a dialog, and no row with type=2 (sent) is
        // written.
        shadowOf((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        a.findViewById(R.id.care_send_bt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", Store.bodies("type=2"));

        shadowOf((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        // Once the SIM is ready again, the same click sends the text.
        a.findViewById(R.id.care_send_bt).performClick();
        ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
        // ShadowSmsManager keeps only the last send, so this checks the text but not which numbers
        // received it.
        assertEquals("on my way", sms.getLastSentTextMessageParams().getText());
        // One sent row per number, with the same body twice, both filed under the thread id that
        // Store.thread finds for the number set.
        assertEquals("on my way|on my way", Store.bodies("type=2 AND thread_id=" + Store.thread("10010;10086")));
        assertTrue(a.isFinishing());
    }

    /** With the setting on, a received row shows the read-aloud button, which speaks the message. */
    @Test
    public void readAloudButtonSpeaks() throws Exception {
        // mms_speech_status set to 1 makes the read-aloud button appear in received rows.
        Settings.System.putInt(mContext.getContentResolver(), "mms_speech_status", 1);
        Store.sms("inbox", "10010", "your bill", 1000);
        CareMmsRecipentActivity a = Store.open("10010");
        View read = Store.row((ListView) a.findViewById(android.R.id.list), 0).findViewById(R.id.care_conversation_read);
        assertEquals(View.VISIBLE, read.getVisibility());
        read.performClick();
        assertEquals("your bill", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /** A received row that left the window while sent rows took its place speaks once scrolled back. */
    @Test
    public void readAloudAfterScrollingBack() throws Exception {
        Settings.System.putInt(mContext.getContentResolver(), "mms_speech_status", 1);
        // Dates 1000 to 1039, with the first 25 sent and the last 15 received; together with the
        // newest message at 2000 this gives 41 rows, far more than a 1280-pixel window holds.
        for (int i = 0; i < 40; i++) {
            Store.sms(i < 25 ? "sent" : "inbox", "10010", "bill " + i, 1000 + i);
        }
        Store.sms("inbox", "10010", "your bill", 2000);
        ListView list = Store.open("10010").findViewById(android.R.id.list);
        Store.row(list, 0); // laid out at phone size
        // Scrolling 10 times 1000 pixels down brings the sent rows in, so the received rows' views
        // are recycled for them; the same distance back returns row 0, "your bill", to the top.
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(1000);
        }
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(-1000);
        }
        // Clearing earlier speech leaves the check below to see only the click on the
        // scrolled-back row.
        ShadowTextToSpeech.reset();
        Store.row(list, 0).findViewById(R.id.care_conversation_read).performClick();
        assertNotNull(ShadowTextToSpeech.getLastParams()); // the engine spoke: it is not one shut down
    }

    /** The sent and delivered notices toast. */
    @Test
    public void sentAndDeliveredToast() {
        // The sent notice is an ordered broadcast carrying RESULT_OK as its initial result code,
        // which the receiver reads as success.
        mContext.sendOrderedBroadcast(new Intent(Util.ACTION_SENT_SMS), null, null, null, Activity.RESULT_OK, null, null);
        // Idling the main looper delivers the broadcast, and the toast is shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mContext.getString(R.string.care_sms_successed), ShadowToast.getTextOfLatestToast());
        // The delivered notice is a plain broadcast with no result code.
        mContext.sendBroadcast(new Intent(Util.ACTION_DELIVERED_SMS));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mContext.getString(R.string.care_sms_delived), ShadowToast.getTextOfLatestToast());
    }
}
