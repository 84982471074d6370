package com.peltebex.careoslauncher.newsitem.download;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录每个推送项的下载行（push_downloads 的 _id），同一项再次下载时接着原来的行
 */
public class PushTypeSharedPreferences {

	private SharedPreferences mPreferences;

	public PushTypeSharedPreferences(Context context) {
		mPreferences = context.getSharedPreferences("push_type", Context.MODE_PRIVATE);
	}

	public long getDownloadId(int pushId) {
		return mPreferences.getLong("download_" + pushId, -1);
	}

	public void putDownloadId(int pushId, long downloadId) {
		mPreferences.edit().putLong("download_" + pushId, downloadId).apply();
	}
}
