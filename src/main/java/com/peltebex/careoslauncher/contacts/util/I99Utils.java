/*
 * Small helpers for contact screens: the screen size, a phone-number lookup in the contacts
 * provider, and opening the message list activity.
 */
package com.peltebex.careoslauncher.contacts.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.peltebex.careoslauncher.mms.util.Util;

/**
 * 联系人界面的公共方法
 */
public class I99Utils {

	/** 屏幕宽高(像素): {宽, 高} */
	public static int[] getScreenSize(Context context) {
		return Util.getScreenSize(context);
	}

	/**
	 * 号码为number的联系人id, name不为空时姓名也要相同; 没有时返回-1
	 */
	public static long queryContactIdByNum(Context context, String name, String number) {
		String selection = Phone.NUMBER + " = ?";
		String[] args = new String[] { number };
		// A null name matches any name, while an empty name must match exactly.
		if (name != null) {
			selection += " AND " + Phone.DISPLAY_NAME + " = ?";
			args = new String[] { number, name };
		}
		Cursor c = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.CONTACT_ID }, selection, args, null);
		if (c == null) {
			return -1;
		}
		try {
			// With several matches, the first row returned wins, since no sort order is given; no
			// match gives -1.
			return c.moveToFirst() ? c.getLong(0) : -1;
		} finally {
			c.close();
		}
	}

	/** 打开短信列表 */
	public static void openSms(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context, "com.peltebex.careoslauncher.mms.ui.ICareMmsMainActivity");
		// The new-task flag lets this start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
