package com.peltebex.careoslauncher.basic;

import android.content.Context;

import com.peltebex.careoslauncher.install.APKInstallTools;

/**
 * 项目常量：启动器版本、主题包里的项目目录名、是否为纯启动器版本。
 */
public class BasicKEY {
	/** 主题包解压后存放图标的目录名 */
	public static String PROJECT_NAME = "careos";
	/** 纯启动器版本不显示“关于” */
	public static boolean PROJECT_LAUNCHER = false;
	public static String LAUNCHER_VERSION = null;

	public BasicKEY(Context context) {
		LAUNCHER_VERSION = APKInstallTools.getVersionName(context, context.getPackageName());
	}
}
