/*
 * A grid that shows one level of the character tree, opens a deeper level on tap and climbs back
 * with setBackData. Each move replaces mNodes and refreshes the view.
 */
package com.peltebex.careoslauncher.mms.contact;

import android.content.Context;

import com.zallavo.downloadprovider.R;

import java.util.List;

/**
 * The next characters of the names picked so far. A character with more below it opens them and
 * adds itself to the search; a last character adds itself to the search.
 */
public class SurnamesGridAdapter extends SurnamesListAdapter {
	public SurnamesGridAdapter(Context context, List<FilterNodes> nodes) {
		super(context, nodes);
	}

	/** Shows the level above; false when this is already the first characters' level. */
	public boolean setBackData() {
		// The parent of the first shown node is the node whose children fill the grid. An empty
		// list has no node to climb from.
		FilterNodes shown = mNodes.isEmpty() ? null : mNodes.get(0).getParent();
		// Example: the grid shows the characters under Z, which sits under root A. Then shown is
		// Z, its parent A exists, and the grid switches to A's children.
		if (shown == null || shown.getParent() == null) {
			return false;
		}
		mNodes = shown.getParent().getChildren();
		notifyDataSetChanged();
		return true;
	}

	@Override
	protected int getItemLayout() {
		return R.layout.care_surnames_grid_item_layout;
	}

	@Override
	protected void onNodeClick(FilterNodes node) {
		// A leaf has no deeper level, so it narrows the filter instead of opening another grid.
		if (node.getChildren().isEmpty()) {
			mCallBack.updateFilter(node);
		} else {
			mCallBack.showSurGrid(node, true);
		}
	}
}
