/*
 * Stand-in for com.iflytek.speech.ISpeechModule of the iFlytek speech SDK (no registry serves it):
 * the module handed to InitListener.onInit.
 */
package com.iflytek.speech;

public interface ISpeechModule {
}
