/*
 * Reports every pressed-state change of an image button to one optional listener, after the button
 * has updated its own state.
 */
package com.peltebex.careoslauncher.contacts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * 拨号盘按键: 按下和松开时通知监听者
 */
public class DialpadImageButton extends ImageButton {
	public interface OnPressedListener {
		public void onPressed(View view, boolean pressed);
	}

	private OnPressedListener mOnPressedListener;

	public DialpadImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPressedListener(OnPressedListener onPressedListener) {
		mOnPressedListener = onPressedListener;
	}

	@Override
	public void setPressed(boolean pressed) {
		// Calling super first means the listener sees the new state; every call is reported, even
		// when the state is unchanged.
		super.setPressed(pressed);
		if (mOnPressedListener != null) {
			mOnPressedListener.onPressed(this, pressed);
		}
	}
}
