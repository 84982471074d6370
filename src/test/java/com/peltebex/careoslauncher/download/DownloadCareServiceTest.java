/*
 * Drives the cell-layout download flow under Robolectric. A settings intent opens
 * DownloadCellLayoutMainActivity, which starts DownloadCareService; each test builds that service
 * by hand from the recorded intent. The tests then check the screen's status text and progress
 * bar, the file on disk, the service stopping and the APK install intents. The helpers read
 * Robolectric's queues of started services and activities, and every read consumes entries, so the
 * order of calls matters.
 */
package com.peltebex.careoslauncher.download;

import static com.peltebex.careoslauncher.Host.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.zallavo.downloadprovider.R;
import com.zallavo.providers.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.FileServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadCareServiceTest {
	private Application mApp;

	@Before
	public void setUp() throws Exception {
		// Runs before each test; mApp is fetched afterwards, and every helper below relies on it.
		Host.install();
		mApp = RuntimeEnvironment.getApplication();
	}

	/** The settings screen's download intent, resolved through the manifest, with the service it starts. */
	private ActivityController<DownloadCellLayoutMainActivity> start(String appName) {
		// The URL path ends in appName, so the app name picks the file the stub server is asked
		// for; the assert below fails if the manifest stops routing this action to the download
		// screen.
		Intent it = new Intent("com.android.magcomm.Setting.Dowanload")
				.putExtra("downloadUrl", "http://downloads.example/download/cellLayout/" + appName)
				.putExtra("appNameCN", "语音播报").putExtra("appName", appName);
		assertEquals(DownloadCellLayoutMainActivity.class.getName(),
				mApp.getPackageManager().resolveActivity(it, 0).activityInfo.name);
		return Robolectric.buildActivity(DownloadCellLayoutMainActivity.class, it).setup();
	}

	/** The intent the screen started DownloadCareService with. */
	private Intent careService() {
		Intent i;
		// Skips other recorded starts until DownloadCareService's, consuming them; the screen must
		// already have started it, since an exhausted queue yields null here.
		while (!DownloadCareService.class.getName().equals((i = shadowOf(mApp).getNextStartedService()).getComponent().getClassName())) {
		}
		return i;
	}

	private int installs() {
		int n = 0;
		// Drains every recorded activity start and counts those typed as an APK package, so a
		// second call sees only starts made after the first.
		for (Intent i; (i = shadowOf(mApp).getNextStartedActivity()) != null; ) {
			if ("application/vnd.android.package-archive".equals(i.getType())) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void downloadsShowsProgressAndInstallsOnce() throws Exception {
		// an earlier, larger version of the file lies where the download goes
		File file = new File(Environment.getExternalStorageDirectory(), ".Magcomm/cellLayout/SpeechService.apk");
		file.getParentFile().mkdirs();
		// The old file is 100 bytes longer than the served one, so the byte comparison below holds
		// only if the download replaces the whole file rather than keeping or appending to it.
		Files.write(file.toPath(), new byte[FileServer.get("downloads.example", "/download/cellLayout/SpeechService.apk").length + 100]);
		final ActivityController<DownloadCellLayoutMainActivity> ac = start("SpeechService.apk");
		// startService in the host only records the intent, so the service is built and started
		// here from the intent the screen sent.
		ServiceController<DownloadCareService> sc =
				Robolectric.buildService(DownloadCareService.class, careService()).create().startCommand(0, 1);
		waitFor(() -> ac.get().isFinishing());
		TextView status = ac.get().findViewById(R.id.app_stauts);
		assertEquals(mApp.getString(R.string.download_success), status.getText().toString());
		assertEquals(100, ((ProgressBar) ac.get().findViewById(R.id.progressBar)).getProgress());
		assertArrayEquals(FileServer.get("downloads.example", "/download/cellLayout/SpeechService.apk"),
				Files.readAllBytes(file.toPath()));
		assertEquals(DownloadCareService.class.getName(),
				shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
		// The service is destroyed before installs() drains the activity queue, so exactly one
		// install over the whole run is required.
		sc.destroy();
		assertEquals(1, installs());
	}

	@Test
	public void aMissingFileShowsTheErrorAndInstallsNothing() throws Exception {
		final ActivityController<DownloadCellLayoutMainActivity> ac = start("Missing.apk");
		ServiceController<DownloadCareService> sc =
				Robolectric.buildService(DownloadCareService.class, careService()).create().startCommand(0, 1);
		final TextView status = ac.get().findViewById(R.id.app_stauts);
		waitFor(() -> mApp.getString(R.string.download_error).equals(status.getText().toString()));
		assertFalse(ac.get().isFinishing());
		sc.destroy();
		assertEquals(0, installs());
	}

	@Test
	public void theScreenReadsAPausedDownloadAsPaused() throws Exception {
		ActivityController<DownloadCellLayoutMainActivity> ac = start("SpeechService.apk");
		// The screen's Messenger travels in the service intent's "messenger" extra; this message
		// carries what 1, progress 40 in arg1 and the status in arg2, and idling the main looper
		// lets the screen handle it.
		Messenger screen = (Messenger) careService().getExtras().get("messenger");
		screen.send(Message.obtain(null, 1, 40, DownloadManager.STATUS_PAUSED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(mApp.getString(R.string.download_paused),
				((TextView) ac.get().findViewById(R.id.app_stauts)).getText().toString());
	}

	/** The system restarts a sticky service whose process was killed with no intent. */
	@Test
	public void aStickyRestartWithNoIntentDoesNotCrash() throws Exception {
		ServiceController<DownloadCareService> care = Robolectric.buildService(DownloadCareService.class).create();
		care.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
		care.destroy();
		ServiceController<DownloadCare> provider = Robolectric.buildService(DownloadCare.class).create();
		provider.get().onStartCommand(null, Service.START_FLAG_RETRY, 1);
		provider.destroy();
	}

	@Test
	public void cancelStopsTheService() throws Exception {
		ActivityController<DownloadCellLayoutMainActivity> ac = start("SpeechService.apk");
		ac.get().findViewById(R.id.cancel_button).performClick();
		assertTrue(ac.get().isFinishing());
		assertEquals(DownloadCareService.class.getName(),
				shadowOf(mApp).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void downloadCareReportsTheProviderStatusAndInstallsOnce() throws Exception {
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A copy is kept because the looper recycles each message once handleMessage
				// returns.
				got.add(Message.obtain(msg));
			}
		};
		Intent it = new Intent(mApp, DownloadCare.class)
				.putExtra("downloadUrl", "http://downloads.example/download/cellLayout/RcParent_Net.apk")
				.putExtra("messenger", new Messenger(handler));
		ServiceController<DownloadCare> sc = Robolectric.buildService(DownloadCare.class, it).create().startCommand(0, 1);
		// Waits until the latest report carries STATUS_SUCCESSFUL in arg2; arg1 of that report is
		// the progress, expected to be 100.
		waitFor(() -> !got.isEmpty() && got.get(got.size() - 1).arg2 == DownloadManager.STATUS_SUCCESSFUL);
		assertEquals(100, got.get(got.size() - 1).arg1);
		sc.destroy();
		assertEquals(1, installs());
	}
}
