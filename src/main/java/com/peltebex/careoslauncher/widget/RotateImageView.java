/*
 * Spins the image endlessly about its centre, one linear turn per second. startAnim replaces any
 * running rotation with a new one. stopAnim clears the rotation and leaves the view unrotated.
 */
package com.peltebex.careoslauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 刷新图标: startAnim 开始不停旋转, stopAnim 停止.
 */
public class RotateImageView extends ImageView {

	public RotateImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAnim() {
		RotateAnimation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(1000);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		startAnimation(anim);
	}

	public void stopAnim() {
		clearAnimation();
	}
}
