/*
 * Draws a disc filled with a sweep gradient over a fixed hue sequence. On every touch event it
 * turns the angle from the view centre into a colour for the listener. The gradient is rebuilt in
 * onSizeChanged, so its centre follows the view's size. The picked colour is computed by colorAt
 * rather than read from the screen.
 */
package com.peltebex.careoslauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 色环：按触点的角度取色，通知 OnColorChangedListener。
 */
public class ColorPickView extends View {
	private static final int[] COLORS = { Color.RED, Color.MAGENTA, Color.BLUE,
			Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED };
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnColorChangedListener mListener;

	public interface OnColorChangedListener {
		void onColorChange(int colorId);
	}

	public ColorPickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		mPaint.setShader(new SweepGradient(w / 2f, h / 2f, COLORS, null));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, Math.min(cx, cy), mPaint);
	}

	/** 角度 0..1 在色表中线性插值 */
	static int colorAt(float unit) {
		// For example, 7 colours give 6 segments, and unit 0.25 gives p = 1.5, so i = 1 and f =
		// 0.5, halfway between the second and third colours. i is capped at 5, so unit 1 uses the
		// last segment with f = 1 instead of reading past the array.
		float p = unit * (COLORS.length - 1);
		int i = Math.min((int) p, COLORS.length - 2);
		float f = p - i;
		int c0 = COLORS[i];
		int c1 = COLORS[i + 1];
		return Color.rgb(
				Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * f),
				Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * f),
				Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * f));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		double angle = Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f);
		float unit = (float) (angle / (2 * Math.PI));
		// atan2 returns a value from -π to π. Adding 1 moves negative angles, which are points
		// above the centre on screen, into the 0..1 range.
		if (unit < 0) {
			unit += 1;
		}
		if (mListener != null) {
			mListener.onColorChange(colorAt(unit));
		}
		return true;
	}
}
