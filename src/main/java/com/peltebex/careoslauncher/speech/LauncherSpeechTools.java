package com.peltebex.careoslauncher.speech;

import android.content.Context;

/**
 * 桌面、拨号盘用的朗读：只在朗读开关打开时读出文字。
 */
public class LauncherSpeechTools extends SpeechTools {

	public LauncherSpeechTools(Context context) {
		super(context);
	}

	public void startSpeech(String speech, boolean enabled) {
		if (enabled) {
			startSpeech(speech);
		}
	}
}
