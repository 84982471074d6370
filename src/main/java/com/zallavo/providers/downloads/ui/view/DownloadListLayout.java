/*
 * Builds the download screen in code as a vertical stack with two parts. The top part takes the
 * leftover height and holds a date-ordered ExpandableListView, a size-ordered ListView and an
 * empty-state text, all layered in one FrameLayout. The bottom part is a selection bar with two
 * buttons that starts hidden. Views are found by the public id constants, and nothing here
 * switches between the lists, fills them or shows the bar.
 */
package com.zallavo.providers.downloads.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltebex.careoslauncher.tools.DensityUtil;
import com.zallavo.downloadprovider.R;

public class DownloadListLayout extends LinearLayout {
	@SuppressLint("NewApi")
	public DownloadListLayout(Context context) {
		super(context);
		
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setLayoutParams(params);
		setDividerPadding(DensityUtil.dip2px(context, 16));
		setOrientation(LinearLayout.VERTICAL);
		setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

		// Height MATCH_PARENT with weight 1 makes the frame take what the bar leaves: with an
		// 800px parent and a 60px bar, the total measures 860, the excess of -60 goes to the only
		// weighted child, and the frame ends at 740px. While the bar is GONE, the frame gets all
		// 800px.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		
		View fl = addFrameLayout(context);
		// The params passed here replace the MATCH_PARENT by 0 params that addFrameLayout set on
		// the frame.
		addView(fl, params);
		View ll = addLinearLayout(context);
		// Added without params, so the bar keeps the LinearLayout params set in addLinearLayout:
		// full width, wrap height, centered.
		addView(ll);
	}
	
	private View addLinearLayout(Context context){
		LinearLayout.LayoutParams params;
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setId(selection_menu);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// GONE means the bar takes no space until other code makes it visible.
		linearLayout.setVisibility(View.GONE);
		linearLayout.setBackgroundResource(android.R.drawable.bottom_bar);
		linearLayout.setPadding(DensityUtil.dip2px(context, 4), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 4), DensityUtil.dip2px(context, 1));
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setLayoutParams(params);
		
		// LayoutParams here is LinearLayout.LayoutParams, inherited by name. Two MATCH_PARENT
		// buttons with weight 1 each split the width in half, because each loses half of the
		// negative excess.
		params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.weight = 1;
		Button deleteButton = new Button(context);
		deleteButton.setId(selection_delete);
		deleteButton.setLayoutParams(params);
		// Neither button gets text or a click listener here.
		linearLayout.addView(deleteButton);
		
		params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		params.weight = 1;
		Button deselectButton = new Button(context);
		deselectButton.setId(deselect_all);
		deselectButton.setLayoutParams(params);
		linearLayout.addView(deselectButton);
		
		return linearLayout;
	}
	
	private View addFrameLayout(Context context){
		FrameLayout.LayoutParams params;
		
		FrameLayout frameLayout = new FrameLayout(context);
		// Overridden by the params the constructor passes to addView.
		params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,0);
		frameLayout.setLayoutParams(params);

		// This one params instance is shared by all three children, so changing it for one changes
		// it for all.
		params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		ExpandableListView expandableListView = new ExpandableListView(context);
		expandableListView.setId(date_ordered_list);
		expandableListView.setLayoutParams(params);
		// With a 16dip bottom padding and clipping off, the last rows can scroll up clear of the
		// bottom edge while still drawing in the padding area.
		expandableListView.setClipToPadding(false);
		expandableListView.setPadding(0, 0, 0, DensityUtil.dip2px(context, 16));
		expandableListView.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		frameLayout.addView(expandableListView);

		ListView listView = new ListView(context);
		listView.setId(size_ordered_list);
		listView.setLayoutParams(params);
		listView.setClipToPadding(false);
		listView.setPadding(0, 0, 0, DensityUtil.dip2px(context, 16));
		listView.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
		frameLayout.addView(listView);

		// All three children start visible, and FrameLayout draws later children on top, so this
		// text is layered over both lists.
		TextView emptyView = new TextView(context);
		emptyView.setId(empty);
		emptyView.setLayoutParams(params);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setText("无下载内容。");
		emptyView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		frameLayout.addView(emptyView);

		return frameLayout;
	}
	
	public static final int date_ordered_list = R.attr.cellY;
	public static final int size_ordered_list = R.attr.modeSelect;
	public static final int empty = R.attr.className;
	public static final int sort_button = R.attr.packageName;
	public static final int selection_menu = R.attr.AppIconName;
	public static final int selection_delete = R.attr.AppIconUrl;
	public static final int deselect_all = R.attr.DownloadUrl;
}
