/*
 * Tests CareSmsContent, the single-message screen, both as the conversation opens it and as built
 * directly from a com.magcomm.action.EDITCONTENT intent with message_uri, message_body and
 * message_sender extras. The delete test links the two screens by hand. It builds CareSmsContent
 * from the intent the conversation started, then passes that screen's result back with
 * receiveResult, because Robolectric only records started activities. Store.waitFor covers work
 * the screens finish after background loading.
 */
package com.peltebex.careoslauncher.mms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.mms.ui.CareMmsNewEditActivity;
import com.peltebex.careoslauncher.mms.ui.CareMmsRecipentActivity;
import com.peltebex.careoslauncher.mms.ui.CareSmsContent;
import com.peltebex.careoslauncher.mms.ui.ICareMmsMainActivity;
import com.peltebex.careoslauncher.widget.OptionDialog;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;


/** One message (CareSmsContent) as the conversation opens it: shown, read aloud, deleted, forwarded. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mContext = RuntimeEnvironment.getApplication();
    }

    /** Tapping a message and edit opens it with its extras; deleting the thread's last message closes to the list. */
    @Test
    public void deleteLastMessageReturnsToList() throws Exception {
        // The thread's only message; its URI is what the edit intent must carry.
        Uri uri = Store.sms("inbox", "10010", "only one", 1000);
        CareMmsRecipentActivity conv = Store.open("10010");
        ListView list = conv.findViewById(android.R.id.list);
        // Position 0 is enough here, with no row view; the tap opens the OptionDialog whose edit
        // item starts CareSmsContent for a result.
        list.performItemClick(null, 0, 0);
        ((OptionDialog) ShadowDialog.getLatestDialog()).getItemById(R.string.care_edit).performClick();
        Intent edit = shadowOf(conv).getNextStartedActivityForResult().intent;
        // Resolving through the package manager checks that the possibly implicit intent reaches
        // CareSmsContent.
        assertEquals(CareSmsContent.class.getName(), mContext.getPackageManager().resolveActivity(edit, 0).activityInfo.name);
        assertEquals(uri.toString(), edit.getStringExtra("message_uri"));

        // The copy keeps the recorded intent apart from the one the new screen receives, and the
        // recorded one is handed back later in receiveResult.
        CareSmsContent content = Robolectric.buildActivity(CareSmsContent.class, new Intent(edit)).setup().get();
        assertEquals("only one", ((TextView) content.findViewById(R.id.sms_content)).getText().toString());
        assertEquals("10010", ((TextView) content.findViewById(R.id.care_address)).getText().toString());
        content.findViewById(R.id.sms_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(content).getResultCode());

        // With the result handed back, the conversation reloads; with no message left, it finishes
        // and starts ICareMmsMainActivity.
        shadowOf(conv).receiveResult(edit, Activity.RESULT_OK, shadowOf(content).getResultIntent());
        Store.waitFor(() -> conv.isFinishing());
        // A null selection matches every message, so the store is now empty.
        assertEquals("", Store.bodies(null));
        assertTrue(conv.isFinishing());
        assertEquals(ICareMmsMainActivity.class.getName(),
                shadowOf(conv).getNextStartedActivity().getComponent().getClassName());
    }

    private CareSmsContent open() {
        // No message is stored in these tests, so the body and sender that the screen shows and
        // speaks come from the extras.
        Intent intent = new Intent("com.magcomm.action.EDITCONTENT").putExtra("message_uri", "content://sms/1")
                .putExtra("message_body", "dinner at six").putExtra("message_sender", "Li Lei");
        return Robolectric.buildActivity(CareSmsContent.class, intent).setup().get();
    }

    /** A tap on the text reads it aloud, the next tap stops. */
    @Test
    public void tapReadsAloud() {
        CareSmsContent a = open();
        // care_content_bg toggles: the first click speaks through a TextToSpeech instance, and the
        // second stops that same instance.
        a.findViewById(R.id.care_content_bg).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("dinner at six", tts.getLastSpokenText());
        a.findViewById(R.id.care_content_bg).performClick();
        assertTrue(tts.isStopped());
    }

    /** Forward opens compose with the body. */
    @Test
    public void forwardOpensCompose() throws Exception {
        final CareSmsContent a = open();
        a.findViewById(R.id.sms_forward).performClick();
        // Polls until the screen finishes, by which point the compose intent has been started.
        Store.waitFor(() -> a.isFinishing());
        Intent compose = shadowOf(a).getNextStartedActivity();
        assertEquals(CareMmsNewEditActivity.class.getName(), compose.getComponent().getClassName());
        // The forwarded body travels in the sms_body extra.
        assertEquals("dinner at six", compose.getStringExtra("sms_body"));
    }
}
