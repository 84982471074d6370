/*
 * Runs a task on an AsyncTask thread and, 500 ms after the start, posts a progress dialog on the
 * handler of the creating thread. If the task finishes first, the pending post is removed, so
 * quick tasks show no dialog. The finish step dismisses any shown dialog and then runs the
 * post-execute task on the UI thread. The runnable and the dialog fields are shared, so only one
 * run at a time is tracked.
 */
package com.peltebex.careoslauncher.mms.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

/**
 * Runs a task in the background; a progress dialog shows only when it takes longer than half a
 * second.
 */
public class AsyncDialog {
	private static final int SHOW_PROGRESS_DELAY = 500;

	private final Activity mActivity;
	private final Handler mHandler = new Handler();
	private ProgressDialog mProgressDialog;
	private Runnable mShowProgressDialogRunnable;

	public AsyncDialog(Activity activity) {
		mActivity = activity;
	}

	public void runAsync(final Runnable backgroundTask, final Runnable postExecuteTask, final int dialogStringId) {
		mShowProgressDialogRunnable = new Runnable() {
			public void run() {
				mProgressDialog = new ProgressDialog(mActivity);
				mProgressDialog.setMessage(mActivity.getText(dialogStringId));
				mProgressDialog.show();
			}
		};
		// The handler belongs to the thread that created this object, which must have a Looper.
		mHandler.postDelayed(mShowProgressDialogRunnable, SHOW_PROGRESS_DELAY);
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				backgroundTask.run();
				return null;
			}

			@Override
			protected void onPostExecute(Void none) {
				// The pending show is removed before the dismiss, so a dialog cannot appear after
				// the task has ended.
				clearPendingProgressDialog();
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				// The dialog is cleared whether or not it was shown.
				mProgressDialog = null;
				if (postExecuteTask != null) {
					postExecuteTask.run();
				}
			}
		}.execute();
	}

	public void clearPendingProgressDialog() {
		if (mShowProgressDialogRunnable != null) {
			mHandler.removeCallbacks(mShowProgressDialogRunnable);
			mShowProgressDialogRunnable = null;
		}
	}
}
