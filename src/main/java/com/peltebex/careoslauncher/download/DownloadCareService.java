/*
 * Downloads a file itself over HTTP into .Magcomm/cellLayout on external storage and reports
 * progress to a client Messenger once a second. onStartCommand reads the URL, app name, type and
 * messenger, then doDownload picks the target path: a fixed workspace XML name for type xml, or
 * the app name after checking that it stays inside the directory. DownloadTask reads the content
 * length, splits it into ranged blocks, starts a FileDownloadThread for each and polls them,
 * writing mAcProgress and status. At 100 percent the poller calls stopSelf, and onDestroy installs
 * the file unless it is the XML, then interrupts the poller.
 */
package com.peltebex.careoslauncher.download;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallavo.providers.DownloadManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadCareService extends Service {

	public static Map<String, ContentValues> mMap;

	private Timer mTimer;

	private int status;
	private String AppName, AppNameCN, PackageName, ClassName, DownloadUrl, AppIconName, AppIconUrl;

	private String mDownloadUrl;

	private String mAutoPackageName = null;
	private String mAutoClassName = null;
	public ImageView mImageView;
	public TextView mAppStatus;
	public TextView mAppName;
	public Button mButton, mCancelButton;
	public int TEXT_VIEW_INDEX = 1;
	public int PROGRESS_BAR_INDEX = 2;
	private Messenger mMessenger;
	private String mLocalUri;
	private DownloadManager.Query mQuery;
	private DownloadTask mTask;

	private String mAppNameCN;

	private final String TAG = "DownloadCareService";

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return START_NOT_STICKY;
		}

		mDownloadUrl = intent.getStringExtra("downloadUrl");
		// The app name becomes the file name inside the download directory.
		mAppNameCN = intent.getStringExtra("appName");
		// Only the value xml is acted on; it selects the workspace XML file name instead of the
		// app name.
		mType = intent.getStringExtra("type");
		if (mMessenger == null) {
			mMessenger = (Messenger) intent.getExtras().get("messenger");
		}

		Log.i("appDownLoad",
				"DownloadCareService.java onStartCommand mDownloadUrl =  "
						+ mDownloadUrl);
		if (mDownloadUrl != null) {
			doDownload();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private void doDownload() {
		String dir = Environment.getExternalStorageDirectory()
				+ "/.Magcomm/cellLayout/";

		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			boolean isSuccess = dirFile.mkdirs();
			Log.i("appDownLoad",
					"DownloadCareService.java doDownload mkdir isSuccess="
							+ isSuccess);
		}
		// With one thread the single block spans the whole file.
		int threadCount = 1;
		
		if(mType !=null){
			if(mType.equals("xml")){
			
				mFilepath = dir + "expand_default_workspace.xml";
			}
		}else{
			String filepath = dir + mAppNameCN;
			// Rejects names that resolve outside the directory, such as ones containing ../
			// segments; no task is started then.
			if (!isInsideDir(dirFile, new File(filepath))) {
				Log.i("appDownLoad",
						"DownloadCareService.java doDownload invalid appName="
								+ mAppNameCN);
				return;
			}
			mFilepath = filepath;
		}
		
		
		Log.i("appDownLoad", "DownloadCareService.java doDownload");
		mTask = new DownloadTask(mDownloadUrl, threadCount, mFilepath);
		mTask.start();
	}

	/**
	 * Compares canonical paths with a trailing separator so that a sibling like cellLayoutX or the
	 * directory itself does not match; an empty name resolves to the directory, whose path lacks
	 * the separator, so it returns false; an IOException also returns false.
	 */
	private boolean isInsideDir(File base, File target) {
		try {
			String basePath = base.getCanonicalPath() + File.separator;
			return target.getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	class DownloadTask extends Thread {

		private String downloadUrl;
		private int threadNum;
		private String filePath;
		private int blockSize;

		public DownloadTask(String downloadUrl, int threadNum, String filePath) {
			this.downloadUrl = downloadUrl;
			this.threadNum = threadNum;
			this.filePath = filePath;
			Log.d("appDownLoad",
					"DownloadCareService.java downloadTask downloadUrl="
							+ downloadUrl + ",threadNum=" + threadNum
							+ ",filePath=" + filePath);
		}

		@Override
		public void run() {
			FileDownloadThread[] fds = new FileDownloadThread[threadNum];
			try {
				URL url = new URL(this.downloadUrl);
				Log.d("appDownLoad",
						"DownloadCareService.java downloadTask run downloadUrl="
								+ downloadUrl);
				URLConnection conn = url.openConnection();

				// getContentLength returns -1 when the size is unknown; a non-positive size ends
				// the task before any message is sent.
				int fileSize = conn.getContentLength();

				if (fileSize <= 0) {
					Log.i("appDownLoad",
							"DownloadCareService.java doDownload run 读取文件失败");
					return;

				}

				// Ceiling division: a fileSize of 1001 with 2 threads gives blockSize 501, so the
				// ranges are 0–500 and 501–1001, the last end being past the final byte.
				blockSize = (fileSize % threadNum) == 0 ? (fileSize / threadNum)
						: (fileSize / threadNum) + 1;

				File file = new File(filePath);
				file.delete();// 旧文件可能更长，先删掉，免得留下尾部的旧字节
				for (int i = 0; i < fds.length; i++) {
					fds[i] = new FileDownloadThread(url, file, blockSize, i + 1);
					fds[i].setName("Thread:" + i);
					fds[i].start();
				}
				boolean isFinished = false;
				boolean failed = false;
				int downloadedAllSize = 0;
				// The loop ends once every worker reports completion, or when a worker that has
				// not completed is no longer alive, meaning it exited on an IOException; that case
				// sends status FAILED once and leaves the loop.
				while (!isFinished && !failed) {
					isFinished = true;
					downloadedAllSize = 0;
					for (int i = 0; i < fds.length; i++) {
						downloadedAllSize += fds[i].getDownloadLength();
						boolean alive = fds[i].isAlive();
						if (!fds[i].isCompleted()) {
							isFinished = false;
							failed |= !alive;
						}
					}
					status = failed ? DownloadManager.STATUS_FAILED
							: isFinished ? DownloadManager.STATUS_SUCCESSFUL : DownloadManager.STATUS_RUNNING;

					// The multiplication is done in long so large files cannot overflow int:
					// 1,500,000 of 3,000,000 bytes gives 150,000,000 / 3,000,000 = 50.
					long longDownloadedAllSize = 100L * downloadedAllSize;
					long longFileSize = fileSize;

					mAcProgress = (int) (longDownloadedAllSize / longFileSize);
					Log.i("appDownLoad",
							"DownloadCareService.java doDownload run longDownloadedAllSize = "
									+ longDownloadedAllSize
									+ ", longFileSize = " + longFileSize
									+ ",mAcProgress = " + mAcProgress
									+ ",long = " + Long.MAX_VALUE);

					Message message = Message.obtain();
					// Progress for the fixed workspace XML URL is sent as what 6 and everything
					// else as what 1, both with the percentage in arg1 and the status in arg2.
					if (mDownloadUrl
							.equals("http://app.launcher.example/download/cellLayout/expand_default_workspace.xml")) {
						message.what = 6;
						message.arg1 = mAcProgress;
						message.arg2 = status;
					} else {
						message.what = 1;
						message.arg1 = mAcProgress;
						message.arg2 = status;
					}

					try {
						mMessenger.send(message);
						
						
						
						// Reaching 100 stops the service; onDestroy then interrupts this task, so
						// the following sleep throws InterruptedException and the workers are
						// interrupted too.
						if (mAcProgress == 100) {
							Log.i("appDownLoad",
									"DownloadCareService.java doDownload run ,message.what="
											+ message.what + ",message.arg1="
											+ message.arg1 + ",message.arg2 ="
											+ message.arg2 + "AcProgress = "
											+ mAcProgress);
							stopSelf();
						}
						

					} catch (Exception e) {
						e.printStackTrace();
						Log.i("appDownLoad",
								"DownloadCareService.java doDownload run e = "
										+ e.toString());
					}
					Thread.sleep(1000);// 休息1秒后，再读取下载进度
				}
				Log.d("DownloadCareService", " all of downloadSize:"
						+ downloadedAllSize);
			} catch (MalformedURLException e) {
				Log.i("appDownLoad",
						"DownloadCareService.java doDownload run MalformedURLException e = "
								+ e.toString());
				e.printStackTrace();
			} catch (IOException e) {
				Log.i("appDownLoad",
						"DownloadCareService.java doDownload run IOException e = "
								+ e.toString());
				e.printStackTrace();
			} catch (InterruptedException e) {
				// Forwards the interrupt to each worker; their read loops check isInterrupted
				// between reads.
				for (FileDownloadThread fd : fds) {
					if (fd != null) fd.interrupt();
				}
				Log.i("appDownLoad",
						"DownloadCareService.java doDownload run InterruptedException e = "
								+ e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches one byte range of the URL and writes it at the matching offset of the shared file,
	 * counting bytes for the poller.
	 */
	public class FileDownloadThread extends Thread {

		private static final String TAG = "FileDownloadThread";
		private File file;
		private URL downloadUrl;
		private int blockSize;
		private int threadId;
		private boolean isCompleted = false;
		private int downloadLength = 0;

		public FileDownloadThread(URL downloadUrl, File file, int blockSize,
				int threadId) {
			this.downloadUrl = downloadUrl;
			this.file = file;
			this.threadId = threadId;
			this.blockSize = blockSize;
		}

		public void run() {

			BufferedInputStream bis = null;
			RandomAccessFile raf = null;
			byte[] buf = new byte[1024];

			URLConnection conn = null;
			try {
				conn = downloadUrl.openConnection();
				conn.setAllowUserInteraction(true);

				// threadId is 1-based, so thread 2 with blockSize 501 requests bytes 501–1001.
				int startPos = blockSize * (threadId - 1);// 开始位置
				int endPos = blockSize * threadId - 1;// 结束位置

				conn.setRequestProperty("Range", "bytes=" + startPos + "-"
						+ endPos);// 设置获取实体数据的范围
				Log.i("appDownLoad",
						"DownloadCareService.java FileDownloadThread run "
								+ Thread.currentThread().getName() + "  bytes="
								+ startPos + "-" + endPos);

				bis = new BufferedInputStream(conn.getInputStream());

				// Each worker opens its own handle and seeks to its start so the blocks land at
				// their own offsets; rwd mode writes content synchronously to the device.
				raf = new RandomAccessFile(file, "rwd");
				raf.seek(startPos);

				int len = -1;

				while (!isInterrupted() && (len = bis.read(buf, 0, 1024)) != -1) {
					raf.write(buf, 0, len);
					downloadLength += len;
					Log.i("appDownLoad",
							"DownloadCareService.java FileDownloadThread run downloadLength = "
									+ downloadLength);
				}

				this.isCompleted = true;
				Log.i("appDownLoad",
						"DownloadCareService.java FileDownloadThread run current thread task has finished,all size:"
								+ downloadLength);
			} catch (IOException e) {
				Log.i("appDownLoad",
						"DownloadCareService.java FileDownloadThread run IOException e="
								+ e.toString());
				e.printStackTrace();
			} finally {
				if (bis != null) {
					try {
						bis.close();
					} catch (IOException e) {
						Log.i("appDownLoad",
								"DownloadCareService.java FileDownloadThread bis e="
										+ e.toString());
						e.printStackTrace();
					}
				}

				if (raf != null) {
					try {
						raf.close();

					} catch (IOException e) {
						Log.i("appDownLoad",
								"DownloadCareService.java FileDownloadThread raf e="
										+ e.toString());
						e.printStackTrace();
					}
				}
			}
		}

		public boolean isCompleted() {
			return isCompleted;
		}

		public int getDownloadLength() {
			return downloadLength;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private String mFilepath;
	private String mType;

	/**
	 * Sends the same what, arg1 and arg2 as the poller, but on a timer every 1000 ms.
	 */
	public void onPrepared() {
		if (mTimer == null)
			mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.i("DownloadCareService", "   run()                  run()   ");
				Message msg = Message.obtain();

				if (mDownloadUrl
						.equals("http://app.launcher.example/download/cellLayout/expand_default_workspace.xml")) {
					msg.what = 6;
					msg.arg1 = mAcProgress;
					msg.arg2 = status;
				} else {
					msg.what = 1;
					msg.arg1 = mAcProgress;
					msg.arg2 = status;
				}
				try {
					mMessenger.send(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 0, 1000);
	}

	/**
	 * Percentage 0–100 written by DownloadTask and read when sending and in onDestroy.
	 */
	int mAcProgress;

	@Override
	public void onDestroy() {
		Log.i("appDownLoad", "DownloadCareService.java onDestroy");

		// Installs only a completed non-XML download, using the path doDownload chose.
		if (mAcProgress == 100 && !"xml".equals(mType)) {
			Log.i("appDownLoad",
					"DownloadCareService.java onDestroy mAcProgress == 100 InstallAPK mFilepath="
							+ mFilepath);
			new InstallAPK(mFilepath, getApplicationContext());

		}

		if (mTask != null) {
			// Interrupting the poller ends its sleep and propagates the interrupt to the workers.
			mTask.interrupt();

		}

		if (mTimer != null) {

			mTimer.cancel();
		}

		super.onDestroy();
	}
}
