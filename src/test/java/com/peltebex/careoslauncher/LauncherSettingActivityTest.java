/*
 * Robolectric tests of the launcher's settings screen. Each test starts LauncherSettingActivity
 * after Host.install, clicks a row or a dialog option, and checks the Settings.System value
 * written, the switch drawable, toasts, broadcasts sent and the activity started. Helpers read a
 * system setting, a view's text or background resource, and the first broadcast with a given
 * action. idle runs what is queued on the main looper, which delayed work and restarts need before
 * they can be seen.
 */
package com.peltebex.careoslauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.peltebex.careoslauncher.speech.SpeechSetting;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LauncherSettingActivityTest {
    private Application mApp;

    /**
     * Host.install runs before every test, so each screen starts with the stub providers and
     * servers in place.
     */
    @Before
    public void setUp() throws Exception {
        Host.install();
        mApp = RuntimeEnvironment.getApplication();
    }

    private LauncherSettingActivity start() {
        return Robolectric.setupActivity(LauncherSettingActivity.class);
    }

    private static void click(LauncherSettingActivity a, int id) {
        a.findViewById(id).performClick();
    }

    private static String text(LauncherSettingActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int system(String key) {
        // Returns -1 when the key is absent, so an unwritten setting cannot pass for 0.
        return Settings.System.getInt(mApp.getContentResolver(), key, -1);
    }

    private void idle() {
        // Runs every task queued on the main looper now; it is used after clicks whose effects are
        // posted rather than immediate.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int background(LauncherSettingActivity a, int id) {
        // The drawable's source resource id tells setting_switch_on from setting_switch_off.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private Intent sent(String action) {
        // Scans every broadcast the application sent and returns the first with that action, or
        // null when none matches.
        for (Intent intent : shadowOf(mApp).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void wifiRowShowsStateAndOpensWifiSettings() {
        ((WifiManager) mApp.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        LauncherSettingActivity a = start();
        assertEquals(a.getString(R.string.close), text(a, R.id.wifi_content));
        click(a, R.id.wifi_layout);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    /** No SIM: the SIM dialog shows and closes itself after 2 s. With a SIM the switch toggles mobile data. */
    @Test
    public void mobileDataNeedsSimThenToggles() throws Exception {
        TelephonyManager tm = (TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        LauncherSettingActivity a = start();
        click(a, R.id.gprs_layout);
        // getLatestDialog is the SIM dialog because no other dialog was shown after start.
        Dialog sim = ShadowDialog.getLatestDialog();
        assertTrue(sim.isShowing());
        // A real 2.3 s wait, past the 2 s close, then idle lets queued main-thread work run before
        // the check.
        Thread.sleep(2300);
        idle();
        assertFalse(sim.isShowing());

        // With a ready SIM each switch click flips isDataEnabled and the drawable, and two clicks
        // return to off.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        click(a, R.id.gprs_switch);
        assertTrue(tm.isDataEnabled());
        assertEquals(R.drawable.setting_switch_on, background(a, R.id.gprs_switch));
        click(a, R.id.gprs_switch);
        assertFalse(tm.isDataEnabled());
        assertEquals(R.drawable.setting_switch_off, background(a, R.id.gprs_switch));
    }

    @Test
    public void fontDialogWritesLevel() {
        LauncherSettingActivity a = start();
        click(a, R.id.textsize_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The big_more option stores textSizeLevel 2, closes the dialog, sets the row to
        // font_level_big_most and toasts fount_change_tips.
        dialog.findViewById(R.id.big_more_layout).performClick();
        assertEquals(2, system("textSizeLevel"));
        assertFalse(dialog.isShowing());
        assertEquals(a.getString(R.string.font_level_big_most), text(a, R.id.textsize_content));
        assertEquals(a.getString(R.string.fount_change_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void modeDialogWritesModeAndRestartsLauncher() {
        LauncherSettingActivity a = start();
        click(a, R.id.mode_switch_layout);
        // The minimalist option stores launcher_workspace_mode 3 and broadcasts the mode change at
        // once.
        ShadowDialog.getLatestDialog().findViewById(R.id.mode_select_minimalist_layout).performClick();
        assertEquals(3, system("launcher_workspace_mode"));
        assertTrue(sent("com.android.kook.mode_change") != null);
        // The Launcher restart with the modeChange action shows up only after the main looper
        // idles, and the settings screen finishes.
        idle();
        Intent launcher = shadowOf(a).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), launcher.getComponent().getClassName());
        assertEquals("com.peltebex.careoslauncher.modeChange", launcher.getAction());
        assertTrue(a.isFinishing());
    }

    @Test
    public void themeDialogWritesThemeAndRestartsLauncher() {
        LauncherSettingActivity a = start();
        click(a, R.id.theme_switch_layout);
        // classical_layout stores care_theme_changed 1; again, the Launcher restart is seen only
        // after idling.
        ShadowDialog.getLatestDialog().findViewById(R.id.classical_layout).performClick();
        assertEquals(1, system("care_theme_changed"));
        idle();
        Intent launcher = shadowOf(a).getNextStartedActivity();
        assertEquals(Launcher.class.getName(), launcher.getComponent().getClassName());
        assertEquals("com.peltebex.careoslauncher.themeChange", launcher.getAction());
    }

    /** The lock row toggles workspace_lock; the boot-audio switch (its row hidden on this build) toggles its setting and broadcasts. */
    @Test
    public void lockAndBootAudioToggleTheirSettings() {
        LauncherSettingActivity a = start();
        click(a, R.id.workspace_lock_layout);
        // One click writes 1, toasts the lock info and shows the on drawable; a second click
        // writes 0.
        assertEquals(1, system("workspace_lock"));
        assertEquals(a.getString(R.string.workspase_lock_info), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.setting_switch_on, background(a, R.id.workspace_lock_switch));
        click(a, R.id.workspace_lock_layout);
        assertEquals(0, system("workspace_lock"));

        // onClick is called directly with the switch view rather than through performClick on a
        // row.
        a.onClick(a.findViewById(R.id.bootaudio_setting_switch));
        // One toggle from the default writes 0 and broadcasts isOn false; since the extra's
        // default here is true, a missing extra also fails.
        assertEquals(0, system("bootaudio_setting"));
        Intent boot = sent("com.magcomm.boot.audio");
        assertFalse(boot.getBooleanExtra("isOn", true));
    }

    @Test
    public void ringtoneAndWorkspaceRowsOpenTheirScreens() {
        LauncherSettingActivity a = start();
        // Each row click starts its screen, and getNextStartedActivity returns them in the order
        // they were started.
        click(a, R.id.common_layout);
        assertEquals(RingtoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.workspace_switch_layout);
        assertEquals(WorkapaceSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the speech service the voice row offers its download; with it, SpeechSetting opens. The companion row downloads its app. */
    @Test
    public void voiceAndCompanionRowsDownloadOrOpen() {
        LauncherSettingActivity a = start();
        // Marks Wi-Fi as the connected active network before the download offers are clicked.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        click(a, R.id.voice_layout);
        android.app.AlertDialog offer = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the offer starts the download activity with the speech service's URL and apk
        // name as extras.
        offer.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.magcomm.Setting.Dowanload", download.getAction());
        assertEquals("http://downloads.example/download/cellLayout/SpeechService.apk", download.getStringExtra("downloadUrl"));
        assertEquals("SpeechService.apk", download.getStringExtra("appName"));

        // The companion row gives the same offer, for RcParent_Net.apk.
        click(a, R.id.movement_layout);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("RcParent_Net.apk", shadowOf(a).getNextStartedActivity().getStringExtra("appName"));

        PackageInfo speech = new PackageInfo();
        speech.packageName = "com.iflytek.speechcloud";
        // Once com.iflytek.speechcloud is installed, the voice row opens SpeechSetting instead of
        // offering a download.
        shadowOf(mApp.getPackageManager()).installPackage(speech);
        click(a, R.id.voice_layout);
        assertEquals(SpeechSetting.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void androidAndExitRows() {
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // The launcher is made the preferred home app so the exit row has a preference to clear.
        mApp.getPackageManager().addPreferredActivity(home, 0, null, new ComponentName(mApp, Launcher.class));
        LauncherSettingActivity a = start();
        click(a, R.id.android_layout);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        click(a, R.id.exit_layout);
        // Exit starts an intent with CATEGORY_HOME and clears the preferred activities, leaving
        // none.
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        ArrayList<IntentFilter> filters = new ArrayList<IntentFilter>();
        mApp.getPackageManager().getPreferredActivities(filters, new ArrayList<ComponentName>(), null);
        assertEquals(0, filters.size());
    }
}
