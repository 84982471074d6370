/*
 * Inflates the topbar layout into itself and exposes the title text, an optional subtitle, and a
 * listener for taps on the left button, right button and title. Clicks are wired only when
 * setOnTopBarListener is called, so before that the buttons and title do not report taps. onClick
 * routes by view id, and any view that is not one of the two buttons counts as the title.
 */
package com.peltebex.careoslauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;

/**
 * 顶部标题栏: 左按钮(返回)、标题和副标题、右按钮(选项)
 */
public class TopBar extends LinearLayout implements View.OnClickListener {

	private TextView mTitle;
	private TextView mSubTitle;
	private OnTopBarListener mListener;

	public TopBar(Context context) {
		this(context, null);
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.topbar, this, true);
		mTitle = (TextView) findViewById(R.id.topBar_Top_Title);
		mSubTitle = (TextView) findViewById(R.id.topBar_Bottom_Title);
	}

	public void setText(CharSequence text) {
		mTitle.setText(text);
	}

	public void setText(int resId) {
		mTitle.setText(resId);
	}

	public void setSubText(CharSequence text) {
		mSubTitle.setText(text);
		// Setting subtitle text always makes the subtitle visible, even if it was hidden earlier
		// with setSubTitleVisible(false).
		mSubTitle.setVisibility(VISIBLE);
	}

	public void setSubTitleVisible(boolean visible) {
		mSubTitle.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setOnTopBarListener(OnTopBarListener listener) {
		mListener = listener;
		findViewById(R.id.topBar_Left_ImageButton).setOnClickListener(this);
		findViewById(R.id.topBar_Right_ImageButton).setOnClickListener(this);
		mTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mListener == null) {
			return;
		}
		if (v.getId() == R.id.topBar_Left_ImageButton) {
			mListener.onLeftClick(v);
		} else if (v.getId() == R.id.topBar_Right_ImageButton) {
			mListener.onRightClick(v);
		} else {
			mListener.onTitleClick(v);
		}
	}

	public interface OnTopBarListener {
		void onLeftClick(View v);

		void onRightClick(View v);

		void onTitleClick(View v);
	}
}
