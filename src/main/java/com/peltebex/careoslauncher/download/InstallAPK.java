/*
 * Launches the system installer for a downloaded APK, but only if the package manager can parse
 * the file as an archive. All the work happens in the constructor, so creating an instance is
 * itself the install call.
 */
package com.peltebex.careoslauncher.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public class InstallAPK {
	private Context mContext;
	/**
	 * 系统apk安装类
	 * */
	public InstallAPK(String downloadLocalUrl, Context context) {
		this.mContext = context;
		installDownLoadApk(downloadLocalUrl);
	}

	private void installDownLoadApk(String downloadLocalUrl) {
		if (checkApkValid(mContext, downloadLocalUrl)) {
			Log.i("jdoeDownLoad", "InstallAPK.java installDownLoadApk");
			Intent installIntent = new Intent();
			// NEW_TASK is required when startActivity is called from a context that is not an
			// activity, and the context passed in here may be any context.
			installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setAction(Intent.ACTION_VIEW);
			installIntent.setDataAndType(Uri.fromFile(new File(
					downloadLocalUrl)), "application/vnd.android.package-archive");
			mContext.startActivity(installIntent);
		}
	}

	/**
	 * The result is true only when getPackageArchiveInfo returns a PackageInfo. A missing, partial
	 * or unreadable file gives null or an exception, and both are reported as false.
	 */
	private boolean checkApkValid(Context context, String filePath) {
		boolean result = false;
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
			if (info != null) {
				result = true;
			}
		} catch (Exception e) {
		} 
		Log.i("jdoeDownLoad", "InstallAPK.java checkApkValid filePath =" + filePath
				+ ",result=" + result);
		return result;
	}
}
