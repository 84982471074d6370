/*
 * Exercises the compose screen CareMmsNewEditActivity: typing recipients and text, sending through
 * the shadowed SmsManager, the intents that open it, and saving and reopening drafts. Each test
 * builds the screen with compose(), which also runs pending main-looper work, and checks the
 * outcome through Store. Store.bodies() joins the matching message bodies with "|", and
 * Store.thread() gives the thread id for a ";"-joined recipient list. Message types follow the
 * telephony provider: 2 is sent, 3 is draft.
 */
package com.peltebex.careoslauncher.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.mms.ui.CareMmsNewEditActivity;
import com.peltebex.careoslauncher.mms.util.DraftCache;
import com.peltebex.careoslauncher.mms.view.RecipientsEditor;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Compose and send, sms: intents, and drafts. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mContext = RuntimeEnvironment.getApplication();
        // Sends in these tests run with the SIM reported ready.
        shadowOf((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
    }

    private static ActivityController<CareMmsNewEditActivity> compose(Intent intent) {
        ActivityController<CareMmsNewEditActivity> c = Robolectric.buildActivity(CareMmsNewEditActivity.class, intent).setup();
        // Lets 600 ms of main-looper time pass so that posted and delayed work from setup has run
        // before views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return c;
    }

    /**
     * Sets both fields directly, without key events; recipients are written as ", "-separated
     * entries with a trailing separator.
     */
    private static void type(CareMmsNewEditActivity a, String recipients, String text) {
        ((EditText) a.findViewById(R.id.care_recipent_edit)).setText(recipients);
        ((EditText) a.findViewById(R.id.sms_content)).setText(text);
    }

    /** Send puts one SMS to each recipient, a contact entry to its number, in the sent box of their thread. */
    @Test
    public void sendsToEachRecipient() {
        CareMmsNewEditActivity a = compose(new Intent()).get();
        // Two entries, a contact written as "Name <number>" and a bare number; both land in one
        // thread keyed "13800000001;10086", each with its own sent body.
        type(a, "Li Lei <13800000001>, 10086, ", "meet at noon");
        a.findViewById(R.id.care_send_bt).performClick();
        // The shadow keeps only the last send, so delivery to each recipient is checked in the
        // store below.
        assertEquals("meet at noon", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals("meet at noon|meet at noon", Store.bodies("type=2 AND thread_id=" + Store.thread("13800000001;10086")));
        assertTrue(a.isFinishing());
    }

    /** Typing a contact's name offers the contact; picked, it gets the message at its number. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the host then counts the window as shown, so the drop-down opens
    public void typedNameOffersContact() throws Exception {
        Host.contact("Li Lei", "13800000001");
        CareMmsNewEditActivity a = compose(new Intent()).windowFocusChanged(true).get();
        final RecipientsEditor to = a.findViewById(R.id.care_recipent_edit);
        to.requestFocus();
        // Real key events for "Li" are dispatched through the activity, so the editor sees typing
        // rather than a setText.
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Li".toCharArray())) {
            a.dispatchKeyEvent(e);
        }
        Host.waitFor(to::isPopupShowing);
        // The popup's content is the list of offers; row 0 must be the contact, and clicking it
        // fills the recipient.
        ListView offers = (ListView) shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        View offer = Store.row(offers, 0);
        assertEquals("Li Lei", ((TextView) offer.findViewById(android.R.id.title)).getText().toString());
        offers.performItemClick(offer, 0, 0);
        ((EditText) a.findViewById(R.id.sms_content)).setText("see you");
        a.findViewById(R.id.care_send_bt).performClick();
        assertEquals("see you", Store.bodies("type=2 AND address='13800000001'"));
    }

    /** A text of 200 characters goes in parts and is stored once as sent. */
    @Test
    public void longTextSendsInParts() {
        CareMmsNewEditActivity a = compose(new Intent()).get();
        // 200 Chinese characters exceed one SMS, which holds 70 characters in UCS-2, so the text
        // must be split; joined, the parts equal the original.
        String text = "字".repeat(200);
        type(a, "10010, ", text);
        a.findViewById(R.id.care_send_bt).performClick();
        List<String> parts = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
        assertTrue(parts.size() > 1);
        assertEquals(text, String.join("", parts));
        // One stored body equal to the whole text, so the parts are not stored one by one.
        assertEquals(text, Store.bodies("type=2"));
    }

    /** No valid recipient: a notice and nothing sent; over 100 recipients: send does nothing. */
    @Test
    public void invalidAndTooManyRecipientsAreNotSent() {
        CareMmsNewEditActivity a = compose(new Intent()).get();
        // "nobody" is not a number, so no recipient is valid and a notice dialog appears.
        type(a, "nobody, ", "hello");
        a.findViewById(R.id.care_send_bt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StringBuilder many = new StringBuilder();
        // Numbers 10000 to 10100 make 101 entries, one past the limit.
        for (int i = 0; i < 101; i++) {
            many.append(10000 + i).append(", ");
        }
        // Cleared so the notice from the first attempt cannot pass as a dialog from the second.
        ShadowDialog.reset();
        type(a, many.toString(), "hello");
        a.findViewById(R.id.care_send_bt).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // A null filter selects every message, so neither attempt stored anything.
        assertEquals("", Store.bodies(null));
        assertFalse(a.isFinishing());
    }

    /** "Send anyway" past an invalid entry sends to the valid numbers on screen only, not to those the screen opened with. */
    @Test
    public void sendAnywaySkipsInvalidEntries() {
        CareMmsNewEditActivity a = compose(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10086"))).get();
        // Typing replaces the field, so 10086 from the intent is no longer on screen; abc is the
        // invalid entry that brings up the dialog, whose positive button sends anyway.
        type(a, "10010, abc, ", "hello");
        a.findViewById(R.id.care_send_bt).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", Store.bodies(null));
        assertEquals("hello", Store.bodies("address='10010' AND thread_id=" + Store.thread("10010")));
    }

    /** An smsto: intent fills the recipient and the body, an encoded % too; a malformed escape leaves the body empty. */
    @Test
    public void smsIntentFillsScreen() {
        // %20 is a space, %2C a comma and %25 a percent sign, so the body decodes to "hi there,
        // 50% off".
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10010?body=hi%20there%2C%2050%25%20off"));
        assertEquals(CareMmsNewEditActivity.class.getName(),
                mContext.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        CareMmsNewEditActivity a = compose(intent).get();
        assertEquals("10010, ", ((EditText) a.findViewById(R.id.care_recipent_edit)).getText().toString());
        assertEquals("hi there, 50% off", ((EditText) a.findViewById(R.id.sms_content)).getText().toString());
        // "100%" ends in a bare percent sign, a malformed escape, yet the recipient is still
        // filled.
        a = compose(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:10086?body=100%"))).get();
        assertEquals("10086, ", ((EditText) a.findViewById(R.id.care_recipent_edit)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.sms_content)).getText().toString());
    }

    /** Text shared from another app fills the body. */
    @Test
    public void sharedTextFillsBody() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        assertEquals(CareMmsNewEditActivity.class.getName(),
                mContext.getPackageManager().resolveActivity(share, 0).activityInfo.name);
        CareMmsNewEditActivity a = compose(share).get();
        assertEquals("shared words", ((EditText) a.findViewById(R.id.sms_content)).getText().toString());
    }

    /**
     * Leaving with text saves a draft; opening the thread's draft restores recipient and text; edited,
     * its recipients touched, it keeps the new text.
     */
    @Test
    public void draftIsSavedAndRestored() throws Exception {
        ActivityController<CareMmsNewEditActivity> c = compose(new Intent());
        type(c.get(), "10010, ", "call me later");
        // Back with a recipient and text saves a draft; the lifecycle is then run to destroy
        // before the store is read.
        c.get().onBackPressed();
        c.pause().stop().destroy();
        long threadId = Store.thread("10010");
        assertEquals("call me later", Store.bodies("type=3 AND thread_id=" + threadId));
        assertTrue(DraftCache.getInstance().hasDraft(threadId));

        ActivityController<CareMmsNewEditActivity> d = reopen(threadId);
        assertEquals("10010, ", ((EditText) d.get().findViewById(R.id.care_recipent_edit)).getText().toString());
        assertEquals("call me later", ((EditText) d.get().findViewById(R.id.sms_content)).getText().toString());

        // The recipient text gains one extra space but keeps the same number, so the recipients
        // count as touched while the thread stays the same.
        type(d.get(), "10010,  ", "call me now");
        d.get().onBackPressed();
        d.pause().stop().destroy();
        assertEquals("call me now", ((EditText) reopen(threadId).get().findViewById(R.id.sms_content)).getText().toString());
    }

    /** The compose screen of the thread of 10010 with its draft, once the recipient is filled in. */
    private static ActivityController<CareMmsNewEditActivity> reopen(long threadId) throws Exception {
        // Opened by thread id with the number in quickEdit; the recipient fills in later, so
        // Store.waitFor polls until the field has text.
        final ActivityController<CareMmsNewEditActivity> c = compose(
                new Intent().putExtra("thread_id", threadId).putExtra("quickEdit", "10010"));
        Store.waitFor(() -> ((EditText) c.get().findViewById(R.id.care_recipent_edit)).length() > 0);
        return c;
    }

    /** Back with text and no recipient asks; confirming discards. */
    @Test
    public void backWithoutRecipientAsksToDiscard() {
        ActivityController<CareMmsNewEditActivity> c = compose(new Intent());
        type(c.get(), "", "lost words");
        // There is no recipient, so back asks whether to discard instead of saving a draft.
        c.get().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mContext.getString(R.string.discard_message_reason), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.get().isFinishing());
        c.pause().stop();
        // Nothing was stored, not even a draft.
        assertEquals("", Store.bodies(null));
    }
}
