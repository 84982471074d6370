/*
 * Checks DownloadTaskManager's queue: tasks come out in the order added, a second task for an app
 * already waiting is dropped, and an empty queue yields null.
 */
package com.peltebex.careoslauncher.downloadapk.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.peltebex.careoslauncher.Host;
import com.peltebex.careoslauncher.downloadapk.services.KookLocalService.DownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskManagerTest {
	@Before
	public void setUp() throws Exception {
		Host.install();
	}

	@Test
	public void keepsOneTaskPerAppNameInOrder() {
		// The manager comes from getInstance, so this test expects its queue to be empty at start.
		DownloadTaskManager manager = DownloadTaskManager.getInstance();
		manager.addDownloadTask(new DownloadTask("a.apk"));
		manager.addDownloadTask(new DownloadTask("b.apk"));
		manager.addDownloadTask(new DownloadTask("a.apk"));
		assertEquals("a.apk", manager.getDownloadTask().getAppName());
		// once taken, the same app may be queued again
		manager.addDownloadTask(new DownloadTask("a.apk"));
		// a.apk was taken above, so its new task queues behind b.apk.
		assertEquals("b.apk", manager.getDownloadTask().getAppName());
		assertEquals("a.apk", manager.getDownloadTask().getAppName());
		assertNull(manager.getDownloadTask());
	}
}
