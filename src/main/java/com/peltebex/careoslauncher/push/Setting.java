package com.peltebex.careoslauncher.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务：保存推送状态，取设置、列表和推送项，发通知，设置下次的定时广播
 */
public class Setting extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
