/*
 * Collects the BubbleView tiles held two levels down, inside each LinearLayout row child of this
 * layout.
 */
package com.peltebex.careoslauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class CellLayoutChildLayout extends LinearLayout {
	
	public ArrayList<BubbleView> mList = new ArrayList<BubbleView>();
	
	public CellLayoutChildLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
	
	public ArrayList<BubbleView> getListBubbleView(){
		int count = getChildCount();
		for(int i=0;i < count;i++){
			// Every direct child is cast to LinearLayout and each of its children to BubbleView,
			// so any other child type throws.
			LinearLayout childview= (LinearLayout) getChildAt(i);
			int childcount = childview.getChildCount();
			for (int j = 0; j < childcount; j++) {
				// Tiles are appended to the public mList without clearing it first, and that same
				// list is returned.
				mList.add((BubbleView) childview.getChildAt(j));
				
			}
			
		}
		return mList;
	}

}
