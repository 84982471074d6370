/*
 * Wraps Toast. makeText shows the toast immediately and returns it. toast uses the long duration
 * only for the exact string "l". It recolours the text only when the toast has a view containing a
 * TextView with the message id; otherwise the colour is skipped.
 */
package com.peltebex.careoslauncher.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 应用统一的提示：makeText 直接显示，toast 可指定时长("l" 为长)和文字颜色。
 */
public class I99ThemeToast {

	public static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();
		return toast;
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getText(resId), duration);
	}

	public static void toast(Context context, String text, String length, int color) {
		Toast toast = Toast.makeText(context, text,
				"l".equals(length) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		View view = toast.getView();
		TextView message = view == null ? null : (TextView) view.findViewById(android.R.id.message);
		if (message != null) {
			message.setTextColor(color);
		}
		toast.show();
	}
}
