package com.peltebex.careoslauncher.tools;

import android.content.Context;

/**
 * 启动器自己的键值存储，未存过的键返回 null。
 */
public class KookSharedPreferences {
	private static final String NAME = "kook_preferences";

	public static String getString(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
				.getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}
}
