/*
 * Answers package questions through the PackageManager. A package or activity counts as installed
 * when its lookup succeeds, and a NameNotFoundException means it is absent. Version names come
 * either from the installed package or from the archive info of an APK file on disk.
 */
package com.peltebex.careoslauncher.install;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 已安装应用和 APK 文件的检查：是否安装、版本名。
 */
public class APKInstallTools {

	public static boolean checkApkInstall(Context context, String packageName) {
		try {
			// Flags 0 requests no extra info, because only whether the lookup succeeds matters.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static boolean checkApkInstall(Context context, String packageName, String className) {
		try {
			// Returns true only when this exact activity class exists in the package, not merely
			// when the package is installed.
			context.getPackageManager().getActivityInfo(new ComponentName(packageName, className), 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 已安装应用的版本名，没装时为 null。 */
	public static String getVersionName(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** APK 文件里的版本名，读不出时为 null。 */
	public static String getAppVersionName(Context context, String apkPath) {
		// A file that cannot be parsed as an APK gives null info rather than an exception.
		PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
		return info == null ? null : info.versionName;
	}
}
