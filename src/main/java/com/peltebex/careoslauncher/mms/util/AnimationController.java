/*
 * Plays enter and exit animations from XML resources on a view, with an optional start delay.
 * Enter methods make the view visible before the animation starts. Exit methods leave visibility
 * alone until the animation ends. At that point a listener reads the shared mVisible flag, so
 * setVisible must be called before an exit to decide whether the view ends VISIBLE or GONE. Every
 * public slide method goes through baseIn or baseOut, which apply the delay through setEffect.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.zallavo.downloadprovider.R;

public class AnimationController {
	private Context mContext;	
	/**
	 * Read only when an exit animation finishes. It is false by default, so an exit hides the view
	 * with GONE unless setVisible(true) was called.
	 */
	private boolean mVisible;
	
	public AnimationController(Context context){
		mContext = context;
	}
	
	public final int rela1 = 1;
	public final int rela2 = 2;

	/**
	 * Selectors for setEffect. Default keeps whatever interpolator the loaded animation resource
	 * declares.
	 */
	public final int Default = -1;
	public final int Linear = 0;
	public final int Accelerate = 1;
	public final int Decelerate = 2;
	public final int AccelerateDecelerate = 3;
	public final int Bounce = 4;
	public final int Overshoot = 5;
	public final int Anticipate = 6;
	public final int AnticipateOvershoot = 7;

	public void setVisible(boolean flag){
		mVisible = flag;
	}
	public boolean getVisible(){
		return mVisible;
	}
	
	/**
	 * Picks an interpolator by number and sets the start offset in milliseconds. A number matching
	 * no case, like Default, leaves the interpolator unchanged.
	 */
	private void setEffect(Animation animation, int whichEffect, int animDelay){		
		 // 设置各种效果  
        switch (whichEffect) {  
        case Linear:  
            animation.setInterpolator(new LinearInterpolator());//线性  
            break;  
        case Accelerate:  
            animation.setInterpolator(new AccelerateInterpolator());//加速  
            break;  
        case Decelerate:  
            animation.setInterpolator(new DecelerateInterpolator());//开始快，然后减速  
            break;  
        case AccelerateDecelerate:  
            animation.setInterpolator(new AccelerateDecelerateInterpolator());//开始、结束慢，中间快  
            break;  
        case Bounce:  
            animation.setInterpolator(new BounceInterpolator());//最后加入一个反弹的效果  
            break;  
        case Overshoot:  
            animation.setInterpolator(new OvershootInterpolator());//向前甩一定值后再回到原来位置  
            break;  
        case Anticipate:  
            animation.setInterpolator(new AnticipateInterpolator());//向后甩一定值后再回到原来位置  
            break;  
        case AnticipateOvershoot:  
            animation.setInterpolator(new AnticipateOvershootInterpolator());//先向后甩再返回向前甩，再返回弹到原位  
            break;  
        case Default:  
            break;  
        }  
        // Example: an animDelay of 300 makes the animation wait 300 ms after startAnimation before
        // it runs.
        animation.setStartOffset(animDelay);  
	}
	
	private void baseIn(View view, Animation animation, int animDelay){
		setEffect(animation, Default, animDelay);
		// Set before starting so the view is drawn while it animates in.
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
	private void baseOut(View view, Animation animation, int animDelay){
		setEffect(animation, Default, animDelay);		
		// A new listener per call holds the view, so the visibility change lands on the view that
		// animated.
		animation.setAnimationListener(new CareAnimationListener(view));
		view.startAnimation(animation);
	}
	
	public void slideInFromBottom(View view, int animDelay){
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_anim_in);
		baseIn(view, animation, animDelay);
	}
	
	public void slideInFromTop(View view, int animDelay){
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.top_anim_in);
		baseIn(view, animation, animDelay);
	}	
	
	public void slideOutFromTop(View view, int animDelay){
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.top_anim_out);
		baseOut(view, animation, animDelay);
	}
	
	public void slideOutFromBottom(View view, int animDelay){
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_anim_out);
		baseOut(view, animation, animDelay);
	}	

	public void slideOutFromLeft(View view, int animDelay){
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.right_anim_out);
		baseOut(view, animation, animDelay);
	}	
	
	public void slideInFromRight(View view, int animDelay){
		Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.right_anim_in);
		baseIn(view, animation, animDelay);
	}	
	
	/**
	 * Applies the final visibility after an exit. The flag is read at end time, not when the
	 * animation started, so a setVisible call during the animation still counts.
	 */
	private class CareAnimationListener implements Animation.AnimationListener{
		private View view;
		
		public CareAnimationListener(View view){
			this.view = view;
		}
		
		public void onAnimationEnd(Animation animation){			
			if (getVisible())
				view.setVisibility(View.VISIBLE);
			else
				view.setVisibility(View.GONE);
		}
		
		public void onAnimationRepeat(Animation animation){
		}
		
		public void onAnimationStart(Animation animation){
		}
	}
}
