/*
 * Base list adapter that builds or reuses each row through the abstract newView/bindView pair and
 * also serves as the list's scroll listener to drive paged loading. Each scroll first asks a
 * HeaderListView to reposition its pinned header, then records where the visible rows end. When
 * that end reaches the list's last row, or equals the rows fetched so far, it advances the page
 * counter and asks the registered CallLogAdapter.HeaderAdapterScrollListenerImpl for more data.
 * The page count comes from that listener's total record count and a page size of 100.
 * resetCurrentPage clears the counters so paging starts from the first page again.
 */
package com.peltebex.careoslauncher.contacts.callLog.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.peltebex.careoslauncher.contacts.callLog.CallLogAdapter;

public abstract class HeaderAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

	private String TAG = "HeaderAdapter";
	protected Context mContext;
	/**
	 * Loading callback; while it is null, onScroll only moves the header and updates mTotalItem.
	 */
	private CallLogAdapter.HeaderAdapterScrollListenerImpl mHeaderAdapterScrollListenerImpl;
	// 每页显示100条
	private int mPageSize = 100;
	// 当前页数
	protected int mCurrentPage = 0;
	// 全部页数
	private int mAllPageCount = 0;
	// 当前list加载上来的全部item数目
	private int mTotalItem = 0;

	/**
	 * Called from getView only when the list offers no recycled view; bindView fills the row
	 * afterwards.
	 */
	public abstract View newView(int position, ViewGroup parent);

	/**
	 * Runs on every getView with either a new or a recycled view, so it has to overwrite
	 * everything a previous row left behind.
	 */
	public abstract void bindView(View view, int position);

	/**
	 * HeaderListView.configureHeaderView calls this and the next and third variants with the first
	 * visible position to choose the header offset.
	 */
	public abstract boolean getCurrentTitleVisibility(int position);
	
	public abstract boolean getNextTitleVisibility(int position);
	
	public abstract boolean getThirdTitleVisibility(int position);

	public abstract boolean getBeforeTitleVisibility(int position);

	public abstract Object getItem(int position);

	public abstract Object getNextItem(int position);

	public abstract Object getThirdItem(int position);

	public abstract Object getBeforeItem(int position);

	@Override
	public int getCount() {

		// BaseAdapter.isEmpty is true while getCount is 0, and HeaderListView then hides the
		// header.
		return 0;
	}

	@Override
	public long getItemId(int position) {

		// Ids are just positions, so they change whenever rows are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View view;
		if (convertView == null) {
			view = newView(position, parent);
		} else {
			view = convertView;
		}
		bindView(view, position);
		return view;
	}

	@Override
	public void onScroll(AbsListView list, int first, int count, int total) {
		if (list instanceof HeaderListView) {
			((HeaderListView) list).configureHeaderView(first);
		}
		// One past the last visible position: first 10 with 8 visible rows gives 18.
		mTotalItem = first + count;
		if(mHeaderAdapterScrollListenerImpl==null){
			return;
		}
		// Ceiling division: 250 records give 3 pages and 200 give 2. With 0 records the count is
		// 0, so every load attempt is rolled back.
		if(mHeaderAdapterScrollListenerImpl.getDataAllCount()%mPageSize ==0){
			mAllPageCount = mHeaderAdapterScrollListenerImpl.getDataAllCount()/mPageSize;
		}else{
			mAllPageCount = mHeaderAdapterScrollListenerImpl.getDataAllCount()/mPageSize+1;
		}
		Log.i(TAG, "onScroll list的当前加载上来的全部item数目mTotalItem:" + mTotalItem+ "     list总共有Item数total:" + total
				+ "    当前已经获取数据总数:" + mHeaderAdapterScrollListenerImpl.getDataSize()+ "    全部数据总数:"
				+ mHeaderAdapterScrollListenerImpl.getDataAllCount());
		// Load when the last list row is visible (an empty list only asks for the first page, so
		// layouts before it arrives don't use up pages), or when the visible end equals the rows
		// fetched so far.
		if ((mTotalItem == total && (total > 0 || mCurrentPage == 0))
				|| (mHeaderAdapterScrollListenerImpl.getDataSize() > 0 && mHeaderAdapterScrollListenerImpl
						.getDataSize() == mTotalItem)) {
			// Example: with 250 records, the third trigger moves the page to 3 and loads it, and a
			// fourth gives 4 > 3, so the page goes back to 3 without loading.
			mCurrentPage++;
			Log.i(TAG, "当前" + mCurrentPage + " 页   " + "总共" + mAllPageCount + " 页   ");
			// The page is rolled back past the last page, so mCurrentPage never exceeds
			// mAllPageCount.
			if(mCurrentPage<=mAllPageCount){
				mHeaderAdapterScrollListenerImpl.updateData();
			}else{
				mCurrentPage--;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	public int getTotalItem() {
		return mTotalItem;
	}
	
	public int getPageSize() {
		return mPageSize;
	}

	public int getCurrentPage() {
		return mCurrentPage;
	}
	
	/**
	 * Without this reset, a reload that follows the last page would stay blocked by the
	 * mCurrentPage <= mAllPageCount check.
	 */
	public void resetCurrentPage() {
		mCurrentPage = 0;
		mTotalItem = 0;
		Log.i(TAG, "重置 当前页 当前加载上来的全部item数目 为0");
	}
	
	public void setHeaderAdapterScrollListenerImpl(CallLogAdapter.HeaderAdapterScrollListenerImpl headerAdapterScrollListenerImpl) {
		this.mHeaderAdapterScrollListenerImpl = headerAdapterScrollListenerImpl;
	}

}
