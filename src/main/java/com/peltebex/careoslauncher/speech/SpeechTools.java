/*
 * Wraps a speech synthesizer so callers can speak text in a voice chosen through a system setting.
 * init creates the synthesizer and reads the voice from Settings.System under SPEAKER_KEY. A
 * content observer re-reads that voice whenever the setting changes, and the static setSpeaker
 * writes it, so every instance that is observing picks up the change. Each startSpeech call
 * reapplies the engine, voice, speed and pitch parameters before speaking. Completion and pause
 * callbacks are passed on to an optional SpeakerListener. destroy unregisters the observer and
 * releases the synthesizer.
 */
package com.peltebex.careoslauncher.speech;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;
import com.iflytek.speech.SynthesizerListener;

public class SpeechTools
{

    // 小宇
    public static final String SPEAKER_DEFAULT = "xiaoyan";

    // 男声（中原普通话）
    public static final String SPEAKER_HE_NAN = "xiaokun";

    // 川普
    public static final String SPEAKER_SI_CHUAN = "xiaorong";

    // 粤语
    public static final String SPEAKER_YUE_YU = "xiaomei";
    
    // 东北普通话
    public static final String SPEAKER_DONG_BEI = "xiaoqian";

    // 湖南普通话
    public static final String SPEAKER_HU_NAN = "xiaoqiang";
    
    private static final String TAG = "SpeechTools";

    /**
     * Settings.System key whose value names the voice: getSpeaker reads it, the static setSpeaker
     * writes it, and mSpeakerObserver watches it.
     */
    public static final String SPEAKER_KEY = "speech_tools_key";

    
    /**
     * Speech Synthesizer 语音合成类的第一个接口。
     */
    protected SpeechSynthesizer mSpeechSynthesizer = null;

    protected Context mContext;

    // 语音字符串
    private String mSpeechStr;

    // 主要是为了强制停止而判断
    private boolean isSpeaking = false;

    /**
     * These are the values mSpeechState takes; it starts at -1, meaning neither has been recorded
     * yet.
     */
    public static final int START = 0;

    public static final int STOP = 1;
    
    // 语音合成的状态
    private int mSpeechState = -1;

  //初始化Listener
    private InitListener mInitListener = new InitListener()
    {
        // Only logs the init result code; the constructors go on without waiting for it.
        public void onInit(ISpeechModule module, int code)
        {
            Log.d("SpeechTools", "InitListener init() code = " + code);
        }        
    };
    
    // 语音合成接口的使用
    private SynthesizerListener mSpeechListener;

    public SpeechTools(Context context) 
    {      
        init(context);
    }
    
    public SpeechTools(Context context,int streamType) 
    {      
        init(context);
        // setParams never touches stream_type, so this value stays in effect for later startSpeech
        // calls until setStreamType changes it.
        mSpeechSynthesizer.setParameter("stream_type", String.valueOf(streamType));
    }
    
    protected void init(Context context)
    {
        mContext = context;
        mSpeechSynthesizer = new SpeechSynthesizer(context, mInitListener);
        // Reads the current setting, falling back to SPEAKER_DEFAULT when it is empty.
        mSpeaker = getSpeaker();
        
        // Without this observer, mSpeaker would keep the value read at construction.
        Uri uri = Settings.System.getUriFor(SPEAKER_KEY);
        mContext.getContentResolver().registerContentObserver(uri, true,
                mSpeakerObserver);
    }

    /**
     * Speaks the text stored by setSpeechContent, and does nothing if that text is null or empty.
     */
    public void startSpeech()
    {
        if (!TextUtils.isEmpty(mSpeechStr))
        {
            startSpeech(mSpeechStr);
        }
    }

    public void startSpeech(String speech)
    {
        // Locks on this instance so that start and stop, which both change state and drive the
        // synthesizer, do not interleave.
        synchronized (SpeechTools.this)
        {
            SpeechUtility.getUtility(mContext)
                    .setAppid("YOUR_IFLYTEK_APP_ID");
            setParams();
            // The default listener is used only if none has been set. A listener given to
            // setSpeechListener replaces it, and SpeakerListener callbacks then stop firing.
            if (mSpeechListener == null)
            {
                mSpeechListener = mDefaultSpeechListener;
            }
            int code = mSpeechSynthesizer.startSpeaking(speech, mSpeechListener);
            // State and isSpeaking are set even when startSpeaking returns a nonzero code, so they
            // reflect the request rather than successful playback.
            mSpeechState = START;
            isSpeaking = true;
            if (code != 0)
            {
                Log.i(TAG, "start speak error : " + code);
            }
            else
            {
                Log.i(TAG, "start speak success.");
            }
        }
    }
    
    public void stopSpeech()
    {
        synchronized (SpeechTools.this)
        {
            Log.i(TAG, "stopSpeech");
            // isSpeaking is cleared only here, not by onCompleted, so it stays true after speech
            // ends on its own until stopSpeech is called.
            mSpeechState = STOP;
            isSpeaking = false;
            mSpeechSynthesizer.stopSpeaking(mSpeechListener);

        }
    }

    /**
     * Returns START or STOP, whichever was last requested, or -1 before any call.
     */
    public int getSpeechState()
    {
        return mSpeechState;
    }

    public boolean isSpeaking()
    {
        return isSpeaking;
    }

    /**
     * The synthesizer is released here, so this instance should not be used afterwards.
     */
    public void destroy()
    {
        mContext.getContentResolver().unregisterContentObserver(mSpeakerObserver);
        mSpeechSynthesizer.destory();
    }

    /**
     * 合成参数设置
     */
    protected void setParams()
    {
        Log.d(TAG, "setParams, mSpeaker = " + mSpeaker);
        // 若要将UI控件用于语音合成，则无需显示设置参数；
        // 反之，则需要通过如下方法设置参数。
        mSpeechSynthesizer
                .setParameter(
                        "engine_type", // 引擎参数
                        "local"); // 使用本地

        // mSpeaker is read on every start, so a changed setting applies to the next utterance.
        mSpeechSynthesizer.setParameter( //
                "voice_name", // 发音人参数
                mSpeaker);
        
        mSpeechSynthesizer.setParameter( //
                "speed", // 合成语音语速
                "50"); // 范围0~100；
        mSpeechSynthesizer.setParameter( //
                "pitch", // 合成语音声调
                "50"); //范围0~100；
    }

    private void setParams(int streamType)
    {
        setParams();
        mSpeechSynthesizer
        .setParameter(
                "stream_type", //音频流输出模式
                String.valueOf(streamType)); 
    }
    
    /**
     * Takes effect on the synthesizer at once and persists, because setParams does not reset
     * stream_type.
     */
    public void setStreamType(int streamType)
    {       
        mSpeechSynthesizer
        .setParameter(
                "stream_type", //音频流输出模式
                String.valueOf(streamType)); 
    }


    public void setSpeechListener(SynthesizerListener speechListener)
    {
        mSpeechListener = speechListener;
    }

    public void setSpeechContent(String content)
    {
        mSpeechStr = content;
    }

    private SynthesizerListener mDefaultSpeechListener = new SynthesizerListener.Stub()
    {

        public void onBufferProgress(int progress) throws RemoteException
        {

            Log.d(TAG, "onBufferProgress :" + progress);
        }

        // Reaches mSpeakerListener only while this default listener is the one in use.
        public void onCompleted(int code) throws RemoteException
        {
            Log.d(TAG, "onCompleted code =" + code);
            if (mSpeakerListener != null)
            {
                mSpeakerListener.onCompleted();
            }
        }

        public void onSpeakBegin() throws RemoteException
        {
            Log.d(TAG, "onSpeakBegin");
        }

        public void onSpeakPaused() throws RemoteException
        {
            Log.d(TAG, "onSpeakPaused.");
            if (mSpeakerListener != null)
            {
                mSpeakerListener.onSpeakPaused();
            }
        }

        public void onSpeakProgress(int progress) throws RemoteException
        {

            Log.d(TAG, "onSpeakProgress :" + progress);
        }

        public void onSpeakResumed() throws RemoteException
        {
            Log.d(TAG, "onSpeakResumed.");
        }

    };

    public String getSpeaker()
    {
        String speaker = Settings.System.getString(mContext.getContentResolver(),
                SPEAKER_KEY);
        // An unset key and an empty string both yield SPEAKER_DEFAULT.
        if (TextUtils.isEmpty(speaker))
        {
            speaker = SPEAKER_DEFAULT;
        }
        return speaker;
    }

    
    private String mSpeaker;
    
    /**
     * Overrides the voice for this instance only; the next change to the setting replaces it
     * through the observer.
     */
    public void setSpeaker(String speaker)
    {
        mSpeaker = speaker;
    }
    
    /**
     * Writing the setting notifies every registered observer, so each live instance updates its
     * voice.
     */
    public static void setSpeaker(Context context, String speaker)
    {
        Settings.System.putString(context.getContentResolver(),
                SPEAKER_KEY, speaker);
    }
    
    public void setSpeakerListener(SpeakerListener speakerListener)
    {
        mSpeakerListener = speakerListener;
    }
    
    /**
     * With a null Handler, onChange runs on the thread that delivers the notification rather than
     * on the main thread.
     */
    ContentObserver mSpeakerObserver = new ContentObserver(null)
    {
        @Override
        public void onChange(boolean selfChange)
        {
            Log.i(TAG,"mSpeakerObserver onChange =" + selfChange);
            Log.i(TAG,"mSpeakerObserver speaker =" + getSpeaker());
            mSpeaker = getSpeaker();
        }
    };
    
    SpeakerListener mSpeakerListener;
    
    /**
     * Lets callers react when speech ends or pauses without implementing the full synthesizer
     * listener.
     */
    public interface SpeakerListener
    {
        public void onCompleted();
        
        public void onSpeakPaused();
    }
}
