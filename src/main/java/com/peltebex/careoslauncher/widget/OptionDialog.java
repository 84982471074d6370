/*
 * Dialog with no title whose option buttons are added at run time into the list_container layout.
 * Each button takes its string resource id as its view id, so callers can find it with getItemById
 * or tell clicks apart by v.getId(). A click on any button first dismisses the dialog, then passes
 * the clicked view to the single listener.
 */
package com.peltebex.careoslauncher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;

/**
 * 选项弹窗: 标题和一列按钮, 每个按钮的id就是它的字符串id
 */
public class OptionDialog extends Dialog implements View.OnClickListener {

	private TextView mTitle;
	private LinearLayout mButtons;
	private OnClickListener mListener;

	public OptionDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.option_dialog);
		mTitle = (TextView) findViewById(R.id.dialog_title);
		mButtons = (LinearLayout) findViewById(R.id.list_container);
	}

	@Override
	public void setTitle(int titleId) {
		mTitle.setText(titleId);
	}

	public Button addButton(int textId) {
		Button button = new Button(getContext());
		// Adding the same text id twice gives two buttons with one id, and getItemById then
		// returns only one of them.
		button.setId(textId);
		button.setText(textId);
		button.setOnClickListener(this);
		mButtons.addView(button, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return button;
	}

	public Button getItemById(int textId) {
		return (Button) mButtons.findViewById(textId);
	}

	public void setOnClickListener(OnClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (mListener != null) {
			mListener.onClick(v);
		}
	}

	public interface OnClickListener {
		void onClick(View v);
	}
}
