package com.peltebex.careoslauncher.weather.android;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Pager bundled with the weather screens: lays its adapter's pages side by side, keeps the
 * current page and one page on each side instantiated, and pages by dragging or flinging.
 */
public class ViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	private static final int MIN_FLING_VELOCITY = 400; // dips

	static class ItemInfo {
		Object object;
		int position;
	}

	private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
	private PagerAdapter mAdapter;
	private int mCurItem;
	private int mRestoredCurItem = -1;
	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMinimumVelocity;
	private int mMaximumVelocity;
	private float mLastMotionX;
	private float mInitialMotionX;
	private float mInitialMotionY;
	private boolean mIsBeingDragged;
	private boolean mIsUnableToDrag;
	private int mScrollState = SCROLL_STATE_IDLE;
	private OnPageChangeListener mOnPageChangeListener;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataSetChanged();
		}
	};

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		mScroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = ViewConfigurationCompatFroyo.getScaledPagingTouchSlop(configuration);
		mMinimumVelocity = (int) (MIN_FLING_VELOCITY * context.getResources().getDisplayMetrics().density);
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		// No edge glow is drawn, so the platform's over-scroll effect is turned off.
		ViewCompatGingerbread.setOverScrollMode(this, OVER_SCROLL_NEVER);
	}

	public void setAdapter(PagerAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
			mAdapter.startUpdate(this);
			for (ItemInfo ii : mItems) {
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
			mAdapter.finishUpdate(this);
			mItems.clear();
			removeAllViews();
			mCurItem = 0;
			scrollTo(0, 0);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
			if (mRestoredCurItem >= 0) {
				mCurItem = mRestoredCurItem;
				mRestoredCurItem = -1;
			}
			populate();
			requestLayout();
		}
	}

	public PagerAdapter getAdapter() {
		return mAdapter;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	public int getCurrentItem() {
		return mCurItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, getWidth() > 0);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		if (mAdapter == null || mAdapter.getCount() <= 0) {
			return;
		}
		item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
		boolean changed = mCurItem != item;
		mCurItem = item;
		populate();
		int destX = getPageWidth() * item;
		if (smoothScroll) {
			smoothScrollTo(destX);
		} else {
			mScroller.abortAnimation();
			scrollTo(destX, 0);
			setScrollState(SCROLL_STATE_IDLE);
		}
		if (changed && mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageSelected(item);
		}
	}

	private int getPageWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void smoothScrollTo(int destX) {
		int dx = destX - getScrollX();
		if (dx == 0) {
			setScrollState(SCROLL_STATE_IDLE);
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx)));
		invalidate();
	}

	private void setScrollState(int state) {
		if (mScrollState == state) {
			return;
		}
		mScrollState = state;
		// Pages draw from a hardware layer while they move.
		int layerType = state == SCROLL_STATE_IDLE ? LAYER_TYPE_NONE : LAYER_TYPE_HARDWARE;
		for (int i = 0; i < getChildCount(); i++) {
			if (ViewCompatHC.getLayerType(getChildAt(i)) != layerType) {
				ViewCompatHC.setLayerType(getChildAt(i), layerType, null);
			}
		}
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrollStateChanged(state);
		}
	}

	void dataSetChanged() {
		int count = mAdapter.getCount();
		mAdapter.startUpdate(this);
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			int newPos = mAdapter.getItemPosition(ii.object);
			if (newPos == PagerAdapter.POSITION_NONE || ii.position >= count) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			} else if (newPos >= 0) {
				ii.position = newPos;
			}
		}
		mAdapter.finishUpdate(this);
		mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
		populate();
		requestLayout();
	}

	/** Instantiates the current page and its neighbours and destroys the pages beyond them. */
	void populate() {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		int start = Math.max(0, mCurItem - 1);
		int end = Math.min(count - 1, mCurItem + 1);
		mAdapter.startUpdate(this);
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			if (ii.position < start || ii.position > end) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
		}
		for (int pos = start; pos <= end; pos++) {
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.object = mAdapter.instantiateItem(this, pos);
				mItems.add(ii);
			}
		}
		ItemInfo cur = infoForPosition(mCurItem);
		if (cur != null) {
			mAdapter.setPrimaryItem(this, mCurItem, cur.object);
		}
		mAdapter.finishUpdate(this);
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : mItems) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : mItems) {
			if (mAdapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidth = MeasureSpec.makeMeasureSpec(
				getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(
				getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mScroller.abortAnimation();
		scrollTo(mCurItem * getPageWidth(), 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getPageWidth();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = infoForChild(child);
			if (ii != null) {
				int left = getPaddingLeft() + width * ii.position;
				child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
						getPaddingTop() + child.getMeasuredHeight());
			}
		}
	}

	@Override
	public void computeScroll() {
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			pageScrolled(mScroller.getCurrX());
			invalidate();
			return;
		}
		if (mScrollState == SCROLL_STATE_SETTLING) {
			setScrollState(SCROLL_STATE_IDLE);
		}
	}

	private void pageScrolled(int xpos) {
		int width = getPageWidth();
		if (mOnPageChangeListener != null && width > 0) {
			int position = xpos / width;
			int offsetPixels = xpos - position * width;
			mOnPageChangeListener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			mIsUnableToDrag = false;
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			mLastMotionX = mInitialMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			mIsUnableToDrag = false;
			mIsBeingDragged = mScrollState == SCROLL_STATE_SETTLING;
			if (mIsBeingDragged) {
				mScroller.abortAnimation();
			}
		} else if (action == MotionEvent.ACTION_MOVE && !mIsBeingDragged && !mIsUnableToDrag) {
			float dx = Math.abs(ev.getX() - mInitialMotionX);
			float dy = Math.abs(ev.getY() - mInitialMotionY);
			if (dx > mTouchSlop && dx > dy) {
				startDrag(ev.getX());
			} else if (dy > mTouchSlop) {
				mIsUnableToDrag = true;
			}
		}
		trackVelocity(ev);
		return mIsBeingDragged;
	}

	private void startDrag(float x) {
		mIsBeingDragged = true;
		mLastMotionX = x;
		getParent().requestDisallowInterceptTouchEvent(true);
		setScrollState(SCROLL_STATE_DRAGGING);
	}

	private void trackVelocity(MotionEvent ev) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.abortAnimation();
			mLastMotionX = mInitialMotionX = ev.getX();
			mInitialMotionY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mIsBeingDragged && Math.abs(ev.getX() - mInitialMotionX) > mTouchSlop) {
				startDrag(ev.getX());
			}
			if (mIsBeingDragged) {
				float x = ev.getX();
				int maxX = getPageWidth() * (mAdapter.getCount() - 1);
				int scrollX = (int) Math.max(0, Math.min(maxX, getScrollX() + mLastMotionX - x));
				mLastMotionX = x;
				scrollTo(scrollX, 0);
				pageScrolled(scrollX);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				float velocity = mVelocityTracker.getXVelocity();
				int width = Math.max(1, getPageWidth());
				int page = getScrollX() / width;
				float offset = (float) (getScrollX() - page * width) / width;
				int next;
				if (Math.abs(velocity) > mMinimumVelocity) {
					next = velocity > 0 ? page : page + 1;
				} else {
					next = offset > 0.5f ? page + 1 : page;
				}
				endDrag();
				setCurrentItem(next, true);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				endDrag();
				setCurrentItem(mCurItem, true);
			}
			break;
		}
		return true;
	}

	private void endDrag() {
		mIsBeingDragged = false;
		mIsUnableToDrag = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = mCurItem;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		if (mAdapter != null) {
			setCurrentItem(ss.position, false);
		} else {
			mRestoredCurItem = ss.position;
		}
	}

	/** The current page, kept across a restart of the activity. */
	public static class SavedState extends BaseSavedState {
		int position;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in, loader);
			position = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
		}

		private static final ParcelableCompatCreatorCallbacks<SavedState> CALLBACKS =
				new ParcelableCompatCreatorCallbacks<SavedState>() {
					@Override
					public SavedState createFromParcel(Parcel in, ClassLoader loader) {
						return new SavedState(in, loader);
					}

					@Override
					public SavedState[] newArray(int size) {
						return new SavedState[size];
					}
				};

		public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR =
				new Parcelable.ClassLoaderCreator<SavedState>() {
					@Override
					public SavedState createFromParcel(Parcel in, ClassLoader loader) {
						return CALLBACKS.createFromParcel(in, loader);
					}

					@Override
					public SavedState createFromParcel(Parcel in) {
						return CALLBACKS.createFromParcel(in, null);
					}

					@Override
					public SavedState[] newArray(int size) {
						return CALLBACKS.newArray(size);
					}
				};
	}
}
