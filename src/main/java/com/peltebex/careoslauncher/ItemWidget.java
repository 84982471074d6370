package com.peltebex.careoslauncher;

import android.content.Context;

/**
 * 小部件项（类型 4），className 为 kookview 里的视图类。
 */
class ItemWidget extends ItemInfo {
	String title;
	String background;
	Context mContext;

	ItemWidget(Context context) {
		mContext = context;
		itemType = 4;
	}

	public String getTitle() {
		return title;
	}

	public int getBackgroundRes() {
		return getDrawableRes(mContext, background);
	}
}
