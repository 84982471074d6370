/*
 * The base BaseAdapter over a list of FilterNodes, drawing each node as a TextView with the node's
 * text. Subclasses change the row layout through getItemLayout and the tap action through
 * onNodeClick. Taps are passed to the SurnamesCallBack that setCallBack installs.
 */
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
	/**
	 * Protected so the grid subclass can replace it with the children of another level.
	 */
	protected List<FilterNodes> mNodes;
	protected SurnamesCallBack mCallBack;

	public SurnamesListAdapter(Context context, List<FilterNodes> nodes) {
		mContext = context;
		mNodes = nodes;
	}

	public void setCallBack(SurnamesCallBack callBack) {
		mCallBack = callBack;
	}

	/**
	 * The layout's root view must be a TextView, because getView casts it to one.
	 */
	protected int getItemLayout() {
		return R.layout.care_surnames_item_layout;
	}

	protected void onNodeClick(FilterNodes node) {
		mCallBack.showSurGrid(node, false);
	}

	@Override
	public int getCount() {
		return mNodes.size();
	}

	@Override
	public FilterNodes getItem(int position) {
		return mNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views and newly inflated views are both cast to TextView, so any item layout
		// must keep a TextView as its root.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
		final FilterNodes node = getItem(position);
		view.setText(node.getData());
		// A new listener is set on every bind and captures this row's node, so a recycled view
		// never acts on its old node.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps made before setCallBack are ignored.
				if (mCallBack != null) {
					onNodeClick(node);
				}
			}
		});
		return view;
	}
}
