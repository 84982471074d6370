/*
 * ListView that paints one extra header view pinned over its top edge. The list measures, lays out
 * and draws that header itself instead of adding it as a child. The header's vertical offset is
 * recomputed in onLayout and, through the adapter's onScroll, on every scroll by
 * configureHeaderView. That method asks the HeaderAdapter whether the first visible row and the
 * two after it show a title, then slides the header up, hides it or pins it at 0.
 * setAdapter(HeaderAdapter) stores the adapter these methods consult and registers it as the
 * scroll listener, so it has to be called before a pinned header is laid out.
 */
package com.peltebex.careoslauncher.contacts.callLog.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.zallavo.downloadprovider.R;

public class HeaderListView extends ListView {
	
	private int mGapHeight ;
	private View mHeaderView;
	private HeaderAdapter mHeaderAdapter;
	private int mHeaderViewWidth;
	private int mHeaderViewHeight;
	private HeaderListener mHeaderListener;
	
	public HeaderListView(Context context) {
		super(context);
	}
	
	public HeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public HeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Gap between items, used by configureHeaderView to decide when the header starts
		// following a row's top.
		mGapHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.call_log_item_gap);
		
		Log.i("HHJ","onFinishInflate   hhj "+mGapHeight);
	}	

	/**
	 * 设置固定在列表顶部的标题View，并重新布局
	 * @param view
	 */
	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (mHeaderView != null) {
			// The top fading edge is turned off while a header is pinned.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}
	
	// 设置View的大小。
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// After the list measures itself, the header gets the list's width spec and an unspecified
		// height, so its own content decides the height used for every offset below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 当没有调用setPinnedHeaderView时，mHeaderView为null，所以需要做非空判断！
		if (mHeaderView != null) {
			//对当前的索引头进行测量
			mHeaderView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// 保存mHeaderView的测量大小
			mHeaderViewWidth = mHeaderView.getMeasuredWidth();
			mHeaderViewHeight = mHeaderView.getMeasuredHeight();
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if (mHeaderView != null) {
			// An empty adapter puts the header entirely above the top edge, from -height to 0.
			if(mHeaderAdapter.isEmpty()){
				// 没有数据时隐藏标题栏
				mHeaderView.layout(0, -mHeaderViewHeight, mHeaderViewWidth, 0);
			}else{
				configureHeaderView(getFirstVisiblePosition());
			}
		}
	}

	// 设置Adapter
	public void setAdapter(HeaderAdapter adapter) {
		super.setAdapter(adapter);
		mHeaderAdapter = adapter;
		// This registration is what makes HeaderAdapter.onScroll call configureHeaderView on every
		// scroll.
		setOnScrollListener(mHeaderAdapter);
	}	
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		//绘制Header View
		if (mHeaderView != null) {
			// The header is not a child view, so it is painted explicitly after the rows, on top
			// of them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}
	
	public void configureHeaderView(int position) {
		if (!mHeaderAdapter.isEmpty()) {
			View child = getChildAt(0);
			// With no child laid out, top and bottom both fall back to the header height.
			int bottom = child==null?mHeaderViewHeight:child.getBottom();
			int top = child==null?mHeaderViewHeight:child.getTop();
			boolean isCurVisible = mHeaderAdapter.getCurrentTitleVisibility(position);//当前位置的item是否显示标题栏
			boolean isNextVisible = mHeaderAdapter.getNextTitleVisibility(position);//其下一个item是否显示标题栏
			boolean isThirdVisible = mHeaderAdapter.getThirdTitleVisibility(position);//其下两个item是否显示标题栏
			int y = 0;
			
			if(isCurVisible){
				// Cases 111 and 110 share one rule. At position 0 the header follows the row's
				// top. Otherwise, while the row's top is above -gap, the header is hidden at
				// -height; past that it sits one gap below the top. With gap 10 and height 40, top
				// -25 gives y -15.
				if(isThirdVisible && isNextVisible){// 111
					if (position == 0) {
						y = top;
					} else if (top > -mGapHeight) {
						y = -mHeaderViewHeight;
					} else {
						y = top + mGapHeight;
					}
				}else if(isThirdVisible && !isNextVisible){// 101
					// Case 101: when the row's bottom is within one header height, the header is
					// pushed up by the overlap. With height 40, bottom 30 gives y -10.
					if (position != 0 && top > -mGapHeight) {
						y = -mHeaderViewHeight;
					} else if (bottom <= mHeaderViewHeight) {
						y = bottom - mHeaderViewHeight;
					}else{
						y = 0;
					}
				}else if(!isThirdVisible && isNextVisible){// 110
					if (position == 0) {
						y = top;
					} else if (top > -mGapHeight) {
						y = -mHeaderViewHeight;
					} else {
						y = top + mGapHeight;
					}
				}else{ // 100
					if (position != 0 && top > -mGapHeight) {
						y = -mHeaderViewHeight;
					}else{
						y = 0;
					}
				}
				
				updateHeader(position, y, bottom);
			}else{//当前位置无标题栏显示
				// When the next row starts a new title, the header is hidden whatever the third
				// row does.
				if(isThirdVisible && isNextVisible){// 011
					y = -mHeaderViewHeight;
				}else if(isThirdVisible && !isNextVisible){// 001
					// Case 001 pushes the header up in the same way as case 101.
					if (bottom <= mHeaderViewHeight) {
						y = bottom - mHeaderViewHeight;
					}else{
						y = 0;
					}
				}else if(!isThirdVisible && isNextVisible){// 010
					y = -mHeaderViewHeight;
				}else{ // 000
					y = 0;
				}
				
				updateHeader(position, y, bottom);
			}
		}
	}

	private void updateHeader(int position, int y, int bottom) {
		if (mHeaderView!= null) {
			// The header is re-laid out only when its top actually changes, not on every scroll
			// callback.
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderViewWidth, y + mHeaderViewHeight);
			}
			
			if (mHeaderListener != null) {				
				// Once the first row's bottom is above the header's height, the listener is told
				// the next position. With height 40, bottom 20 at position 5 reports 6.
				int newPosition = bottom < mHeaderViewHeight ? position + 1 : position;
				mHeaderListener.updateHeader(newPosition);
			}
		}
	}
	
	public void setHeaderListener(HeaderListener header) {
		mHeaderListener = header;
	}
	
	/**
	 * Receives the adapter position whose title the pinned header currently stands for.
	 */
	public interface HeaderListener {
		public void updateHeader(int index);
	}
	

}
