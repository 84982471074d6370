/*
 * Adds a clear icon at the right end of an EditText that shows only while there is text and clears
 * the text when tapped. The field listens to its own text changes to toggle the icon, and detects
 * taps on it by touch position.
 */
package com.peltebex.careoslauncher.contacts.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zallavo.downloadprovider.R;

/**
 * 带清除图标的输入框: 有文字时右边显示清除图标, 点它清空文字
 */
public class ClearEditText extends EditText implements TextWatcher {
	private Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Uses a right drawable set in XML if there is one, otherwise a built-in one; bounds must
		// be set because setCompoundDrawables draws drawables at their bounds.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.ic_search_box_clear);
		}
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		return super.onTouchEvent(event);
	}

	public void setClearIconVisible(boolean visible) {
		Drawable[] d = getCompoundDrawables();
		setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
