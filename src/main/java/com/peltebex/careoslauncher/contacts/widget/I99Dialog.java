/*
 * An alert dialog whose OK and cancel buttons both just dismiss it by default; the OK button can
 * instead be given a View click listener.
 */
package com.peltebex.careoslauncher.contacts.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zallavo.downloadprovider.R;

/**
 * 提示框：确定和取消按钮默认都关闭对话框；setPositiveButton 换上自己的处理，setNegativeGone 去掉取消。
 */
public class I99Dialog extends AlertDialog {

	private View.OnClickListener mPositiveListener;

	public I99Dialog(Context context) {
		super(context);
		// A button with a null listener is still shown and dismisses the dialog when clicked.
		setButton(BUTTON_POSITIVE, context.getText(R.string.i99_ok), (DialogInterface.OnClickListener) null);
		setButton(BUTTON_NEGATIVE, context.getText(R.string.cancle), (DialogInterface.OnClickListener) null);
	}

	public void setMessage(int messageId) {
		setMessage(getContext().getText(messageId));
	}

	public void setPositiveButton(int textId, View.OnClickListener listener) {
		// The listener is attached in show, once the buttons exist, and it replaces the default
		// dismiss, so it must close the dialog itself; call this before show.
		setButton(BUTTON_POSITIVE, getContext().getText(textId), (DialogInterface.OnClickListener) null);
		mPositiveListener = listener;
	}

	public void setNegativeGone() {
		// A null label hides the button.
		setButton(BUTTON_NEGATIVE, null, (DialogInterface.OnClickListener) null);
	}

	@Override
	public void show() {
		super.show();
		if (mPositiveListener != null) {
			getButton(BUTTON_POSITIVE).setOnClickListener(mPositiveListener);
		}
	}
}
