/*
 * Robolectric tests of the About screen's update check. Each test sets the installed versionName,
 * starts AboutCareOS and waits for its loading image to hide, then checks the text_loading
 * message, what btn_action does and the intents started. For the apk the test sends
 * KookDownloadService's progress and success broadcasts itself. Only the no-network test builds
 * and starts that service, for the config fetch.
 */
package com.peltebex.careoslauncher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltebex.careoslauncher.download.service.KookDownloadService;
import com.zallavo.downloadprovider.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import stubserver.FileServer;
import stubserver.StubServer;

/** About fetches the served config (Version 1.3.0) and answers from the installed version. */
@RunWith(RobolectricTestRunner.class)
public class AboutCareOSTest {
    @Before
    public void setUp() throws Exception {
        Host.install();
    }

    private AboutCareOS start(String installedVersion) throws Exception {
        // The version must be set before setupActivity, because the check runs as the screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.peltebex.careoslauncher").versionName = installedVersion;
        AboutCareOS about = Robolectric.setupActivity(AboutCareOS.class);
        View loading = about.findViewById(R.id.image_loading);
        // The check answers off the main thread, so waitFor idles the looper until the loading
        // image leaves VISIBLE.
        Host.waitFor(() -> loading.getVisibility() != View.VISIBLE);
        return about;
    }

    private String text(AboutCareOS about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void newerInstalledVersionIsNewest() throws Exception {
        // 1.10.0 is newer than 1.3.0 only when versions compare part by part as numbers (10 > 3);
        // compared as strings it would look older.
        AboutCareOS about = start("1.10.0");
        assertEquals(about.getString(R.string.about_newest), text(about, R.id.text_loading));
        about.findViewById(R.id.btn_action).performClick();
        assertTrue(about.isFinishing());
    }

    /** 1.2.10 is older than 1.3.0: the download goes to KookDownloadService and its broadcasts show the progress, then the installer. */
    @Test
    public void olderVersionDownloadsWithProgressThenInstalls() throws Exception {
        AboutCareOS about = start("1.2.10");
        assertEquals(String.format(about.getString(R.string.about_have_a_newer_version), "1.3.0"), text(about, R.id.text_loading));
        // Cleared so that the next started service is the one the click starts, not one from
        // startup.
        shadowOf(about).clearStartedServices();
        about.findViewById(R.id.btn_action).performClick();
        Intent service = shadowOf(about).getNextStartedService();
        assertEquals(KookDownloadService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://updates.example/download/cellLayout/CareOS.apk", service.getStringExtra("downloadUrl"));
        assertEquals("apk", service.getStringExtra("type"));

        // The broadcasts carry the apk path in the public .Magcomm/cellLayout folder, the same
        // place the saved-apk test writes to.
        String apk = Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout") + "/CareOS.apk";
        about.sendBroadcast(new Intent(KookDownloadService.STATUS_DOWNLOAD_ACTION).putExtra("downloadPath", apk).putExtra("progress", 40));
        // Broadcasts reach the activity's receiver only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", text(about, R.id.btn_action));
        about.sendBroadcast(new Intent(KookDownloadService.STATUS_SUCCESSFUL_ACTION).putExtra("downloadPath", apk));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(about.isFinishing());
    }

    @Test
    public void savedApkOfServedVersionOffersInstall() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout");
        dir.mkdirs();
        File apk = new File(dir, "CareOS.apk");
        // A stored apk that matches the served file byte for byte makes the screen show the
        // downloaded hint.
        Files.write(apk.toPath(), FileServer.get("updates.example", "/download/cellLayout/CareOS.apk"));
        AboutCareOS about = start("1.2.10");
        assertEquals(about.getString(R.string.about_downloaded_hint), text(about, R.id.text_loading));
        about.findViewById(R.id.btn_action).performClick();
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    /** The served config replaces a longer copy on storage whole (an older one with one more entry). */
    @Test
    public void servedConfigReplacesALongerStoredCopy() throws Exception {
        byte[] served = FileServer.get("updates.example", "/download/cellLayout/expand_default_workspace.xml");
        File config = new File(Environment.getExternalStorageDirectory(), ".Magcomm/cellLayout/expand_default_workspace.xml");
        config.getParentFile().mkdirs();
        // Adding one favorite before </favorites> makes the stored file longer, so a write that
        // kept old bytes past the new end would fail the byte comparison.
        Files.write(config.toPath(), new String(served, "UTF-8").replace("</favorites>",
                "    <favorite launcher:packageName=\"com.example.clock\" launcher:className=\"com.example.clock.Clock\" />\n</favorites>")
                .getBytes("UTF-8"));
        start("1.2.10");
        assertArrayEquals(served, Files.readAllBytes(config.toPath()));
    }

    /**
     * With no network the check ends with the failure message (the spinner kept turning); once the
     * network is back, Check again fetches the config through KookDownloadService and shows its answer.
     */
    @Test
    public void noNetworkShowsTheFailureThenCheckAgainAnswers() throws Exception {
        // Binding port 0 and then closing the socket gives a loopback port with nothing listening.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        // Pointing http.proxyPort at that dead port takes the network away for the first check.
        // StubServer.start runs in finally whether or not the assertion passes, so the network
        // comes back.
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        AboutCareOS about;
        try {
            about = start("1.2.10");
            assertEquals(about.getString(R.string.about_unexpected), text(about, R.id.text_loading));
        } finally {
            StubServer.start();
        }
        // a phone's storage: mounted, one folder for the download service and for About's config
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage becomes the public-directory root, so getExternalStorageDirectory and
        // the service's public folders name the same place.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        shadowOf(about).clearStartedServices();
        about.findViewById(R.id.btn_action).performClick();
        ServiceController<KookDownloadService> service =
                Robolectric.buildService(KookDownloadService.class, shadowOf(about).getNextStartedService()).create().startCommand(0, 1);
        String newer = String.format(about.getString(R.string.about_have_a_newer_version), "1.3.0");
        Host.waitFor(() -> newer.equals(text(about, R.id.text_loading)));
        // The service is destroyed once the answer shows, ending its lifecycle within this test.
        service.destroy();
    }
}
