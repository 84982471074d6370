package com.peltebex.careoslauncher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.peltebex.careoslauncher.basic.theme.ThemeManager;
import com.peltebex.careoslauncher.tools.DensityUtil;
import com.peltebex.careoslauncher.widget.Indicator;
import com.zallavo.downloadprovider.R;

public class DragLayer extends RelativeLayout {
	private String TAG = "DragLayer";
	private Launcher mLauncher;
	boolean isDrag = false;
	private Workspace mWorkspace;
	Hotseat mHotseat;
	int mBackgroundRes = 0;
	private Context mContext;
	private RelativeLayout mBottomLayout;
	private MagcommUnreadView mUnreadPhoneView;
	private MagcommUnreadView mUnreadMmsView;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
	}

	public void setup(Launcher launcher) {
		mLauncher = launcher;
	}

	@SuppressLint("NewApi")
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (mContext == null) {
			mContext = getContext();
		}

		initWorkspace();
		initIndicatorHotseat();

		setBackgroundInMode();

		setHotseatIcon();
		setHotseatBackground();
	}

	public void initWorkspace() {
		if (mWorkspace != null) {
			for (int i = 0; i < mWorkspace.getChildCount(); i++) {
				View view = mWorkspace.getChildAt(i);
				mWorkspace.removeView(view);
			}
			mWorkspace = null;
		}
		mWorkspace = new Workspace(mContext, null);
		RelativeLayout.LayoutParams workparams = null;
		if (ThemeManager.getInstance().getCurrentThemeType(getContext()) == ThemeManager.THEME_CLASSICAL) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

			workparams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (dm.heightPixels
							- getStatusBarHeight() - 0)
							* 3 / 4);

		} else {
			workparams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mWorkspace.setPadding(mWorkspace.getPaddingLeft(),
					mWorkspace.getPaddingTop(), mWorkspace.getPaddingRight(),
					DensityUtil.dip2px(mContext, 102));
		}
		workparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mWorkspace.setLayoutParams(workparams);
		mWorkspace.setId(R.anim.activity_scale_out);
		addView(mWorkspace);
	}

	public Workspace getWorkspace() {
		return mWorkspace;
	}

	public void initIndicatorHotseat() {
		if (mBottomLayout != null) {
			for (int i = 0; i < mBottomLayout.getChildCount(); i++) {
				View view = mBottomLayout.getChildAt(i);
				mBottomLayout.removeView(view);
			}
			mBottomLayout = null;
		}
		RelativeLayout.LayoutParams params = null;
		if (ThemeManager.getInstance().getCurrentThemeType(getContext()) == ThemeManager.THEME_CLASSICAL) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay()
					.getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,

					(dm.heightPixels
					- getStatusBarHeight() - 0)
							/ 4);

		} else {
			params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					DensityUtil.dip2px(mContext, 102));
		}
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mBottomLayout = new RelativeLayout(mContext);

		mBottomLayout.setLayoutParams(params);
		RelativeLayout.LayoutParams hpparams = null;
		hpparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		hpparams.topMargin = DensityUtil.dip2px(mContext, 0.5f);
		if (ThemeManager.getInstance().getCurrentThemeType(getContext()) == ThemeManager.THEME_CLASSICAL) {
			hpparams.topMargin = DensityUtil.dip2px(mContext, 2);
		} else {
			hpparams.addRule(RelativeLayout.BELOW, R.anim.activity_scale_in);
		}
		hpparams.bottomMargin = DensityUtil.dip2px(mContext, 0.5f);
		hpparams.rightMargin = DensityUtil.dip2px(mContext, 0.5f);
		hpparams.leftMargin = DensityUtil.dip2px(mContext, 0.5f);

		mHotseat = new Hotseat(mContext);
		mHotseat.setLayoutParams(hpparams);

		mBottomLayout.addView(mHotseat);

		RelativeLayout.LayoutParams indicatorparams = null;
		indicatorparams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				DensityUtil.dip2px(mContext, 12));
		Indicator indicator = new Indicator(mContext);
		indicator.setId(R.anim.activity_scale_in);
		indicator.setLayoutParams(indicatorparams);
		indicatorparams.topMargin = DensityUtil.dip2px(mContext, 6);
		mBottomLayout.addView(indicator);

		Drawable circleDrawable = mContext.getResources().getDrawable(
				R.drawable.magcomm_nub);
		mUnreadPhoneView = new MagcommUnreadView(mContext);
		mUnreadMmsView = new MagcommUnreadView(mContext);
		mUnreadPhoneView.setImageDrawable(circleDrawable);
		mUnreadMmsView.setImageDrawable(circleDrawable);

		RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		phoneParams.width = phoneParams.height = DensityUtil
				.dip2px(mContext, 26);
		RelativeLayout.LayoutParams mmsParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		mmsParams.width = mmsParams.height = DensityUtil.dip2px(mContext, 26);
		if (ThemeManager.getInstance().getCurrentThemeType(getContext()) == ThemeManager.THEME_CLASSICAL) {
			phoneParams.setMargins(135, 80, 30, 50);
			mmsParams.setMargins(390, 80, 30, 50);
		} else {

			mmsParams.setMargins(DensityUtil.dip2px(mContext, 80),
					DensityUtil.dip2px(mContext, 40),
					DensityUtil.dip2px(mContext, 0),
					DensityUtil.dip2px(mContext, 0));
			phoneParams.setMargins(DensityUtil.dip2px(mContext, 175),
					DensityUtil.dip2px(mContext, 40),
					DensityUtil.dip2px(mContext, 0),
					DensityUtil.dip2px(mContext, 0));
			Log.i("taylorLauncher",
					"DragLayer.java draw UnreadPhoneView UnreadMmsView");
		}
		mUnreadPhoneView.setLayoutParams(phoneParams);
		mUnreadMmsView.setLayoutParams(mmsParams);

		mBottomLayout.addView(mUnreadPhoneView);
		mBottomLayout.addView(mUnreadMmsView);
		addView(mBottomLayout);
	}

	public void refreshPhoneState(int nMissCallNumber) {
		if (nMissCallNumber > 0 && mHotseat.findViewWithTag("com.peltebex.careoslauncher/com.peltebex.careoslauncher.contacts.CallLogActivity") != null) {
			mUnreadPhoneView.setVisibility(View.VISIBLE);
			mUnreadPhoneView.setNumber(nMissCallNumber);
		} else {
			mUnreadPhoneView.setVisibility(View.GONE);
		}
	}

	public void refreshMmsState(int nUnreadMmsNumber) {
		if (nUnreadMmsNumber > 0 && mHotseat.findViewWithTag("com.android.mms/com.android.mms.ui.ConversationList") != null) {
			mUnreadMmsView.setNumber(nUnreadMmsNumber);
			mUnreadMmsView.setVisibility(View.VISIBLE);
		} else {
			mUnreadMmsView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int childCount = getChildCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		if (heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		Log.i(TAG, "         width" + width);
		final int height = MeasureSpec.getSize(heightMeasureSpec);
		Log.i(TAG, "          height" + height);

		final int titleBarHeight = height - getStatusBarHeight();

	}

	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	@SuppressLint("NewApi")
	public void themeChange() {

		removeAllViewsInLayout();
		setHotseatBackground();
		if (mBottomLayout != null) {
			removeView(mBottomLayout);
			mBottomLayout = null;
		}
		if (mWorkspace != null) {
			removeView(mWorkspace);
			mWorkspace = null;
		}
		initWorkspace();
		initIndicatorHotseat();
		setHotseatIcon();
		setHotseatBackground();
		setBackgroundInMode();
	}

	public void setBackgroundInMode() {

		if (ThemeManager.getInstance().getCurrentThemeType(getContext()) == ThemeManager.THEME_CLASSICAL) {
			DragLayer.this.setBackgroundColor(Color.parseColor("#7c8d1e"));

		} else {
			mBackgroundRes = Settings.System.getInt(
					this.mContext.getContentResolver(), "launcher_backgroud",
					Color.parseColor(this.mContext.getResources().getString(R.string.launcher_background)));
			DragLayer.this.setBackgroundColor(mBackgroundRes);

		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 根据当前模式 设置底部应用的图标
	 */
	public void setHotseatIcon() {
		if ((ModeManager.getInstance().getCurrentMode() == ModeManager.MODE_SIMPLE)
				|| (ModeManager.getInstance().getCurrentMode() == ModeManager.MODE_MINIMALIST)) {
			if (ThemeManager.getInstance().getCurrentThemeType(getContext()) == ThemeManager.THEME_CLASSICAL) {
				mHotseat.setHotseatItem("com.peltebex.careoslauncher/com.peltebex.careoslauncher.contacts.CallLogActivity");
				mHotseat.setHotseatItem("com.android.mms/com.android.mms.ui.ConversationList");
				mHotseat.setHotseatItem("com.android.gallery3d/com.android.camera.CameraLauncher");
			} else {
				mHotseat.setHotseatItem("com.android.mms/com.android.mms.ui.ConversationList");
				mHotseat.setHotseatItem("com.peltebex.careoslauncher/com.peltebex.careoslauncher.contacts.CallLogActivity");
				mHotseat.setHotseatItem("com.android.gallery3d/com.android.camera.CameraLauncher");
			}

		}

	}

	public void setHotseatBackground() {
		if (ThemeManager.getInstance().getCurrentThemeType(getContext()) == ThemeManager.THEME_CLASSICAL) {
			mHotseat.setBackgroundResource(R.drawable.classical_hotseat);
		} else if ((ModeManager.getInstance().getCurrentMode() == ModeManager.MODE_SIMPLE)
				|| (ModeManager.getInstance().getCurrentMode() == ModeManager.MODE_MINIMALIST)) {
			mHotseat.setBackgroundResource(R.drawable.bg_cell_100);

		} else {
			mHotseat.setBackgroundResource(R.drawable.klt_bg_cell_00);
		}

	}

}
