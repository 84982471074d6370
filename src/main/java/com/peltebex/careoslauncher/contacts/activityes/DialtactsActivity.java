/*
 * Runs a dial pad screen where twelve key buttons feed characters into an EditText by sending it
 * synthetic key-down events, and each key can also be spoken aloud when a system setting equals 1.
 * Text changes switch the delete button, the cursor and the contact button image between an empty
 * and a non-empty look. The dial button or Enter passes the typed text on: numbers in a fixed list
 * get a direct ACTION_CALL, and other non-empty numbers go to CareUtils.doCall. The contact and
 * message buttons share an inner listener that picks a screen from whether the text is empty and
 * whether it matches a stored contact, and a MENU key-up opens a dialog at the bottom of the
 * screen.
 */
package com.peltebex.careoslauncher.contacts.activityes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.contacts.ContactListMultiChoiceActivity;
import com.peltebex.careoslauncher.contacts.I99Font;
import com.peltebex.careoslauncher.contacts.util.I99Utils;
import com.peltebex.careoslauncher.contacts.widget.DialpadImageButton;
import com.peltebex.careoslauncher.speech.LauncherSpeechTools;
import com.peltebex.careoslauncher.tools.CareUtils;
import com.peltebex.careoslauncher.widget.I99ThemeToast;

/**
 * One instance serves as the click, key, long-click, text-change and press listener for the views
 * wired up in init and setupKeypad, so each callback switches on the view id to tell its sources
 * apart.
 */
public class DialtactsActivity extends BasicActivity implements View.OnClickListener,
        View.OnKeyListener, View.OnLongClickListener, TextWatcher, DialpadImageButton.OnPressedListener {

        private static final String TAG = "DialtactsActivity";
        private static final String EMPTY_NUMBER = "";
        private static final int TONE_LENGTH_MS = 100;
        private static final int TONE_DTMF_PLUS = -1;

        LinearLayout mDialtactsFrame;
        private Dialog mOptionDialog;
        private ImageButton mAddContactBu, mSendMessageBu;
        ImageButton mDelete;
        private ImageButton mDialButton;
        private I99OnClickListener mI99OnClickListener;
        /**
         * isEmergencyNumber compares these with String.equals on the whole text, so "112" matches
         * but "112 ", "+112" or "1120" do not, and only a matched number skips CareUtils.doCall.
         */
        private String[] mEmergencyNumber = {"112", "911", "000", "08", "110", "118", "120",
                "119", "122",};
        private LauncherSpeechTools mSpeechTools;
        /**
         * Starts true because the field starts empty; afterTextChanged uses it so the
         * empty-to-non-empty view switch runs once per transition and not on every keystroke.
         */
        private boolean isFirstEmpty = true;
        /**
         * Number of dial pad buttons currently held down, raised on each press and lowered on each
         * release in onPressed.
         */
        private int mDialpadPressCount;
        /**
         * Set in beforeTextChanged from the text as it was just before the edit.
         */
        private boolean mWasEmptyBeforeTextChange;
        EditText mDigits;
        private AutoScaleTextSizeWatcher mAutoScaleTextSizeWatcher;

        @Override
        protected void onCreate(Bundle icicle) {
                super.onCreate(icicle);
                // setContentView has to come before init, since init finds its views in this
                // layout and would get nulls otherwise.
                setContentView(R.layout.i99_dialtacts_activity);

                init();
        }

        /**
         * Looks up the views and registers this activity and the inner listener on them;
         * mAddContactBu is looked up before the delete block because that block sets its image.
         */
        void init() {
                mSpeechTools = new LauncherSpeechTools(this);
                mDialtactsFrame = (LinearLayout) findViewById(R.id.dialtacts_frame);
                mDelete = (ImageButton) findViewById(R.id.deleteButton);
                mAddContactBu = (ImageButton) findViewById(R.id.i99_dialpad_add_contact);

                if (mDelete != null) {
                        mDelete.setOnClickListener(this);
                        mDelete.setOnLongClickListener(this);
                        // Starting state for an empty field: delete hidden and the plain contact
                        // image shown; afterTextChanged reverses both once text appears.
                        mDelete.setVisibility(View.GONE);
                        mAddContactBu.setImageResource(R.drawable.i99_dialpad_contact);
                }

                mDialButton = (ImageButton) findViewById(R.id.dialButton);
                mI99OnClickListener = new I99OnClickListener();
                mSendMessageBu = (ImageButton) findViewById(R.id.i99_dialpad_message);
                mAddContactBu.setOnClickListener(mI99OnClickListener);
                mSendMessageBu.setOnClickListener(mI99OnClickListener);
                mDialButton.setOnClickListener(this);

                /* digits */
                mDigits = (EditText) findViewById(R.id.digits);
                mDigits.setOnClickListener(this);
                mDigits.setOnKeyListener(this);
                mDigits.setOnLongClickListener(this);
                // The activity is added as a watcher before the auto-scale watcher, so on each
                // edit the activity's callbacks run first.
                mDigits.addTextChangedListener(this);
                mAutoScaleTextSizeWatcher = new AutoScaleTextSizeWatcher(mDigits);
                final Resources r = getResources();
                // Passes four pixel sizes read from dimension resources: a minimum text size, the
                // normal text size, a size step and the field width.
                mAutoScaleTextSizeWatcher.setAutoScaleParameters(
                                r.getDimensionPixelSize(R.dimen.dialpad_digits_text_size_min),
                                r.getDimensionPixelSize(R.dimen.dialpad_digits_text_size),
                                r.getDimensionPixelSize(R.dimen.dialpad_digits_text_size_delta),
                                r.getDimensionPixelSize(R.dimen.dialpad_digits_width));
                mDigits.addTextChangedListener(mAutoScaleTextSizeWatcher);
                // The twelve key buttons are searched only inside mDialtactsFrame, so they must be
                // descendants of that view.
                setupKeypad(mDialtactsFrame);
        }

        /**
         * Each id gets a press listener, so a key acts the moment it is pushed down, and a
         * long-click listener that onLongClick answers; every view must exist and be a
         * DialpadImageButton, or the cast or the call fails.
         */
        private void setupKeypad(View fragmentView) {
                // Setup the listeners for the buttons
                final int[] buttonIds = {
                                R.id.one,
                                R.id.two,
                                R.id.three,
                                R.id.four,
                                R.id.five,
                                R.id.six,
                                R.id.seven,
                                R.id.eight,
                                R.id.nine,
                                R.id.zero,
                                R.id.star,
                                R.id.pound,
                };
                for (int id : buttonIds) {
                        ((DialpadImageButton) fragmentView.findViewById(id)).setOnPressedListener(this);
                        fragmentView.findViewById(id).setOnLongClickListener(this);
                }
        }

        /**
         * Only the pressed-down event enters a character; the release only lowers the held-button
         * count.
         */
        public void onPressed(View view, boolean pressed) {
                if (pressed) {
                        switch (view.getId()) {
                                case R.id.one: {
                                        keyPressed(KeyEvent.KEYCODE_1);
                                        break;
                                }
                                case R.id.two: {
                                        keyPressed(KeyEvent.KEYCODE_2);
                                        break;
                                }
                                case R.id.three: {
                                        keyPressed(KeyEvent.KEYCODE_3);
                                        break;
                                }
                                case R.id.four: {
                                        keyPressed(KeyEvent.KEYCODE_4);
                                        break;
                                }
                                case R.id.five: {
                                        keyPressed(KeyEvent.KEYCODE_5);
                                        break;
                                }
                                case R.id.six: {
                                        keyPressed(KeyEvent.KEYCODE_6);
                                        break;
                                }
                                case R.id.seven: {
                                        keyPressed(KeyEvent.KEYCODE_7);
                                        break;
                                }
                                case R.id.eight: {
                                        keyPressed(KeyEvent.KEYCODE_8);
                                        break;
                                }
                                case R.id.nine: {
                                        keyPressed(KeyEvent.KEYCODE_9);
                                        break;
                                }
                                case R.id.star: {
                                        keyPressed(KeyEvent.KEYCODE_STAR);
                                        break;
                                }
                                case R.id.zero: {
                                        keyPressed(KeyEvent.KEYCODE_0);
                                        break;
                                }
                                case R.id.pound: {
                                        keyPressed(KeyEvent.KEYCODE_POUND);
                                        break;
                                }
                                default: {
                                        break;
                                }
                        }
                        // Counted even when the id matched no case, so every press is balanced by
                        // its release.
                        mDialpadPressCount++;
                } else {
                        mDialpadPressCount--;
                        // Clamping at zero keeps the count from going negative if a release
                        // arrives without a matching press.
                        if (mDialpadPressCount < 0) {
                                mDialpadPressCount = 0;
                        } else if (mDialpadPressCount == 0) {
                        }
                }
        }

        /**
         * Speaks the key first, then lets the EditText process a synthetic ACTION_DOWN event, so
         * it inserts the character at the cursor or, for KEYCODE_DEL, removes the one before it;
         * key codes without a case here are not spoken but still reach onKeyDown.
         */
        private void keyPressed(int keyCode) {
                switch (keyCode) {
                        case KeyEvent.KEYCODE_0: {
                                playToneOrSpeech(0);
                                break;
                        }
                        case KeyEvent.KEYCODE_1: {
                                playToneOrSpeech(1);
                                break;
                        }
                        case KeyEvent.KEYCODE_2: {
                                playToneOrSpeech(2);
                                break;
                        }
                        case KeyEvent.KEYCODE_3: {
                                playToneOrSpeech(3);
                                break;
                        }
                        case KeyEvent.KEYCODE_4: {
                                playToneOrSpeech(4);
                                break;
                        }
                        case KeyEvent.KEYCODE_5: {
                                playToneOrSpeech(5);
                                break;
                        }
                        case KeyEvent.KEYCODE_6: {
                                playToneOrSpeech(6);
                                break;
                        }
                        case KeyEvent.KEYCODE_7: {
                                playToneOrSpeech(7);
                                break;
                        }
                        case KeyEvent.KEYCODE_8: {
                                playToneOrSpeech(8);
                                break;
                        }
                        case KeyEvent.KEYCODE_9: {
                                playToneOrSpeech(9);
                                break;
                        }
                        case KeyEvent.KEYCODE_PLUS: {
                                playToneOrSpeech(TONE_DTMF_PLUS);
                                break;
                        }
                        case KeyEvent.KEYCODE_STAR: {
                                // Star is passed as 10 and pound as 11; playToneOrSpeech turns
                                // these codes back into "*" and "#", and plus uses TONE_DTMF_PLUS,
                                // which is -1.
                                playToneOrSpeech(10);
                                break;
                        }
                        case KeyEvent.KEYCODE_POUND: {
                                playToneOrSpeech(11);
                                break;
                        }
                        default: {
                                break;
                        }
                }
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
                mDigits.onKeyDown(keyCode, event);
        }

        /**
         * Produces speech only and plays no tone; when the setting is off it returns without doing
         * anything. For example, 7 is spoken as "7" and 11 as "#".
         */
        public void playToneOrSpeech(int number) {
                final boolean isSpeech = getDialpadSpeechState(this);
                if (isSpeech) {
                        String voiceString = null;
                        if (number == 11) {
                                voiceString = "#";
                        } else if (number == 10) {
                                voiceString = "*";
                        } else if (number == TONE_DTMF_PLUS) {
                                voiceString = "+";
                        } else {
                                voiceString = String.valueOf(number);
                        }
                        mSpeechTools.startSpeech(voiceString, true);
                }
        }

        /**
         * Reads the system setting "dialpad_speech_status", falling back to an integer resource
         * when it is absent; only a value of exactly 1 turns speech on, so 0 or 2 both turn it
         * off.
         */
        public static boolean getDialpadSpeechState(Context ctx) {
                return Settings.System.getInt(ctx.getContentResolver(), "dialpad_speech_status",
                                ctx.getResources().getInteger(R.integer.mms_speech_status)) == 1 ? true
                                : false;
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
                return super.onMenuOpened(featureId, menu);
        }

        /**
         * MENU is handled on key up and consumed; every other key goes to the default handling.
         */
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
                // MENU opens the option dialog
                if (keyCode == KeyEvent.KEYCODE_MENU) {
                        showOptionDialog();
                        return true;
                }
                return super.onKeyUp(keyCode, event);
        }

        /**
         * Builds a new dialog on each call and stores it in mOptionDialog; the dialog's one button
         * dismisses it and clears the field.
         */
        private void showOptionDialog() {
                mOptionDialog = new Dialog(this, R.style.I99DialogStyle);
                View view = LayoutInflater.from(this).inflate(R.layout.i99_dialtact_option_dialog,
                                null);

                TextView title = (TextView) view.findViewById(R.id.title);
                Button callSettings = (Button) view.findViewById(R.id.call_settings);
                callSettings.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                                mOptionDialog.dismiss();
                                mOptionDialog = null;
                        }
                });

                title.setTextSize(I99Font.TITLE);
                callSettings.setTextSize(I99Font.TITLE);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT);
                // Replaces MATCH_PARENT with an explicit pixel width taken from the first element
                // of the array I99Utils.getScreenSize returns.
                lp.width = I99Utils.getScreenSize(this)[0];
                mOptionDialog.addContentView(view, lp);
                mOptionDialog.show();
                Window window = mOptionDialog.getWindow();
                // The window attributes are read again after show() and changed there, so gravity
                // and the animation style are set on the window being shown.
                lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;

                window.setAttributes(lp);
                window.setWindowAnimations(R.style.I99DialogAnim);
        }

        /**
         * The delete button goes through keyPressed with KEYCODE_DEL, which has no speech case, so
         * one click removes one character; clicks on the digits field fall to the default case.
         */
        public void onClick(View view) {
                switch (view.getId()) {
                        case R.id.deleteButton: {
                                keyPressed(KeyEvent.KEYCODE_DEL);
                                break;
                        }
                        case R.id.dialButton: {
                                dialButtonPressed();
                                break;
                        }
                        default: {
                                break;
                        }
                }
        }

        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
                switch (view.getId()) {
                        case R.id.digits: {
                                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                                        dialButtonPressed();
                                        return true;
                                }
                                break;
                        }
                        default: {
                                break;
                        }
                }

                return false;
        }

        public void dialButtonPressed() {
                dialButtonPressedInner(mDigits.getText().toString());
        }

        /**
         * Starts ACTION_CALL with a tel: URI, which places the call with no further step on the
         * dialer screen; Android requires the CALL_PHONE permission for this action.
         */
        private void callEmergencyPhone(String num) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                                Uri.parse("tel:" + num));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
        }

        /**
         * Linear scan with exact equality; a null phone returns false because equals(null) is
         * false for every entry.
         */
        private boolean isEmergencyNumber(String phone) {
                for (int i = 0; i < mEmergencyNumber.length; i++) {
                        if (mEmergencyNumber[i].equals(phone)) {
                                return true;
                        }
                }
                return false;
        }

        /**
         * Picks one of three paths: empty or null text shows a toast, a number from the list is
         * called directly, and anything else goes to CareUtils.doCall.
         */
        protected void dialButtonPressedInner(String number) {
                Log.i("XKV", "number:" + number);
                if (TextUtils.isEmpty(number)) {
                        I99ThemeToast.toast(this, getString(R.string.No_Number_Phone), "l",
                                        Color.parseColor("#FFFFFF"));
                } else if (isEmergencyNumber(number)) {
                        Log.v(TAG, "dialButtonPressedInner,tomas callEmergencyPhone=" + number);
                        callEmergencyPhone(number);
                } else {
                        CareUtils.doCall(this, number);
                }
        }

        /**
         * Returning true consumes the long press, so no click follows it; returning false lets the
         * view's default long-press handling run.
         */
        public boolean onLongClick(View view) {
                final Editable digits = mDigits.getText();
                final int id = view.getId();
                switch (id) {
                        case R.id.digits: {
                                // Shows the cursor and returns false so the EditText still runs
                                // its own long-press handling, such as text selection.
                                mDigits.setCursorVisible(true);
                                return false;
                        }
                        case R.id.deleteButton: {
                                // Clearing the text fires afterTextChanged, which hides the delete
                                // button and restores the empty look; setPressed(false) clears the
                                // button's pressed state after the long press.
                                mDigits.setText("");
                                mDelete.setPressed(false);
                                return true;
                        }
                        case R.id.one: {
                                // Long-pressing 1 is consumed only when the field is empty or
                                // holds exactly "1"; both branches do nothing else.
                                if (isDigitsEmpty() || TextUtils.equals(mDigits.getText(), "1")) {
                                        return true;
                                }
                                return false;
                        }
                        case R.id.zero: {
                                return true;
                        }
                        case R.id.dialButton: {
                                return isDigitsEmpty();
                        }
                        default: {
                                break;
                        }
                }
                return false;
        }

        /**
         * Switches the views between the two looks. For example, typing "5" into an empty field
         * runs the second branch once, typing another "5" changes nothing, and deleting both
         * characters runs the first branch and sets isFirstEmpty to true again.
         */
        public void afterTextChanged(Editable s) {
                if (isDigitsEmpty()) {
                        mDelete.setVisibility(View.GONE);
                        mAddContactBu.setImageResource(R.drawable.i99_dialpad_contact);
                        mDigits.setCursorVisible(false);
                        isFirstEmpty = true;
                } else if (isFirstEmpty) {
                        Log.v(TAG, "afterTextChanged, tomas not isDigitsEmpty");
                        mDigits.setCursorVisible(true);
                        isFirstEmpty = false;
                        mAddContactBu.setImageResource(R.drawable.i99_dialpad_addcontact);
                        mDigits.setVisibility(View.VISIBLE);
                        mDelete.setVisibility(View.VISIBLE);
                }
        }

        /**
         * Records whether the text was empty before the edit, for comparison in onTextChanged.
         */
        public void beforeTextChanged(CharSequence s, int start, int count,
                        int after) {
                mWasEmptyBeforeTextChange = TextUtils.isEmpty(s);
        }

        public void onTextChanged(CharSequence s, int start, int before,
                        int count) {
                if (mWasEmptyBeforeTextChange != TextUtils.isEmpty(s) && this != null) {
                }
        }

        /**
         * Checks the EditText's current length, so it reflects the text as it is at the moment of
         * the call.
         */
        private boolean isDigitsEmpty() {
                return mDigits.length() == 0;
        }

        /**
         * Handles the add-contact and message buttons, reading the typed number at the moment of
         * the click.
         */
        private class I99OnClickListener implements View.OnClickListener {

                @Override
                public void onClick(View v) {
                        String number = mDigits.getText().toString();
                        switch (v.getId()) {
                                case R.id.i99_dialpad_add_contact: {
                                        // With no number typed, opens the contact list with
                                        // LOOK_ACTION.
                                        if (TextUtils.isEmpty(number)) {
                                                Intent intent = new Intent(DialtactsActivity.this,
                                                                ContactListMultiChoiceActivity.class);
                                                intent.setAction(ContactListMultiChoiceActivity.LOOK_ACTION);
                                                startActivity(intent);
                                        } else {
                                                // Looks up a contact for the number and casts the
                                                // result to int; -1 is taken to mean no contact
                                                // matched.
                                                int id = (int) I99Utils.queryContactIdByNum(
                                                                getApplicationContext(), null, number);
                                                if (id != -1) {
                                                        Intent intent = new Intent(
                                                                        DialtactsActivity.this,
                                                                        ContactDetailActivity.class);
                                                        // A matching contact opens its detail screen, with
                                                        // the id sent as an int extra named "id".
                                                        intent.putExtra("id", id);
                                                        startActivity(intent);
                                                } else {
                                                        Intent intent = new Intent(
                                                                        DialtactsActivity.this,
                                                                        ContactEditorActivity.class);
                                                        // With no match, the editor opens with CREATE_ACTION
                                                        // and the typed number in the "number" extra.
                                                        intent.setAction(ContactEditorActivity.CREATE_ACTION);
                                                        intent.putExtra("number", number);
                                                        startActivity(intent);
                                                }
                                        }

                                        break;
                                }
                                case R.id.i99_dialpad_message: {
                                        // With no number typed, opens SMS through
                                        // I99Utils.openSms; otherwise the message goes to the
                                        // typed number.
                                        if (TextUtils.isEmpty(number)) {
                                                I99Utils.openSms(DialtactsActivity.this);
                                        } else {
                                                CareUtils.sendMessage(DialtactsActivity.this, number);
                                        }
                                        break;
                                }
                        }
                }
        }
}
