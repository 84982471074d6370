package com.peltebex.careoslauncher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.peltebex.careoslauncher.contacts.I99ContactHeaderActivity;
import com.zallavo.downloadprovider.R;

/**
 * 联系人项（类型 3），内容来自启动器联系人表的一行；没有行时是“添加联系人”的空位。
 */
class ItemContacts extends ItemInfo {
	long contactId = -1;
	String name;
	String head;
	byte[] headPhoto;
	String background;
	String aliasTitleBackground;
	Context mContext;
	private Bitmap mHeadBitmap;

	ItemContacts(Context context) {
		mContext = context;
		itemType = 3;
	}

	/** 有自己的照片时为 true */
	public boolean getCustomHeader() {
		return headPhoto != null && headPhoto.length > 0;
	}

	public Bitmap getHeadBitmap() {
		if (mHeadBitmap == null) {
			if (getCustomHeader()) {
				mHeadBitmap = BitmapFactory.decodeByteArray(headPhoto, 0,
						headPhoto.length);
			} else if (!TextUtils.isEmpty(head)) {
				mHeadBitmap = ThemeRes.getInstance().getThemeResBitmap(
						I99ContactHeaderActivity.HEAD_PREFIX + head, null);
			}
			if (mHeadBitmap == null) {
				mHeadBitmap = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.contacts_defimage_bg);
			}
		}
		return mHeadBitmap;
	}

	public int getBackgroundRes() {
		return getDrawableRes(mContext, background);
	}

	/** 标题背景，没有时为 -1 */
	public int getTextBackgroundRes() {
		int res = getDrawableRes(mContext, aliasTitleBackground);
		return res == 0 ? -1 : res;
	}

	public String getTitle() {
		if (contactId < 0) {
			return mContext.getString(R.string.i99_create_contact);
		}
		return name;
	}
}
