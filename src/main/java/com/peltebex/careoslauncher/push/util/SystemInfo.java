package com.peltebex.careoslauncher.push.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备信息：推送请求里带上的设备号、机型、版本和渠道
 */
public class SystemInfo {

	/** 渠道值，由 LauncherApplication.initSystemInfo 设置 */
	public static String channel = "";

	private static SystemInfo mSystemInfo;

	public String deviceId;
	public String model;
	public int versionCode;

	public static synchronized SystemInfo getInstance(Context context) {
		if (mSystemInfo == null) {
			mSystemInfo = new SystemInfo(context.getApplicationContext());
		}
		return mSystemInfo;
	}

	private SystemInfo(Context context) {
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		model = Build.MODEL;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
