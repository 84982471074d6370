/*
 * Stand-in for com.iflytek.speech.InitListener of the iFlytek speech SDK: told when the
 * synthesizer is ready (code 0) or failed.
 */
package com.iflytek.speech;

public interface InitListener {
    void onInit(ISpeechModule module, int code);
}
