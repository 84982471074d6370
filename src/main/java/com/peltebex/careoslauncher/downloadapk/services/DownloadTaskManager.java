/*
 * Holds one shared first-in, first-out queue of download tasks and keeps a second task for an app
 * name already queued out of it. addDownloadTask asks isTaskRepeat, which both checks and records
 * the name, and appends only when the name is new. getDownloadTask takes the head task and forgets
 * its name.
 */
package com.peltebex.careoslauncher.downloadapk.services;

import android.util.Log;

import com.peltebex.careoslauncher.downloadapk.services.KookLocalService.DownloadTask;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

class DownloadTaskManager {
	private LinkedList<DownloadTask> mLinkedListDownloadTasks;
	/**
	 * App names of queued tasks; a name stays here until its task is taken out of the queue.
	 */
	private Set<String> taskIdSet;
	private static DownloadTaskManager mDownloadTaskManager;

	private static final String TAG = "DownloadTaskManager";

	private DownloadTaskManager() {
		mLinkedListDownloadTasks = new LinkedList<DownloadTask>();
		taskIdSet = new HashSet<String>();
	}

	public synchronized static DownloadTaskManager getInstance() {
		if (mDownloadTaskManager == null) {
			mDownloadTaskManager = new DownloadTaskManager();
		}
		return mDownloadTaskManager;
	}

	public void addDownloadTask(DownloadTask task) {
		synchronized (mLinkedListDownloadTasks) {
			// isTaskRepeat records a new name, so a later task with the same app name is dropped
			// without notice.
			if (!isTaskRepeat(task.getAppName())) {
				mLinkedListDownloadTasks.addLast(task);
			}
		}
	}

	// 检查任务是否已存在，已存在返回true；否则登记该任务并返回false
	public boolean isTaskRepeat(String appName) {
		synchronized (taskIdSet) {
			if (taskIdSet.contains(appName)) {
				return true; // 任务已存在
			} else {
				Log.i("HHJ", "下载管理器增加下载任务：");
				taskIdSet.add(appName);
			}
		}
		return false;
	}

	// 从队列中取出任务
	public DownloadTask getDownloadTask() {
		synchronized (mLinkedListDownloadTasks) {
			DownloadTask downloadTask = null;
			// Returns null when the queue is empty.
			if (mLinkedListDownloadTasks.size() > 0) {
				Log.i("HHJ", "下载管理器增加下载任务：取出任务");
				downloadTask = mLinkedListDownloadTasks.removeFirst();
				// Dropping the name lets the same app be queued again once its task has been
				// taken.
				taskIdSet.remove(downloadTask.getAppName());
			}
			return downloadTask;
		}
	}
}
