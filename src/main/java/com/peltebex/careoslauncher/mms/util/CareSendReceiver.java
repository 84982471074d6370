/*
 * Shows a long success toast for the Util.ACTION_SENT_SMS broadcast when its result code is
 * RESULT_OK.
 */
package com.peltebex.careoslauncher.mms.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zallavo.downloadprovider.R;

public class CareSendReceiver extends BroadcastReceiver {
    public void onReceive(Context context, Intent intent) {
        if (Util.ACTION_SENT_SMS.equals(intent.getAction())) {
            // The result code is the one delivered with the broadcast; every other code, including
            // failures, ends silently.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                	Toast.makeText(context,
                			R.string.care_sms_successed, Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    }
}
