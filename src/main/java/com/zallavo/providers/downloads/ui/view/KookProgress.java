/*
 * Adds nothing to SettingProgress beyond the (Context, AttributeSet) constructor that layout
 * inflation calls, so it can be named in XML layouts.
 */
package com.zallavo.providers.downloads.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.peltebex.careoslauncher.download.SettingProgress;

/**
 * 下载界面的横向进度条（0-100），等待中时不确定
 */
public class KookProgress extends SettingProgress {
	public KookProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
