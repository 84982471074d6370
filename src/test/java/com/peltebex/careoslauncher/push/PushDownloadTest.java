/*
 * Runs the push download through the Setting service, then checks the APK file it writes and the
 * status row it keeps in PushSettings. download starts the service with a
 * com.magcomm.push.download intent whose info bundle describes item 1. It then polls the provider
 * in real time, because the transfer runs on its own thread. The expected bytes come from
 * stubs/data/push.example/app1.apk and are compared with the file written under external storage.
 */
package com.peltebex.careoslauncher.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.newsitem.database.PushSettings;
import com.peltebex.careoslauncher.push.impl.PushService;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushDownloadTest {
	private Application app;
	private File apk;
	private byte[] served;

	@Before
	public void setUp() throws Exception {
		Host.install();
		app = RuntimeEnvironment.getApplication();
		// Item 1 is written to 1.apk in this folder, and download checks that the row's _data
		// names this path.
		apk = new File(Environment.getExternalStorageDirectory(), ".Magcomm/push/1.apk");
		served = Files.readAllBytes(new File("stubs/data/push.example/app1.apk").toPath());
		// The launcher must activate before any download; setUp fails otherwise.
		assertTrue(PushService.getInstance(app).activateLauncher());
	}

	/** Sends the notification's download request for item 1 and waits for its row to end; returns the row's status and failures. */
	private int[] download(String url) throws Exception {
		Bundle info = new Bundle();
		info.putInt("id", 1);
		info.putString("title", "Big-button calculator");
		info.putString("url", url);
		// size is the exact length of the expected file.
		info.putLong("size", served.length);
		ServiceController<Setting> service = Robolectric.buildService(Setting.class,
				new Intent("com.magcomm.push.download").putExtra("info", info)).create().startCommand(0, 1);
		// Up to 400 polls 50 ms apart, about 20 s; any status at or above STATUS_WAITING_TO_RETRY
		// ends the wait, which covers both success and a retry wait.
		for (int i = 0; i < 400; i++) {
			Thread.sleep(50);
			Cursor c = app.getContentResolver().query(PushSettings.CONTENT_URI, null, null, null, null);
			try {
				if (c.moveToFirst() && c.getInt(c.getColumnIndexOrThrow("status")) >= PushSettings.STATUS_WAITING_TO_RETRY) {
					assertEquals(apk.getPath(), c.getString(c.getColumnIndexOrThrow("_data")));
					// The service is destroyed only after the row has ended, so the transfer is
					// never cut short.
					service.destroy();
					return new int[] { c.getInt(c.getColumnIndexOrThrow("status")), c.getInt(c.getColumnIndexOrThrow("numfailed")) };
				}
			} finally {
				c.close();
			}
		}
		throw new AssertionError("download did not end");
	}

	@Test
	public void downloadFetchesTheApkInRangesAndOffersInstall() throws Exception {
		assertEquals(PushSettings.STATUS_SUCCESS, download("http://push.example/files/app1.apk")[0]);
		// The whole file must match the expected bytes exactly.
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
		// the download thread offers the install just after it writes the row's status
		Intent install = shadowOf(app).getNextStartedActivity();
		// Up to 100 further polls 20 ms apart for the install intent.
		for (int i = 0; install == null && i < 100; i++) {
			Thread.sleep(20);
			install = shadowOf(app).getNextStartedActivity();
		}
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
	}

	@Test
	public void downloadResumesFromTheBytesAlreadyOnDisk() throws Exception {
		apk.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(apk);
		// 5000 zero bytes already on disk: the file must keep them and receive only bytes 5000
		// onward of the expected file, so the transfer starts at the existing length rather than
		// at 0.
		out.write(new byte[5000]);
		out.close();
		assertEquals(PushSettings.STATUS_SUCCESS, download("http://push.example/files/app1.apk")[0]);
		byte[] got = Files.readAllBytes(apk.toPath());
		assertEquals(served.length, got.length);
		assertArrayEquals(new byte[5000], Arrays.copyOf(got, 5000));
		assertArrayEquals(Arrays.copyOfRange(served, 5000, served.length), Arrays.copyOfRange(got, 5000, got.length));
	}

	@Test
	public void failedDownloadWaitsToRetry() throws Exception {
		// The missing file ends in STATUS_WAITING_TO_RETRY after exactly one failure.
		int[] row = download("http://push.example/files/missing.apk");
		assertEquals(PushSettings.STATUS_WAITING_TO_RETRY, row[0]);
		assertEquals(1, row[1]);
	}
}
