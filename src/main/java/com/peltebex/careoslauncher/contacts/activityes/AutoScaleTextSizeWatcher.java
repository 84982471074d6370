/*
 * After each edit, resizes an EditText's text so its width fits a given pixel width, measuring
 * with its own Paint. setAutoScaleParameters must be called before the text changes; until then
 * all four values are 0.
 */
package com.peltebex.careoslauncher.contacts.activityes;

import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * 拨号号码变长时按步长缩小字号直到放得下(不小于最小字号), 变短时再放大(不超过正常字号)
 */
public class AutoScaleTextSizeWatcher implements TextWatcher {
	private final EditText mEditText;
	private final Paint mPaint = new Paint();
	private int mMinTextSize;
	private int mMaxTextSize;
	private int mDeltaTextSize;
	private int mDigitsWidth;

	public AutoScaleTextSizeWatcher(EditText editText) {
		mEditText = editText;
	}

	/** 单位都是像素 */
	public void setAutoScaleParameters(int minTextSize, int maxTextSize, int deltaTextSize, int digitsWidth) {
		mMinTextSize = minTextSize;
		mMaxTextSize = maxTextSize;
		mDeltaTextSize = deltaTextSize;
		mDigitsWidth = digitsWidth;
	}

	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Each pass restarts from the maximum, so shortening the text grows it back. With max 40,
		// step 4, min 20 and a width of 250, text measuring 300 at size 40 measures about 270 at
		// 36 and 240 at 32, so 32 is used.
		int size = mMaxTextSize;
		mPaint.setTextSize(size);
		while (size - mDeltaTextSize >= mMinTextSize && mPaint.measureText(text) > mDigitsWidth) {
			size -= mDeltaTextSize;
			mPaint.setTextSize(size);
		}
		if (mEditText.getTextSize() != size) {
			mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
