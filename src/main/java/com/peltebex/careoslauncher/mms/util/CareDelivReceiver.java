/*
 * Shows a long toast with the delivered-message string when a broadcast carries
 * Util.ACTION_DELIVERED_SMS; any other action is ignored without feedback.
 */
package com.peltebex.careoslauncher.mms.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zallavo.downloadprovider.R;

public class CareDelivReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {    	
        if (Util.ACTION_DELIVERED_SMS.equals(intent.getAction())) {
            Toast.makeText(context,
            		R.string.care_sms_delived, Toast.LENGTH_LONG).show();
        }
    }
}
