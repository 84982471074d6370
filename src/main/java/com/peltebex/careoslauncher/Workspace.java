package com.peltebex.careoslauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.peltebex.careoslauncher.widget.Indicator;
import com.zallavo.downloadprovider.R;

/**
 * 横向分页的桌面，每页一个 CellLayoutChildLayout，左右滑动翻页。
 */
public class Workspace extends ViewGroup {
	private Scroller mScroller;
	private int mCurrentScreen;
	private float mDownX;
	private float mLastX;
	private int mTouchSlop;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childHeight = height - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(
					MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, getPaddingTop(), (i + 1) * width,
					getPaddingTop() + child.getMeasuredHeight());
		}
		scrollTo(mCurrentScreen * width, 0);
		updateIndicator();
	}

	public int getCurrentScreen() {
		return mCurrentScreen;
	}

	public void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		mCurrentScreen = screen;
		int dx = screen * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		invalidate();
		updateIndicator();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	/** DragLayer 以 R.anim.activity_scale_in 为指示点的 id */
	private void updateIndicator() {
		View indicator = getRootView().findViewById(R.anim.activity_scale_in);
		if (indicator instanceof Indicator) {
			((Indicator) indicator).setPage(getChildCount(), mCurrentScreen);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mLastX = ev.getX();
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (mLastX - ev.getX()), 0);
			mLastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - mDownX;
			if (dx < -getWidth() / 4) {
				snapToScreen(mCurrentScreen + 1);
			} else if (dx > getWidth() / 4) {
				snapToScreen(mCurrentScreen - 1);
			} else {
				snapToScreen(mCurrentScreen);
			}
			break;
		}
		return true;
	}
}
