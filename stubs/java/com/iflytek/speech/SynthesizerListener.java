/*
 * Stand-in for com.iflytek.speech.SynthesizerListener of the iFlytek speech SDK (an AIDL callback
 * there, hence RemoteException and Stub): the progress callbacks of one spoken text.
 */
package com.iflytek.speech;

import android.os.RemoteException;

public interface SynthesizerListener {
    void onBufferProgress(int progress) throws RemoteException;

    void onCompleted(int code) throws RemoteException;

    void onSpeakBegin() throws RemoteException;

    void onSpeakPaused() throws RemoteException;

    void onSpeakProgress(int progress) throws RemoteException;

    void onSpeakResumed() throws RemoteException;

    /**
     * Empty here; the SDK's AIDL Stub extends Binder.
     */
    abstract class Stub implements SynthesizerListener {
    }
}
