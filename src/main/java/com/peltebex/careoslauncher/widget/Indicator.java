/*
 * Draws mCount dots in a row and requests a width of two view heights per dot. setPage asks for a
 * new layout only when the count changes, and it always redraws so the highlight moves.
 */
package com.peltebex.careoslauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 桌面分页指示点：当前页深灰，其余浅灰。
 */
public class Indicator extends View {
	private int mCount;
	private int mCurrent;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Indicator(Context context) {
		super(context);
	}

	public void setPage(int count, int current) {
		if (mCount != count) {
			mCount = count;
			requestLayout();
		}
		mCurrent = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(resolveSize(mCount * height * 2, widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int size = getHeight();
		for (int i = 0; i < mCount; i++) {
			mPaint.setColor(i == mCurrent ? 0xFF455A64 : 0xFFB0BEC5);
			// Dot i is centred at height × (2i + 1). For example, a height of 12 puts dots at 12,
			// 36 and 60, each with radius 4.
			canvas.drawCircle(size * (2 * i + 1), size / 2f, size / 3f, mPaint);
		}
	}
}
