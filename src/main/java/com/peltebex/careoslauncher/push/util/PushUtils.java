package com.peltebex.careoslauncher.push.util;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.peltebex.careoslauncher.push.Setting;

import java.util.List;

/**
 * 启动推送服务、设置推送定时广播
 */
public class PushUtils {

	/** 以 action 和推送类型启动推送服务 Setting */
	public static void startPushService(Context context, String action, int pushType) {
		Intent intent = new Intent(action);
		intent.putExtra("push_type", pushType);
		startPushService(context, intent);
	}

	public static void startPushService(Context context, Intent intent) {
		intent.setClass(context, Setting.class);
		context.startService(intent);
	}

	/** 在 time 时发送 action 广播（带推送类型），PushReceiver 收到后启动推送服务 */
	public static void startPushBroadcast(Context context, long time, String action, int pushType) {
		Intent intent = new Intent(action);
		intent.putExtra("push_type", pushType);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.RTC_WAKEUP, time, pi);
	}

	public static boolean isServiceRunning(Context context, String packageName, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo info : services) {
			if (packageName.equals(info.service.getPackageName())
					&& className.equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
}
