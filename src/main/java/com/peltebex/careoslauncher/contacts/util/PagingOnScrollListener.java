/*
 * Scroll listener for lists backed by ContactAdapter, with two jobs. On every scroll it records
 * the visible range and asks a PagingScrollListenerImpl to load more once the visible end reaches
 * the list's end or the fetched data size. When scrolling stops, it walks the visible rows and
 * starts one AsyncTask per row to set the row's call button icon from its SortModel indicator.
 * That idle pass maps child views to adapter positions through the mStartIndex stored by the
 * latest onScroll. Here the page size feeds only a logged page estimate, and it is exposed through
 * its getter and setter.
 */
package com.peltebex.careoslauncher.contacts.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.characterSequence.tools.ContactAdapter;
import com.peltebex.careoslauncher.characterSequence.tools.SortModel;

public class PagingOnScrollListener implements AbsListView.OnScrollListener {

	private String TAG = "PagingOnScrollListener";
	private Context mContext;
	/**
	 * First visible adapter position from the last onScroll; mEndIndex is one past the last
	 * visible one.
	 */
	int mStartIndex;
	int mEndIndex;
	private int mPageSize = 30;
	// 当前list加载上来的全部item数目
	private int mTotalItem = 0;
	private PagingScrollListenerImpl mPagingScrollListenerImpl;
	
	public PagingOnScrollListener(Context context) {
		mContext = context;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.i(TAG, "onScrollStateChanged scrollState:"+scrollState);
		// Icons are refreshed only when the list settles to idle, not on each scroll callback.
		if(scrollState == SCROLL_STATE_IDLE){
			pageSimIconLoad(view);
		}
		
	}
	
	private void pageSimIconLoad(final AbsListView view){
		for(int i=0;i<view.getChildCount();i++){
			final ContactAdapter.ViewHolder vh;
			View itemView = view.getChildAt(i);
			// Children without a ViewHolder tag are skipped.
			if(itemView !=null && itemView.getTag()!=null){
				 vh = (ContactAdapter.ViewHolder) itemView.getTag();
			}else{
				 vh = null;
			}
			if(vh == null){
				Log.i(TAG, " vh = "+"null"+"    "+(vh == null)+"   itemView:"+(itemView == null)+"     "+(view.getChildCount()));
				continue;
			}
			final ContactAdapter adapter = ((ContactAdapter)view.getAdapter());
		    // Child i maps to adapter position mStartIndex + i, as set by the last onScroll.
		    final SortModel sortModel = (SortModel)adapter.getItem(mStartIndex+i);
			// doInBackground only stores the button and returns -1. onPostExecute runs on the UI
			// thread, writes that value into the model and picks the icon: indicator 1 gives the
			// SIM1 icon, 2 gives SIM2, and anything else gives the default call icon.
			new AsyncTask<View, Void, Integer>(){
				ImageButton imgCall;

				@Override
				protected Integer doInBackground(View... views) {
					int id = -1;
					imgCall = (ImageButton)views[0];
					return id;
				}

				@Override
				protected void onPostExecute(Integer id) {
					sortModel.setIndicator(id);
					// 根据卡槽显示对应的拨号图标
					if (sortModel.getIndicator() == 1) {
						imgCall.setImageResource(R.drawable.care_sim1_action_call);
					} else if (sortModel.getIndicator() == 2) {
						imgCall.setImageResource(R.drawable.care_sim2_action_call);
					} else{
						imgCall.setImageResource(R.drawable.care_icon_action_call);
					}
				}

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
				}
				
			}.execute(vh.imgCall);
		}
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		mStartIndex = firstVisibleItem;
		mEndIndex = firstVisibleItem + visibleItemCount;
		// Same value as mEndIndex: first 20 with 10 visible rows gives 30.
		mTotalItem = firstVisibleItem + visibleItemCount;
		// Only logged. For example, 65 items with page size 30 give currentPage 2 and nextPage 3.
		int currentPage = totalItemCount/mPageSize;
		int nextPage = currentPage + 1;
		
		// mPagingScrollListenerImpl must be set before the first scroll callback.
		Log.i(TAG, "onScroll mTotalItem:"+mTotalItem+"    totalItemCount:"+totalItemCount
				+"    nextPage:"+nextPage+"    mPagingScrollListenerImpl.getDataSize():"+mPagingScrollListenerImpl.getDataSize());
		// On an empty list, 0 visible rows equal a total of 0, so every scroll callback there
		// calls updateData.
		if(mTotalItem == totalItemCount || (mPagingScrollListenerImpl.getDataSize() > 0
				&& mPagingScrollListenerImpl.getDataSize() == mTotalItem)){
			mPagingScrollListenerImpl.updateData();
		}
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int pageSize) {
		// Zero or negative sizes are ignored and keep the previous value.
		if (pageSize > 0) {
			mPageSize = pageSize;
		}
	}

	public int getTotalItem() {
		return mTotalItem;
	}

	/**
	 * The value is overwritten by the next onScroll.
	 */
	public void setTotalItem(int totalItem) {
		mTotalItem = totalItem;
	}
	
	public void setPagingScrollListenerImpl(PagingScrollListenerImpl pagingScrollListenerImpl) {
		this.mPagingScrollListenerImpl = pagingScrollListenerImpl;
	}

	/**
	 * 事件监听
	 *
	 */
	public interface PagingScrollListenerImpl{
		/**
		 * Requests the next batch of rows.
		 */
		public void updateData();
		/**
		 * Number of rows fetched so far, compared against the visible end.
		 */
		public int getDataSize();
	}
}
