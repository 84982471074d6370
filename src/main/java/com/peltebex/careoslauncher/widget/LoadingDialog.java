/*
 * Shows the loading_dialog layout in a dialog with no title that the back key cannot cancel, so it
 * stays open until code dismisses it.
 */
package com.peltebex.careoslauncher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.zallavo.downloadprovider.R;

/**
 * 等待进度弹窗
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_dialog);
		setCancelable(false);
	}
}
