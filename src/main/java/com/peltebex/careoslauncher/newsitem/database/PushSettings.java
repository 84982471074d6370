package com.peltebex.careoslauncher.newsitem.database;

import android.net.Uri;

/**
 * 推送下载表（PushProvider）的地址、列名和状态值
 */
public class PushSettings {

	public static final String AUTHORITY = "com.peltebex.careoslauncher.push";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/push_downloads");

	public static final int STATUS_PENDING = 190;
	public static final int STATUS_WAITING_TO_RETRY = 194;
	public static final int STATUS_SUCCESS = 200;

	/** 成功（2xx）或失败（4xx、5xx）都是下载结束 */
	public static boolean isStatusCompleted(int status) {
		return (status >= 200 && status < 300) || (status >= 400 && status < 600);
	}
}
