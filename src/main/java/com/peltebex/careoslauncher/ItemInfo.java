package com.peltebex.careoslauncher;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.zallavo.downloadprovider.R;

/**
 * 桌面上的一项：2 快捷方式，3 联系人，4 小部件。
 */
class ItemInfo {
	int itemType;
	int screen;
	int cellX;
	int cellY;
	int spanX = 1;
	/** 标题字号（像素） */
	int textSize;
	String className;

	/** 按 textSizeLevel 取标题字号，只有 2 级用超大号 */
	void initTextSize(Context context) {
		int level = Settings.System.getInt(context.getContentResolver(),
				"textSizeLevel", 0);
		textSize = context.getResources().getDimensionPixelSize(
				level == 2 ? R.dimen.xxl_text_size : R.dimen.xl_text_size);
	}

	/** 背景名换成 drawable 资源，没有时为 0 */
	static int getDrawableRes(Context context, String name) {
		if (TextUtils.isEmpty(name)) {
			return 0;
		}
		return context.getResources().getIdentifier(name, "drawable",
				"com.peltebex.careoslauncher");
	}

	@Override
	public String toString() {
		return "ItemInfo [itemType=" + itemType + ", screen=" + screen
				+ ", cellX=" + cellX + ", cellY=" + cellY + "]";
	}
}
