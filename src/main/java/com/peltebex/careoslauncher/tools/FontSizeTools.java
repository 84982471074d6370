/*
 * Measures the line height in pixels that a given text size needs.
 */
package com.peltebex.careoslauncher.tools;

import android.graphics.Paint;

public class FontSizeTools {

	/**
	 * 根据字体大小计算文字的行高
	 * 
	 * @param textSize
	 * @return
	 */
	public static int getFontHeight(int textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Descent minus ascent spans the full glyph box because ascent is negative; it is rounded
		// up, then two pixels of padding are added.
		return (int) (Math.ceil(fm.descent - fm.ascent) + 2);
	}
}
