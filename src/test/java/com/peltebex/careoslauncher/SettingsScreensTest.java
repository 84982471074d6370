/*
 * Starts the ringtone, workspace-layout and speaker settings screens on their own under
 * Robolectric and acts on each as a user would. Each test then checks what the screen wrote to the
 * system settings, reading it back through the application's content resolver. setUp runs
 * Host.install before any activity is created.
 */
package com.peltebex.careoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.ListView;

import com.peltebex.careoslauncher.speech.SpeechSetting;
import com.peltebex.careoslauncher.speech.SpeechTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens the settings rows open: ringtone, workspace layout, speaker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        Host.install();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void ringtonePickSetsDefaultRingtone() {
        RingtoneActivity a = Robolectric.setupActivity(RingtoneActivity.class);
        // The ringtone screen asks the picker for a result as soon as it is set up, and the
        // recorded request is reused to send the answer back.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.getAction());
        assertEquals(RingtoneManager.TYPE_RINGTONE, pick.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // Returning RESULT_OK with a picked URI plays the picker's part; the screen stores that
        // URI as the default ringtone and finishes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), Settings.System.getString(mApp.getContentResolver(), Settings.System.RINGTONE));
        assertTrue(a.isFinishing());
    }

    /** The workspace config offers its modes; the one picked becomes the mode. */
    @Test
    public void workspaceScreenSwitchesToPickedLayout() {
        WorkapaceSettingActivity a = Robolectric.setupActivity(WorkapaceSettingActivity.class);
        ListView list = a.getListView();
        assertTrue(list.getCount() >= 2);
        // The label of the last row is kept, to be compared with the mode that the click stores.
        String last = list.getAdapter().getItem(list.getCount() - 1).toString();
        list.performItemClick(null, list.getCount() - 1, 0);
        // -1 here means the setting was never written.
        int mode = Settings.System.getInt(mApp.getContentResolver(), "launcher_workspace_mode", -1);
        // Maps mode 1 to the common label, mode 2 to the simple label and any other value to the
        // minimalist label, so the last row's label must match whichever mode was stored.
        assertEquals(a.getString(mode == 1 ? com.zallavo.downloadprovider.R.string.mode_select_common
                : mode == 2 ? com.zallavo.downloadprovider.R.string.mode_select_simple
                : com.zallavo.downloadprovider.R.string.mode_select_minimalist), last);
        // Besides the setting, the screen must also have sent a mode-change broadcast.
        assertTrue(shadowOf(mApp).getBroadcastIntents().stream().anyMatch(i -> "com.android.kook.mode_change".equals(i.getAction())));
    }

    @Test
    public void speakerPickIsStored() {
        SpeechSetting a = Robolectric.setupActivity(SpeechSetting.class);
        // Row 2 of the speaker list is the one stored as SPEAKER_SI_CHUAN under SPEAKER_KEY.
        a.getListView().performItemClick(null, 2, 0);
        assertEquals(SpeechTools.SPEAKER_SI_CHUAN, Settings.System.getString(mApp.getContentResolver(), SpeechTools.SPEAKER_KEY));
    }
}
