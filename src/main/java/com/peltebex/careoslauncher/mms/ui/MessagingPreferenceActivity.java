/*
 * Shows one switch bound to a system setting. The switch starts checked only when the stored value
 * is 1, and each toggle writes 1 or 0 back immediately.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import com.peltebex.careoslauncher.widget.TopBar;
import com.zallavo.downloadprovider.R;

/**
 * Message settings: the switch that lets received messages be read aloud (Settings.System
 * mms_speech_status).
 */
public class MessagingPreferenceActivity extends Activity {
	public static final String MMS_SPEECH_STATUS = "mms_speech_status";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smspreference_activity);
		((TopBar) findViewById(R.id.topbar)).setOnTopBarListener(new TopBar.OnTopBarListener() {
			public void onLeftClick(View v) {
				finish();
			}

			public void onRightClick(View v) {
			}

			public void onTitleClick(View v) {
			}
		});
		CompoundButton speech = (CompoundButton) findViewById(R.id.mms_speech_switch);
		// A missing setting reads as 0, and any value other than 1 shows the switch as off.
		speech.setChecked(Settings.System.getInt(getContentResolver(), MMS_SPEECH_STATUS, 0) == 1);
		speech.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Written on every change, with no separate save step.
				Settings.System.putInt(getContentResolver(), MMS_SPEECH_STATUS, checked ? 1 : 0);
			}
		});
	}
}
