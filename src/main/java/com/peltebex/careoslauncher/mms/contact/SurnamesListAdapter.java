package com.peltebex.careoslauncher.mms.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;

import java.util.List;

/**
 * The first letters of the contacts' sort keys; a tap shows the names' first characters under it.
 */
public class SurnamesListAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<FilterNodes> mRoots;
	private SurnamesCallBack mCallBack;

	public SurnamesListAdapter(Context context, List<FilterNodes> roots) {
		mContext = context;
		mRoots = roots;
	}

	public void setCallBack(SurnamesCallBack callBack) {
		mCallBack = callBack;
	}

	@Override
	public int getCount() {
		return mRoots.size();
	}

	@Override
	public FilterNodes getItem(int position) {
		return mRoots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.care_surnames_item_layout, parent, false));
		final FilterNodes node = getItem(position);
		view.setText(node.getData());
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCallBack != null) {
					mCallBack.showSurGrid(node, false);
				}
			}
		});
		return view;
	}
}
