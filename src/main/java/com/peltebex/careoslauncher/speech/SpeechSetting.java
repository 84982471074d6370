package com.peltebex.careoslauncher.speech;

import android.app.ListActivity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.zallavo.downloadprovider.R;

import java.util.Arrays;

/**
 * 语音设置：选一个发音人，用 SpeechTools.setSpeaker 存起来，之后的朗读都用它；
 * 两个开关决定桌面与拨号盘是否朗读（Settings.System launcher_speech_status、dialpad_speech_status，1/0）。
 */
public class SpeechSetting extends ListActivity {

	static final String[] SPEAKERS = { SpeechTools.SPEAKER_DEFAULT, SpeechTools.SPEAKER_HE_NAN,
			SpeechTools.SPEAKER_SI_CHUAN, SpeechTools.SPEAKER_YUE_YU, SpeechTools.SPEAKER_DONG_BEI,
			SpeechTools.SPEAKER_HU_NAN };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speech_setting);
		bindSwitch(R.id.launcher_speech_switch, "launcher_speech_status");
		bindSwitch(R.id.dialpad_speech_switch, "dialpad_speech_status");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
				getResources().getStringArray(R.array.speech_speakers)));
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		int current = Arrays.asList(SPEAKERS).indexOf(
				Settings.System.getString(getContentResolver(), SpeechTools.SPEAKER_KEY));
		getListView().setItemChecked(Math.max(current, 0), true);
	}

	private void bindSwitch(int id, final String key) {
		CompoundButton button = (CompoundButton) findViewById(id);
		button.setChecked(Settings.System.getInt(getContentResolver(), key, 0) == 1);
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean checked) {
				Settings.System.putInt(getContentResolver(), key, checked ? 1 : 0);
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		SpeechTools.setSpeaker(this, SPEAKERS[position]);
	}
}
