/*
 * Keeps the text on one line. Whenever the text or the width changes, it shrinks the font from the
 * size set at construction, 1 pixel at a time. It stops when the text fits the width inside the
 * padding or when the size reaches 8 pixels.
 */
package com.peltebex.careoslauncher.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 单行文字过长时缩小字号, 使其放得下控件的宽度.
 */
public class AutoAjustSizeTextView extends TextView {

	private float mMaxTextSize;
	private static final float MIN_TEXT_SIZE = 8;

	public AutoAjustSizeTextView(Context context) {
		this(context, null);
	}

	public AutoAjustSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine();
		mMaxTextSize = getTextSize();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		fitText(getWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitText(w);
	}

	private void fitText(int width) {
		int avail = width - getPaddingLeft() - getPaddingRight();
		if (avail <= 0 || mMaxTextSize == 0) {
			return;
		}
		// Measures with a copy of the paint, so the trial sizes never touch the view's own paint
		// before the final size is applied.
		Paint paint = new Paint(getPaint());
		float size = mMaxTextSize;
		paint.setTextSize(size);
		String text = getText().toString();
		while (size > MIN_TEXT_SIZE && paint.measureText(text) > avail) {
			size -= 1;
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
