/*
 * Base cursor adapter whose only added state is a scrolling flag that subclasses read in bindView.
 * Its own bindView does nothing and its newView returns null, so subclasses must override both to
 * render rows.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public class CareMessageAdapter extends CursorAdapter {
	
    /**
     * Set by the list owner through setIsScrolling; subclasses skip full binding while it is true.
     */
    protected boolean mIsScrolling = false;

    public CareMessageAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    public CareMessageAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
    }

    public CareMessageAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    public void setIsScrolling(boolean isScrolling) {
        mIsScrolling = isScrolling;
    }

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}
}
