/*
 * Callbacks for a download's total size, progress updates, failure, success and network loss.
 */
package com.peltebex.careoslauncher.downloadapk;

public interface DownloadProgressListener {
	public void onDownloadSize(int size);
	public void downloadUpdate();
	public void downloadFailed();
	public void downloadSucceed();
	public void networkLinkFailure();
}
