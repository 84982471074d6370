/*
 * Static pass-throughs to newer platform calls: the animation frame delay from ValueAnimator, and
 * a View's layer type getter and setter. Lint's new-API warning is suppressed on each.
 */
package com.peltebex.careoslauncher.weather.android;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.view.View;

class ViewCompatHC {

    @SuppressLint("NewApi")
	static long getFrameTime() {
        return ValueAnimator.getFrameDelay();
    }
    
    @SuppressLint("NewApi")
	public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
    
    @SuppressLint("NewApi")
	public static int getLayerType(View view) {
        return view.getLayerType();
    }
    
}
