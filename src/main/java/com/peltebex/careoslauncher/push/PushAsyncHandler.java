package com.peltebex.careoslauncher.push;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 推送的后台线程：post 的任务在这个线程上依次执行
 */
public class PushAsyncHandler {

	private static final HandlerThread sThread = new HandlerThread("PushAsyncHandler");
	private static final Handler sHandler;

	static {
		sThread.start();
		sHandler = new Handler(sThread.getLooper());
	}

	public static void post(Runnable r) {
		sHandler.post(r);
	}

	public static Looper getLooper() {
		return sThread.getLooper();
	}
}
