package com.peltebex.careoslauncher.newsitem.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 推送下载用到的系统功能：网络类型、漫游、移动网络的大小限制和启动下载线程
 */
public class SystemFacade {

	private Context mContext;

	public SystemFacade(Context context) {
		mContext = context;
	}

	private NetworkInfo getActiveNetworkInfo() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/** 当前网络的 ConnectivityManager.TYPE_*，没有网络时为 null */
	public Integer getActiveNetworkType() {
		NetworkInfo info = getActiveNetworkInfo();
		return info == null || !info.isConnected() ? null : info.getType();
	}

	public boolean isNetworkRoaming() {
		NetworkInfo info = getActiveNetworkInfo();
		return info != null && info.isRoaming();
	}

	/** 移动网络下载大小没有限制 */
	public Long getMaxBytesOverMobile() {
		return null;
	}

	public void startThread(Thread thread) {
		thread.start();
	}
}
