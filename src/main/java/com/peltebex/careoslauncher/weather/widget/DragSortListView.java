/*
 * Tracks one gesture at a time. On the down event it records the row under the finger. The first
 * move past the touch slop turns the gesture into a drag and cancels the list's own handling.
 * Later moves scroll the list near its edges, and the up event reports the start and end rows to
 * the DropListener. The down and move logic runs in both onInterceptTouchEvent and onTouchEvent,
 * so the start row is recorded whether or not a child row consumes the down.
 */
package com.peltebex.careoslauncher.weather.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * ListView whose rows are reordered by dragging them up or down. A finished drag is reported as
 * drop(from, to, true); a plain tap on a row as drop(position, position, false). Near the top or
 * bottom edge the list scrolls at the speed the DragScrollProfile gives.
 */
public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to, boolean isTouchMove);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	public interface DragScrollProfile {
		/**
		 * @param w how far into the edge region the touch is, 0..1
		 * @param t milliseconds since the last scroll step
		 * @return scroll speed in pixels per millisecond
		 */
		float getSpeed(float w, long t);
	}

	/** Share of the list height at the top and at the bottom where a drag scrolls the list. */
	private static final float DRAG_SCROLL_REGION = 0.3f;

	private DropListener mDropListener;
	private DragScrollProfile mScrollProfile;
	private final int mTouchSlop;
	private int mDownY;
	private int mDragFrom = INVALID_POSITION;
	private boolean mDragging;
	private long mLastScrollTime;

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	public void setDragScrollProfile(DragScrollProfile profile) {
		mScrollProfile = profile;
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		if (mDropListener != null) {
			mDropListener.drop(position, position, false);
		}
		return super.performItemClick(view, position, id);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownY = (int) ev.getY();
			mDragFrom = pointToPosition((int) ev.getX(), mDownY);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Needs a listener and a down that landed on a row. Once mDragging is set, it stays true until
	 * up or cancel, so later moves skip the slop test and keep returning true.
	 */
	private boolean startDrag(MotionEvent ev) {
		if (!mDragging && mDropListener != null && mDragFrom != INVALID_POSITION
				&& Math.abs(ev.getY() - mDownY) > mTouchSlop) {
			mDragging = true;
			mLastScrollTime = SystemClock.uptimeMillis();
			// Ends the list's own tap, long press and scroll for this gesture.
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = (int) ev.getY();
			mDragFrom = pointToPosition((int) ev.getX(), mDownY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (startDrag(ev)) {
				dragScroll((int) ev.getY());
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				mDragging = false;
				// The target comes from dropPosition, so releasing above or below the rows still
				// yields a visible row's index.
				mDropListener.drop(mDragFrom, dropPosition((int) ev.getX(), (int) ev.getY()), true);
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mDragging) {
				mDragging = false;
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** The row under the finger; above the first or below the last row, that end's row. */
	private int dropPosition(int x, int y) {
		int pos = pointToPosition(x, y);
		if (pos == INVALID_POSITION) {
			pos = y < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
		}
		return pos;
	}

	private void dragScroll(int y) {
		long now = SystemClock.uptimeMillis();
		// The time is updated even when no scroll happens, so the next step's t covers only the
		// time since this move, not since the drag began.
		long t = now - mLastScrollTime;
		mLastScrollTime = now;
		float region = getHeight() * DRAG_SCROLL_REGION;
		if (mScrollProfile == null || region <= 0) {
			return;
		}
		float w;
		int dir;
		if (y < region) {
			// For example, a height of 1000 gives a region of 300. At y = 60, w is 0.8 upward; at
			// y = 940, w is 0.8 downward; any y between 300 and 700 does not scroll.
			w = (region - y) / region;
			dir = -1;
		} else if (y > getHeight() - region) {
			w = (y - (getHeight() - region)) / region;
			dir = 1;
		} else {
			return;
		}
		// Speed in pixels per millisecond times elapsed milliseconds gives pixels. The int cast
		// truncates, so a slow speed over a short interval rounds to 0 and that step does not
		// scroll. w is capped at 1 because the finger can move outside the view while dragging.
		int dy = (int) (mScrollProfile.getSpeed(Math.min(1f, w), t) * t);
		if (dy != 0) {
			scrollListBy(dir * dy);
		}
	}
}
