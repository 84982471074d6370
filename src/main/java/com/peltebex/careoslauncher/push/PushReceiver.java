package com.peltebex.careoslauncher.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.peltebex.careoslauncher.push.util.PushUtils;

/**
 * Routes push alarms, download requests and notification cancels; every other broadcast, including
 * connectivity and package changes, reschedules the push alarm.
 */
public class PushReceiver extends BroadcastReceiver {

	private static final String TAG = "pushService";

	private Context mContext;

	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		String action = intent.getAction();
		Log.e(TAG, "onReceive action = " + action);
		if ("com.magcomm.push".equals(action)) {
			startPush(intent, context);

		} else if ("com.magcomm.push.download".equals(action)) {
			startDownload(intent, action, context);

		} else if ("com.mq.push.cancel".equals(action)) {
			cancelNotification(context, intent);

		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// 检测网络
			networkChange(context);
			// 设置心跳的定时任务
			setHeartbeatTime(context);
		} else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			setHeartbeatTime(context);
		} else {
			// 任意的启动的广播都可以运行服务
			setHeartbeatTime(context);
		}
	}
	
	private void startPush(Intent intent, Context context) {
		// Defaults to push type 2 when the intent carries none.
		int pushType = intent.getIntExtra("push_type",
				2);
		PushUtils.startPushService(context, "com.magcomm.push", pushType);
	}

	private void startDownload(Intent intent, String action, Context context) {
		// A new intent forwards only the info bundle, so other extras of the incoming intent are
		// dropped.
		Intent download = new Intent(action);
		download.putExtra("info", intent.getBundleExtra("info"));
		PushUtils.startPushService(context,download);
	}

	/**
	 * Runs on PushAsyncHandler rather than the receiver thread; schedules only when next_time is
	 * missing, past, or more than a day ahead.
	 */
	public void setHeartbeatTime(final Context context) {
		PushAsyncHandler.post(new Runnable() {
			@Override
			public void run() {
				SharedPreferences sp = context.getSharedPreferences("push_preferences", Context.MODE_PRIVATE);
				long nextTime = sp.getLong("next_time", -1);
				long current = System.currentTimeMillis();
				// 1000*60*60*24 = 86,400,000 ms, one day. A stored time in the future and within a
				// day is left alone and nothing is scheduled here.
				if(nextTime<current||(nextTime-current)>1000*60*60*24){
					//如果计算出来的时间是比当前时间小，或者相隔的时间大于一天，那么设置一个为启动时间一秒
					nextTime = current+1000;
					int nextPushType = sp.getInt("push_type", 0);
					Log.e(TAG, "当前时间如果超过一天没启动 current:"+current+"   nextTime:"+nextTime);
					PushUtils.startPushBroadcast(context, nextTime, "com.magcomm.push", nextPushType);
				}
			}
		});
	}

	private void cancelNotification(Context context, Intent intent) {
		// 取消通知
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 0 is cancelled when the intent has no id extra.
		int id = intent.getIntExtra("id", 0);
		nm.cancel(id);
	}

	private void networkChange(Context context) {
		Log.e("PushNetWorkChange", "network changed");
		// Either network info can be null when the device lacks that network type, so both states
		// start as null.
		NetworkInfo.State wifiState = null;
		NetworkInfo.State mobileState = null;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileNetworkInfo = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (wifiNetworkInfo != null) {
			wifiState = wifiNetworkInfo.getState();
		}
		if (mobileNetworkInfo != null) {
			mobileState = mobileNetworkInfo.getState();
		}
		if (wifiState != null && wifiState == NetworkInfo.State.CONNECTED) {

		} else if (mobileState != null && mobileState == NetworkInfo.State.CONNECTED) {

		}
		Log.e("PushNetWorkChangeReceiver", "network changed end");
	}

}
