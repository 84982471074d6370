package com.peltebex.careoslauncher.tools;

import android.content.Context;

/**
 * 应用别名：若有名为 alias_包名（点换成下划线）的字符串资源，用它代替应用原名。
 */
public class AppAliasesTools {

	public static String replaceAppAliases(Context context, String packageName,
			String className, String label) {
		int id = context.getResources().getIdentifier(
				"alias_" + packageName.replace('.', '_'), "string",
				context.getPackageName());
		return id != 0 ? context.getString(id) : label;
	}
}
