/*
 * Draws the letters A to Z and "#" stacked evenly down the view and maps touch height to a letter.
 * When the finger reaches a new letter, it tells the listener and shows the letter in the optional
 * text view. On release, it clears the highlight and hides that view. choose holds the highlighted
 * index, with -1 for none.
 */
package com.peltebex.careoslauncher.contacts.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母条: 手指按到的字母报给监听者, 并在中间的对话框里显示
 */
public class SideBar extends View {
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	private int choose = -1;
	private Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets an equal band: 540 pixels over 27 letters gives 20 pixels and a text
		// size of 16, with each baseline at the bottom of its band.
		int singleHeight = getHeight() / LETTERS.length;
		paint.setAntiAlias(true);
		paint.setTextSize(singleHeight * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
			float x = getWidth() / 2 - paint.measureText(LETTERS[i]) / 2;
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1), paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Touch height maps the same way: y 95 in a 540-pixel view gives 95 / 540 * 27 = 4.75, so
		// index 4, "E". Indices outside 0..26, such as from touches below the view, are ignored.
		final int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else if (c != choose && c >= 0 && c < LETTERS.length) {
			if (onTouchingLetterChangedListener != null) {
				onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
			}
			if (mTextDialog != null) {
				mTextDialog.setText(LETTERS[c]);
				mTextDialog.setVisibility(View.VISIBLE);
			}
			choose = c;
		}
		invalidate();
		// Consumes every touch so the view keeps getting the move events of the gesture.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		onTouchingLetterChangedListener = listener;
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}
}
