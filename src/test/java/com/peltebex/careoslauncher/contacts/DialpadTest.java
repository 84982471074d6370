/*
 * Robolectric tests drive the dial pad screen only through its views and check the digits, speech,
 * toasts, intents and dialogs that result. Each test gets a fresh activity and digit field from
 * setUp, after Host.install has run. The press helper types keys, and started reads back, one at a
 * time, the intents the screen launched. The tests cover typing with speech on and off, deleting,
 * dialing an empty, emergency or plain number, shrinking the text for long numbers, the menu key,
 * and the add-contact and message buttons.
 */
package com.peltebex.careoslauncher.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.contacts.activityes.ContactDetailActivity;
import com.peltebex.careoslauncher.contacts.activityes.ContactEditorActivity;
import com.peltebex.careoslauncher.contacts.activityes.DialtactsActivity;
import com.peltebex.careoslauncher.speech.SpeechSetting;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialpadTest {
	/**
	 * All three fields are set again in setUp before every test, so no state carries from one test
	 * to the next.
	 */
	private Application mApp;
	private DialtactsActivity mDialpad;
	private EditText mDigits;

	@Before
	public void setUp() throws Exception {
		// Host.install runs before the activity is built, so what it sets up is already in place
		// when DialtactsActivity is created.
		Host.install();
		mApp = RuntimeEnvironment.getApplication();
		mDialpad = Robolectric.setupActivity(DialtactsActivity.class);
		mDigits = (EditText) mDialpad.findViewById(R.id.digits);
	}

	/**
	 * A key is typed by setting and then clearing its pressed state, not by performClick. Ids are
	 * handled in argument order, so press(one, three, eight, pound) gives "138#".
	 */
	private void press(int... ids) {
		for (int id : ids) {
			mDialpad.findViewById(id).setPressed(true);
			mDialpad.findViewById(id).setPressed(false);
		}
	}

	/**
	 * Each call takes the next intent off the shadow's queue, so every launch is read exactly
	 * once. It returns null when nothing was started, which the empty-dial check relies on.
	 */
	private Intent started() {
		return shadowOf(mDialpad).getNextStartedActivity();
	}

	@Test
	public void keysAddAndSpeakDigitsDeleteRemovesAndLongPressClears() {
		// the voice screen's dial pad switch turns reading on, and off again below
		CompoundButton speech = (CompoundButton) Robolectric.setupActivity(SpeechSetting.class)
				.findViewById(R.id.dialpad_speech_switch);
		// The first click turns dial pad reading on. The shadow keeps only the last spoken text,
		// so after typing "138#" it holds "#".
		speech.performClick();
		press(R.id.one, R.id.three, R.id.eight, R.id.pound);
		assertEquals("138#", mDigits.getText().toString());
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertEquals("#", shadowOf(tts).getLastSpokenText());
		// A plain click removes only the last character ("138#" to "138"), and a long click
		// empties the field.
		mDialpad.findViewById(R.id.deleteButton).performClick();
		assertEquals("138", mDigits.getText().toString());
		mDialpad.findViewById(R.id.deleteButton).performLongClick();
		assertEquals("", mDigits.getText().toString());

		// The second click turns reading off. Pressing five still types "5", but the last spoken
		// text stays "#", which shows nothing new was spoken.
		speech.performClick();
		press(R.id.five);
		assertEquals("5", mDigits.getText().toString());
		assertEquals("#", shadowOf(tts).getLastSpokenText());
	}

	@Test
	public void dialToastsWhenEmptyCallsNumbersAndEmergencyNumbers() {
		// With an empty field, dialing shows the No_Number_Phone toast and starts no activity.
		mDialpad.findViewById(R.id.dialButton).performClick();
		assertEquals(mApp.getString(R.string.No_Number_Phone), ShadowToast.getTextOfLatestToast());
		assertNull(started());

		// The three typed digits go out as a tel: ACTION_CALL intent, and that intent must also
		// carry FLAG_ACTIVITY_NEW_TASK.
		press(R.id.one, R.id.one, R.id.two);
		mDialpad.findViewById(R.id.dialButton).performClick();
		Intent emergency = started();
		assertEquals(Intent.ACTION_CALL, emergency.getAction());
		assertEquals("tel:112", emergency.getData().toString());
		assertTrue((emergency.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// setText fills the field without key presses. The check reads the scheme-specific part,
		// which must keep the whole text, '#' included.
		mDigits.setText("*100#");
		mDialpad.findViewById(R.id.dialButton).performClick();
		Intent call = started();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("*100#", call.getData().getSchemeSpecificPart());
	}

	@Test
	public void digitsShrinkToFitAndGrowBack() {
		// A 23-digit number must lower the text size, but never below
		// dialpad_digits_text_size_min. Going back to one digit must restore the first size within
		// 0.01.
		float normal = mDigits.getTextSize();
		mDigits.setText("12345678901234567890123");
		float small = mDigits.getTextSize();
		assertTrue(small < normal);
		assertTrue(small >= mApp.getResources().getDimensionPixelSize(R.dimen.dialpad_digits_text_size_min));
		mDigits.setText("1");
		assertEquals(normal, mDigits.getTextSize(), 0.01);
	}

	@Test
	public void menuOpensTheOptionDialog() {
		// onKeyUp is called directly with a menu key event. The latest shown dialog is the option
		// dialog, and its call_settings item dismisses it.
		mDialpad.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.call_settings).performClick();
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void addContactOpensDetailOfAKnownNumberOrTheEditorAndMessageOpensSms() {
		// For a number that a contact already has, add-contact opens ContactDetailActivity. Its
		// int "id" extra equals the id that Host.contact returned.
		long id = Host.contact("张三", "13800000001");
		mDigits.setText("13800000001");
		mDialpad.findViewById(R.id.i99_dialpad_add_contact).performClick();
		Intent detail = started();
		assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getIntExtra("id", -1));

		// For a number no contact has, the same button opens the editor with CREATE_ACTION and
		// passes the typed number in the "number" extra.
		mDigits.setText("13800000002");
		mDialpad.findViewById(R.id.i99_dialpad_add_contact).performClick();
		Intent create = started();
		assertEquals(ContactEditorActivity.CREATE_ACTION, create.getAction());
		assertEquals("13800000002", create.getStringExtra("number"));

		// Message with digits opens an smsto: URI for them. With an empty field it opens the named
		// MMS activity instead.
		mDialpad.findViewById(R.id.i99_dialpad_message).performClick();
		assertEquals("smsto:13800000002", started().getData().toString());
		mDigits.setText("");
		mDialpad.findViewById(R.id.i99_dialpad_message).performClick();
		assertEquals("com.peltebex.careoslauncher.mms.ui.ICareMmsMainActivity", started().getComponent().getClassName());
	}
}
