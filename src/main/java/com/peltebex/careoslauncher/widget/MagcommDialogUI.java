/*
 * AlertDialog with resource-id overloads. setMessage and setPositiveButton look up the text
 * through the dialog's context and pass it to the standard CharSequence setters.
 */
package com.peltebex.careoslauncher.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 带标题、提示和确定按钮的确认框；theme 为 AlertDialog 的主题值。
 */
public class MagcommDialogUI extends AlertDialog {

	public MagcommDialogUI(Context context, int theme) {
		super(context, theme);
	}

	public void setMessage(int messageId) {
		setMessage(getContext().getText(messageId));
	}

	public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, getContext().getText(textId), listener);
	}
}
