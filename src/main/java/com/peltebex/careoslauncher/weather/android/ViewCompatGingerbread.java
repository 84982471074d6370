/*
 * Static pass-throughs to a View's over-scroll mode getter and setter, with the lint new-API
 * warning suppressed.
 */
package com.peltebex.careoslauncher.weather.android;

import android.annotation.SuppressLint;
import android.view.View;

class ViewCompatGingerbread {

    @SuppressLint("NewApi")
	public static int getOverScrollMode(View v) {
        return v.getOverScrollMode();
    }

    @SuppressLint("NewApi")
	public static void setOverScrollMode(View v, int mode) {
        v.setOverScrollMode(mode);
    }

}
