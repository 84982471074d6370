package com.peltebex.careoslauncher.mms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text of a message in a conversation.
 */
public class CareTextView extends TextView {
	public CareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
