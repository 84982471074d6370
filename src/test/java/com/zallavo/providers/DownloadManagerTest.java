/*
 * Runs the download manager end to end under Robolectric against stub HTTP hosts: FileServer holds
 * files by host and path, and StubServer lets a test register its own handler for a host. Tests
 * enqueue requests and wait through Host.waitFor until the download table reports a state, then
 * check the file on external storage and the table's columns. Two tests instead open
 * DownloadCellLayoutMainActivity and hold the server with a latch, which decides when the transfer
 * can finish.
 */
package com.zallavo.providers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltebex.careoslauncher.Host;
import com.zallavo.downloadprovider.R;
import com.zallavo.providers.downloads.ui.DownloadCellLayoutMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.FileServer;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
	private static final String APK = "http://downloads.example/download/cellLayout/SpeechService.apk";
	private Application mApp;
	private DownloadManager mManager;

	@Before
	public void setUp() throws Exception {
		Host.install();
		mApp = RuntimeEnvironment.getApplication();
		mManager = new DownloadManager(mApp.getContentResolver(), mApp.getPackageName());
		mManager.setAccessAllDownloads(true);
	}

	/** gate.example answers as the given host does, once the returned latch is counted down. */
	public static CountDownLatch gate(final String host) {
		// The handler waits at most 10 seconds for the latch, then answers anyway; an interrupt is
		// swallowed and also just lets it answer.
		final CountDownLatch open = new CountDownLatch(1);
		StubServer.register("gate.example", exchange -> {
			try {
				open.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			// A path the copied host does not hold gets an empty 404 reply.
			byte[] data = FileServer.get(host, exchange.getRequestURI().getPath());
			if (data == null) {
				StubServer.send(exchange, 404, "text/plain", new byte[0]);
			} else {
				StubServer.sendBytes(exchange, "application/octet-stream", data);
			}
		});
		return open;
	}

	/** A column of download id as the download screens see it, or -1 once its row is gone. */
	public static int column(long id, String name) {
		Application app = RuntimeEnvironment.getApplication();
		// A fresh manager is limited to rows shown in the downloads UI, as the screens query them;
		// every row is walked and a matching id's value kept, so a removed or hidden download
		// reads -1.
		Cursor c = new DownloadManager(app.getContentResolver(), app.getPackageName()).query(new DownloadManager.Query().setOnlyIncludeVisibleInDownloadsUi(true));
		int value = -1;
		while (c.moveToNext()) {
			if (c.getLong(c.getColumnIndexOrThrow("_id")) == id) {
				value = c.getInt(c.getColumnIndexOrThrow(name));
			}
		}
		c.close();
		return value;
	}

	private long enqueue(String url) {
		// The subpath is empty, so the file is named after the URL's last segment, as the first
		// test expects.
		return mManager.enqueue(new DownloadManager.Request(Uri.parse(url))
				.setDestinationInExternalPublicDir(".Magcomm/cellLayout", ""));
	}

	@Test
	public void downloadsIntoTheFileNamedFromTheUrl() throws Exception {
		final long id = enqueue(APK);
		Host.waitFor(() -> column(id, DownloadManager.COLUMN_STATUS) == DownloadManager.STATUS_SUCCESSFUL);
		File file = new File(android.os.Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout"), "SpeechService.apk");
		byte[] served = FileServer.get("downloads.example", "/download/cellLayout/SpeechService.apk");
		assertArrayEquals(served, Files.readAllBytes(file.toPath()));
		// Both counters must equal the served length, so the total was known and the whole body
		// was counted.
		assertEquals(served.length, column(id, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
		assertEquals(served.length, column(id, DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
	}

	@Test
	public void aMissingFileFailsWithTheHttpCode() throws Exception {
		final long id = enqueue("http://downloads.example/download/cellLayout/Missing.apk");
		Host.waitFor(() -> column(id, DownloadManager.COLUMN_STATUS) == DownloadManager.STATUS_FAILED);
		// The reason column carries the HTTP status itself, 404 here.
		assertEquals(404, column(id, DownloadManager.COLUMN_REASON));
	}

	@Test
	public void aBrokenTransferResumesWithRange() throws Exception {
		final byte[] data = new byte[10000];
		for (int i = 0; i < data.length; i++) {
			// Byte i holds i mod 256, so bytes landing at a wrong offset fail the comparison.
			data[i] = (byte) i;
		}
		final List<String> ranges = new ArrayList<String>();
		StubServer.register("flaky.example", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			// String.valueOf turns a missing header into the text "null", which the expected list
			// shows.
			ranges.add(String.valueOf(range));
			if (range == null) {
				// sends the first 4000 of 10000 bytes, then the connection breaks
				exchange.sendResponseHeaders(200, data.length);
				exchange.getResponseBody().write(data, 0, 4000);
				exchange.getResponseBody().flush();
				throw new java.io.IOException("broken");
			}
			StubServer.sendBytes(exchange, "application/octet-stream", data);
		});
		final long id = enqueue("http://flaky.example/big.bin");
		Host.waitFor(() -> column(id, DownloadManager.COLUMN_STATUS) == DownloadManager.STATUS_SUCCESSFUL);
		// Exactly two requests: the first without Range, the second resuming at the 4000 bytes
		// already written.
		assertEquals("[null, bytes=4000-]", ranges.toString());
		File file = new File(android.os.Environment.getExternalStoragePublicDirectory(".Magcomm/cellLayout"), "big.bin");
		assertArrayEquals(data, Files.readAllBytes(file.toPath()));
	}

	/** The download screen for SpeechService.apk, fetched from gate.example. */
	private ActivityController<DownloadCellLayoutMainActivity> showScreen() {
		// setup() takes the activity through create, start and resume before returning.
		Intent it = new Intent(mApp, DownloadCellLayoutMainActivity.class)
				.putExtra("downloadUrl", "http://gate.example/download/cellLayout/SpeechService.apk")
				.putExtra("appName", "语音播报");
		return Robolectric.buildActivity(DownloadCellLayoutMainActivity.class, it).setup();
	}

	@Test
	public void theScreenShowsTheDownloadAndCancelRemovesIt() throws Exception {
		// the screen watches the download from onResume on: the server answers once it is shown
		CountDownLatch shown = gate("downloads.example");
		ActivityController<DownloadCellLayoutMainActivity> ac = showScreen();
		shown.countDown();
		final TextView status = ac.get().findViewById(R.id.app_stauts);
		Host.waitFor(() -> mApp.getString(R.string.download_success).equals(status.getText().toString()));
		assertEquals(100, ((ProgressBar) ac.get().findViewById(R.id.progressBar)).getProgress());
		List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
		assertEquals("com.download.successful", sent.get(sent.size() - 1).getAction());

		// Cancel finishes the screen and removes the row: the unfiltered query afterwards finds
		// none.
		ac.get().findViewById(R.id.cancel_button).performClick();
		assertTrue(ac.get().isFinishing());
		Cursor c = mManager.query(new DownloadManager.Query());
		assertEquals(0, c.getCount());
		c.close();
	}

	/**
	 * Counts every com.download.successful broadcast the application has sent during the test.
	 */
	private int successes() {
		int n = 0;
		for (Intent sent : shadowOf(mApp).getBroadcastIntents()) {
			if ("com.download.successful".equals(sent.getAction())) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void leavingTheScreenKeepsTheDownloadAndSuccessIsSentOnce() throws Exception {
		CountDownLatch open = gate("downloads.example");
		ActivityController<DownloadCellLayoutMainActivity> ac = showScreen();
		// the user leaves the screen (home key) while the server holds the download
		ac.pause().stop();
		// Paused and stopped but not finished, the screen leaves its row in the table; the only
		// row's id is read from it.
		assertFalse(ac.get().isFinishing());
		Cursor c = mManager.query(new DownloadManager.Query());
		assertTrue(c.moveToFirst());
		final long id = c.getLong(c.getColumnIndexOrThrow("_id"));
		c.close();
		// Only now does the server answer, so the download completes while the screen is stopped.
		open.countDown();
		Host.waitFor(() -> column(id, DownloadManager.COLUMN_STATUS) == DownloadManager.STATUS_SUCCESSFUL);
		// and comes back to it
		ac.restart().resume();
		final TextView status = ac.get().findViewById(R.id.app_stauts);
		assertEquals(mApp.getString(R.string.download_success), status.getText().toString());
		// Completion in the background and the return to the screen together send success once.
		assertEquals(1, successes());
		// the screen reads the table again each time it is shown
		ac.pause().stop().restart().resume();
		// A second return reads the finished row again without sending success again.
		assertEquals(1, successes());
	}
}
