/*
 * Stand-in for com.iflytek.speech.SpeechUtility of the iFlytek speech SDK: holds the app id.
 */
package com.iflytek.speech;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;
    private String mAppid;

    public static synchronized SpeechUtility getUtility(Context context) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public boolean setAppid(String appid) {
        mAppid = appid;
        return true;
    }
}
