/*
 * Holds the app name a download task is created with; the name cannot change afterwards.
 */
package com.peltebex.careoslauncher.downloadapk.services;

/**
 * 本地下载服务的任务：按应用名排入 DownloadTaskManager 的队列
 */
public class KookLocalService {
	public static class DownloadTask {
		private final String mAppName;

		public DownloadTask(String appName) {
			mAppName = appName;
		}

		public String getAppName() {
			return mAppName;
		}
	}
}
