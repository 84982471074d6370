package com.peltebex.careoslauncher.newsitem.utils;

/**
 * 推送下载的日志设置
 */
public class PushConstants {

	public static final String TAG = "PushDownload";

	public static final boolean LOGVV = false;
}
