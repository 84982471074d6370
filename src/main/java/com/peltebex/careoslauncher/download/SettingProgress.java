/*
 * A ProgressBar built with the platform's horizontal style attribute as its default, so it draws
 * as a horizontal bar when declared in a layout.
 */
package com.peltebex.careoslauncher.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 下载界面的横向进度条（0-100）
 */
public class SettingProgress extends ProgressBar {
	public SettingProgress(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
