/*
 * Checks KookDownloadService, which takes download requests through startCommand, queues them,
 * enqueues one at a time into the shared download provider, and broadcasts progress and success. A
 * receiver registered in setUp records those broadcasts in mRunning and mDone, and rows() counts
 * the provider's rows. gate() holds a host's responses until its latch is released, which lets
 * tests look at the queue while the first download is stalled.
 */
package com.peltebex.careoslauncher.download.service;

import static com.zallavo.providers.DownloadManagerTest.column;
import static com.zallavo.providers.DownloadManagerTest.gate;
import static com.peltebex.careoslauncher.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.peltebex.careoslauncher.Host;
import com.zallavo.providers.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class KookDownloadServiceTest {
	private static final String BASE = "http://gate.example/download/cellLayout/";
	private Application mApp;
	private final List<String> mRunning = new ArrayList<String>();
	/**
	 * File names from success broadcasts, in the order they arrived.
	 */
	private final List<String> mDone = new ArrayList<String>();
	/** The started service, held as Android holds it until it stops (its cursor's observer is weakly held). */
	private ServiceController<KookDownloadService> mService;

	@Before
	public void setUp() throws Exception {
		Host.install();
		mApp = RuntimeEnvironment.getApplication();
		IntentFilter filter = new IntentFilter(KookDownloadService.STATUS_DOWNLOAD_ACTION);
		filter.addAction(KookDownloadService.STATUS_SUCCESSFUL_ACTION);
		mApp.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the file name of downloadPath is kept, so the assertions do not depend on
				// the storage directory.
				String path = new File(intent.getStringExtra("downloadPath")).getName();
				if (KookDownloadService.STATUS_SUCCESSFUL_ACTION.equals(intent.getAction())) {
					mDone.add(path);
				} else {
					mRunning.add(path + " " + intent.getIntExtra("progress", -1));
				}
			}
		}, filter);
	}

	private int rows() {
		DownloadManager manager = new DownloadManager(mApp.getContentResolver(), mApp.getPackageName());
		// An empty Query matches every row, so this counts all downloads in the provider,
		// including those enqueued elsewhere in the app.
		Cursor c = manager.query(new DownloadManager.Query());
		int n = c.getCount();
		c.close();
		return n;
	}

	/** A download started elsewhere in the app (the download screen's), through the same provider. */
	private long other(String url) {
		// Goes straight to the provider rather than through the service, so the service neither
		// queues it nor broadcasts for it.
		return new DownloadManager(mApp.getContentResolver(), mApp.getPackageName()).enqueue(
				new DownloadManager.Request(Uri.parse(url)).setDestinationInExternalPublicDir(".Magcomm/cellLayout", ""));
	}

	/** Starts About's two downloads (config, then APK) while the server holds the first; returns the gate. */
	private CountDownLatch startTwo(String first) {
		CountDownLatch open = gate("updates.example");
		mService = Robolectric.buildService(KookDownloadService.class,
				new Intent().putExtra("downloadUrl", BASE + first).putExtra("type", "xml")).create().startCommand(0, 1);
		mService.withIntent(new Intent().putExtra("downloadUrl", BASE + "CareOS.apk").putExtra("type", "apk"))
				.startCommand(0, 2);
		// Both requests reached the service, yet the provider holds only one row: the second waits
		// until the first ends.
		assertEquals(1, rows());
		return open;
	}

	@Test
	public void downloadsOneAtATimeAndBroadcastsProgressAndSuccess() throws Exception {
		startTwo("expand_default_workspace.xml").countDown();
		waitFor(() -> mDone.size() == 2);
		assertEquals("[expand_default_workspace.xml, CareOS.apk]", mDone.toString());
		assertTrue(mRunning.toString(), mRunning.contains("expand_default_workspace.xml 0"));
		// No rows remain, so the service removes its finished downloads from the provider.
		assertEquals(0, rows());
	}

	@Test
	public void anotherDownloadThatEndsMeanwhileIsKept() throws Exception {
		CountDownLatch open = startTwo("expand_default_workspace.xml");
		final long other = other("http://downloads.example/download/cellLayout/SpeechService.apk");
		// The other download finishes while the service's first is still held at the gate; after
		// the service is done, that row must still read successful.
		waitFor(() -> column(other, DownloadManager.COLUMN_STATUS) == DownloadManager.STATUS_SUCCESSFUL);
		open.countDown();
		waitFor(() -> mDone.size() == 2);
		assertEquals(DownloadManager.STATUS_SUCCESSFUL, column(other, DownloadManager.COLUMN_STATUS));
	}

	@Test
	public void aFirstStartWhileAnotherDownloadRunsStillDownloads() throws Exception {
		// Here downloads.example is held, so the other download stays running while the service
		// starts for the first time.
		CountDownLatch open = gate("downloads.example");
		other(BASE + "SpeechService.apk");
		mService = Robolectric.buildService(KookDownloadService.class, new Intent()
				.putExtra("downloadUrl", "http://updates.example/download/cellLayout/CareOS.apk").putExtra("type", "apk"))
				.create().startCommand(0, 1);
		open.countDown();
		waitFor(() -> mDone.size() == 1);
		assertEquals("[CareOS.apk]", mDone.toString());
	}

	@Test
	public void theNextDownloadStartsAfterAFailure() throws Exception {
		// Missing.xml fails, so only the APK is reported done, which shows the queue moves on
		// after a failure.
		startTwo("Missing.xml").countDown();
		waitFor(() -> mDone.size() == 1);
		assertEquals("[CareOS.apk]", mDone.toString());
	}
}
