/*
 * Robolectric tests for SpeechTools and LauncherSpeechTools speaking through the platform
 * TextToSpeech, checked with Robolectric's TextToSpeech shadow. The chosen speaker is stored as a
 * setting through a static setter. Each startSpeech call reads it and applies it as the voice. An
 * instance setter overrides it for that instance. Completion reaches the SpeakerListener through
 * the engine's utterance progress listener.
 */
package com.peltebex.careoslauncher.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import org.robolectric.RuntimeEnvironment;

import com.peltebex.careoslauncher.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class SpeechToolsTest {
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mContext = RuntimeEnvironment.getApplication();
    }

    /** startSpeech hands the text to the host's speech service with the speaker from the setting; the service's start and end reach the listener; stop stops. */
    @Test
    public void speaksWithChosenSpeakerAndReportsCompletion() {
        // The static setter stores the speaker before the instance exists, so the first call
        // already uses it.
        SpeechTools.setSpeaker(mContext, SpeechTools.SPEAKER_SI_CHUAN);
        SpeechTools tools = new SpeechTools(mContext);
        // A one-element array lets the anonymous listener count calls while the variable stays
        // effectively final.
        final int[] completed = {0};
        tools.setSpeakerListener(new SpeechTools.SpeakerListener() {
            public void onCompleted() {
                completed[0]++;
            }

            public void onSpeakPaused() {
            }
        });
        tools.startSpeech("你好");

        // The shadow's last created engine is the one SpeechTools created for this call.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals("你好", tts.getLastSpokenText());
        // The Si Chuan speaker is applied as the voice named "xiaorong".
        assertEquals("xiaorong", tts.getCurrentVoice().getName());
        assertTrue(tools.isSpeaking());
        // Calling onDone directly simulates the engine finishing utterance "1"; it must reach
        // onCompleted exactly once.
        tts.getUtteranceProgressListener().onDone("1");
        assertEquals(1, completed[0]);

        tools.stopSpeech();
        assertTrue(tts.isStopped());
        assertFalse(tools.isSpeaking());
        // After a stop, isSpeaking() is false and the state reads STOP.
        assertEquals(SpeechTools.STOP, tools.getSpeechState());
    }

    /** A changed setting reaches a live instance; setSpeaker changes it for the next call only there; an off switch speaks nothing. */
    @Test
    public void speakerChangesForNextCallAndSwitchOffIsSilent() {
        LauncherSpeechTools tools = new LauncherSpeechTools(mContext);
        // With the switch argument false, nothing is handed to the engine, so the last spoken text
        // stays null.
        tools.startSpeech("短信", false);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        assertEquals(null, tts.getLastSpokenText());

        tools.startSpeech("短信", true);
        // With no setting stored, the default speaker applies.
        assertEquals(SpeechTools.SPEAKER_DEFAULT, tts.getCurrentVoice().getName());
        SpeechTools.setSpeaker(mContext, SpeechTools.SPEAKER_HU_NAN);
        tools.startSpeech("电话", true);
        // The static setter changes the stored setting, and the live instance picks it up on its
        // next call.
        assertEquals(SpeechTools.SPEAKER_HU_NAN, tts.getCurrentVoice().getName());
        tools.setSpeaker(SpeechTools.SPEAKER_YUE_YU);
        tools.startSpeech("相机", true);
        assertEquals(SpeechTools.SPEAKER_YUE_YU, tts.getCurrentVoice().getName());
        // The last text spoken is the most recent call's text, so each earlier call was replaced
        // and none was queued.
        assertEquals("相机", tts.getLastSpokenText());
    }
}
