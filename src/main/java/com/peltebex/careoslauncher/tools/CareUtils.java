package com.peltebex.careoslauncher.tools;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.peltebex.careoslauncher.Launcher;
import com.peltebex.careoslauncher.contacts.activityes.ContactEditorActivity;
import com.peltebex.careoslauncher.contacts.util.I99Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通话、短信、联系人的公共方法
 */
public class CareUtils {

	//拨打电话
	public static void doCall(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	//发送短信
	public static void sendMessage(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	//新建联系人(联系人编辑界面)
	public static void addContact(Context context, String number) {
		Intent intent = new Intent(ContactEditorActivity.CREATE_ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("number", number);
		context.startActivity(intent);
	}

	//查看联系人详情, uri 由 getLookupUri 得到
	public static void viewContact(Context context, Uri lookupUri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, lookupUri);
		intent.setClassName(context, Launcher.CONTACT_DETAIL);
		intent.putExtra("id", (int) ContentUris.parseId(lookupUri));
		context.startActivity(intent);
	}

	//号码对应联系人的uri, 没有时返回null
	public static Uri getLookupUri(Context context, String number) {
		long id = TextUtils.isEmpty(number) ? -1 : I99Utils.queryContactIdByNum(context, null, number);
		return id == -1 ? null : ContentUris.withAppendedId(Contacts.CONTENT_URI, id);
	}

	//号码对应的联系人姓名, 没有时返回null
	public static String getDisplayNameByNumber(Context context, String number) {
		Cursor c = queryPhone(context, number);
		if (c == null) {
			return null;
		}
		try {
			return c.moveToFirst() ? c.getString(1) : null;
		} finally {
			c.close();
		}
	}

	private static Cursor queryPhone(Context context, String number) {
		if (TextUtils.isEmpty(number)) {
			return null;
		}
		return context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME }, Phone.NUMBER + "=?",
				new String[] { number }, null);
	}

	//通话时间 时:分
	public static String getTime(Context context, long date) {
		return android.text.format.DateFormat.getTimeFormat(context).format(new Date(date));
	}

	//当前时间 HH:mm
	public static String getNowTime() {
		return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
	}

	public static String plusString(String... strings) {
		StringBuilder sb = new StringBuilder();
		for (String s : strings) {
			sb.append(s);
		}
		return sb.toString();
	}
}
