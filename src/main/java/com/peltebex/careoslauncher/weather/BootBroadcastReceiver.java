/*
 * Starts the weather update service when the device finishes booting, or when a broadcast with the
 * custom destroy action arrives. Every other action is ignored.
 */
package com.peltebex.careoslauncher.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peltebex.careoslauncher.weather.server.WeatherUpdateService;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final String action_boot = "android.intent.action.BOOT_COMPLETED";
    /**
     * Any sender broadcasting this action string also starts the service.
     */
    private static final String action_destroy = "com.magcomm.weatherservice.destroy";
    @Override
	public void onReceive(Context context, Intent intent) {
    	Log.i("BootBroadcastReceiver", "intentintentintent  ="+intent);
		// Either action starts the update service.
		if (action_boot.equals(intent.getAction())||action_destroy.equals(intent.getAction())){
			context.startService(new Intent(context, WeatherUpdateService.class));
		}
	}
}
