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
 * The next characters of the names picked so far. A character with more below it opens them and
 * adds itself to the search; a last character adds itself to the search.
 */
public class SurnamesGridAdapter extends BaseAdapter {
	private final Context mContext;
	private List<FilterNodes> mNodes;
	private SurnamesCallBack mCallBack;

	public SurnamesGridAdapter(Context context, List<FilterNodes> nodes) {
		mContext = context;
		mNodes = nodes;
	}

	public void setCallBack(SurnamesCallBack callBack) {
		mCallBack = callBack;
	}

	/** Shows the level above; false when this is already the first characters' level. */
	public boolean setBackData() {
		FilterNodes shown = mNodes.isEmpty() ? null : mNodes.get(0).getParent();
		if (shown == null || shown.getParent() == null || shown.getParent().getParent() == null) {
			return false;
		}
		mNodes = shown.getParent().getChildren();
		notifyDataSetChanged();
		return true;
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
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.care_surnames_grid_item_layout, parent, false));
		final FilterNodes node = getItem(position);
		view.setText(node.getData());
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCallBack == null) {
					return;
				}
				if (node.getChildren().isEmpty()) {
					mCallBack.updateFilter(node);
				} else {
					mCallBack.showSurGrid(node, true);
				}
			}
		});
		return view;
	}
}
