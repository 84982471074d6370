/*
 * Lays two plain views over the activity's window so a background can show behind translucent
 * system bars. One sits at the top with the status bar's height, the other at the bottom with the
 * navigation bar's height. Both start hidden; the enable setters show them and record whether they
 * are on. setTintDrawable then paints only the enabled ones, so the setters must run before it.
 */
package com.peltebex.careoslauncher.basic.theme;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 给半透明的状态栏、导航栏垫一层着色视图。
 */
public class SystemBarTintManager {

	private View mStatusBarTintView;
	private View mNavBarTintView;
	private boolean mStatusBarTintEnabled;
	private boolean mNavBarTintEnabled;

	public SystemBarTintManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		// Heights come from the platform's own dimension resources; a name that is not found gives
		// height 0, and that tint view takes no space.
		int statusHeight = getDimen(activity, "status_bar_height");
		int navHeight = getDimen(activity, "navigation_bar_height");

		mStatusBarTintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, statusHeight, Gravity.TOP);
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		decorView.addView(mStatusBarTintView);

		mNavBarTintView = new View(activity);
		params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, navHeight, Gravity.BOTTOM);
		mNavBarTintView.setLayoutParams(params);
		mNavBarTintView.setVisibility(View.GONE);
		decorView.addView(mNavBarTintView);
	}

	private static int getDimen(Activity activity, String name) {
		int id = activity.getResources().getIdentifier(name, "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintEnabled = enabled;
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/** 没有虚拟导航栏的设备不垫导航栏 */
	public void setNavigationBarTintEnabled(boolean enabled) {
		int id = mNavBarTintView.getResources().getIdentifier(
				"config_showNavigationBar", "bool", "android");
		// The request is forced to false when the platform's config_showNavigationBar flag is
		// absent or false, so enabling it then leaves the view hidden.
		enabled &= id != 0 && mNavBarTintView.getResources().getBoolean(id);
		mNavBarTintEnabled = enabled;
		mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/** 两条栏用同一张背景 */
	public void setTintDrawable(int res) {
		if (mStatusBarTintEnabled) {
			mStatusBarTintView.setBackgroundResource(res);
		}
		if (mNavBarTintEnabled) {
			mNavBarTintView.setBackgroundResource(res);
		}
	}
}
