/*
 * Stand-in for com.iflytek.speech.SpeechSynthesizer of the iFlytek speech SDK (no registry serves
 * it). It hands the text to Android's own text-to-speech service (android.speech.tts.TextToSpeech)
 * with the parameters set (voice_name as the voice, the rest in the speak parameters) and calls
 * the SynthesizerListener: begin and completed as the service reports start and end, paused when
 * it is stopped.
 */
package com.iflytek.speech;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer implements ISpeechModule {
    private final TextToSpeech mTts;
    private final Map<String, String> mParams = new HashMap<String, String>();
    private SynthesizerListener mListener;

    public SpeechSynthesizer(Context context, final InitListener listener) {
        mTts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                if (listener != null) {
                    listener.onInit(SpeechSynthesizer.this, status);
                }
            }
        });
        // Only begin, completed and paused are reported: onBufferProgress, onSpeakProgress and
        // onSpeakResumed are never called here, while the SDK reports synthesis and playback
        // progress.
        mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            public void onStart(String utteranceId) {
                try {
                    if (mListener != null) mListener.onSpeakBegin();
                } catch (RemoteException e) {
                }
            }

            public void onDone(String utteranceId) {
                try {
                    if (mListener != null) mListener.onCompleted(0);
                } catch (RemoteException e) {
                }
            }

            public void onError(String utteranceId) {
                try {
                    if (mListener != null) mListener.onCompleted(-1);
                } catch (RemoteException e) {
                }
            }

            public void onStop(String utteranceId, boolean interrupted) {
                try {
                    if (mListener != null) mListener.onSpeakPaused();
                } catch (RemoteException e) {
                }
            }
        });
    }

    public boolean setParameter(String key, String value) {
        mParams.put(key, value);
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        mListener = listener;
        Bundle params = new Bundle();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            params.putString(e.getKey(), e.getValue());
        }
        String stream = mParams.get("stream_type");
        params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM,
                stream == null ? AudioManager.STREAM_MUSIC : Integer.parseInt(stream));
        String voice = mParams.get("voice_name");
        if (voice != null) {
            mTts.setVoice(new Voice(voice, Locale.CHINA, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, java.util.Collections.<String>emptySet()));
        }
        return mTts.speak(text, TextToSpeech.QUEUE_FLUSH, params, String.valueOf(text.hashCode()));
    }

    public int stopSpeaking(SynthesizerListener listener) {
        return mTts.stop();
    }

    public boolean destory() {
        mTts.shutdown();
        return true;
    }
}
