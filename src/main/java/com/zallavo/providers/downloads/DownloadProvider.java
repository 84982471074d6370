/*
 * Stores download rows in a SQLite table whose columns match DownloadManager's constants. insert
 * writes a pending row and starts one thread per row that runs download. Every status write and
 * every delete notifies CONTENT_URI, so cursors from query refresh. mRunning is the shared stop
 * flag: insert adds the id, delete removes it, and download checks it between chunks and between
 * attempts.
 */
package com.zallavo.providers.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import com.zallavo.providers.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本应用的下载 provider：保存下载记录，每条记录插入后由一个线程做 HTTP 下载，
 * 边下载边更新已下载字节数并通知游标的观察者；中断后用 Range 从已下载处续传。
 */
public class DownloadProvider extends ContentProvider {
	private static final String TAG = "DownloadProvider";
	public static final String AUTHORITY = "com.zallavo.downloads";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/all_downloads");
	private static final String TABLE = "downloads";
	/** 中断后最多续传的次数 */
	static final int MAX_RETRIES = 3;
	/**
	 * Least number of milliseconds between progress writes while bytes stream in, so the table and
	 * its observers are not updated for every 4 KB chunk.
	 */
	private static final long PROGRESS_INTERVAL = 500;

	private SQLiteOpenHelper mHelper;
	/**
	 * Only key presence matters. The map is concurrent because download threads read it while
	 * insert and delete change it from callers' threads.
	 */
	private final Map<Long, Boolean> mRunning = new ConcurrentHashMap<Long, Boolean>();

	@Override
	public boolean onCreate() {
		mHelper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// The defaults match the client's view: total_size -1 means unknown, status 1 is
				// STATUS_PENDING, and visible 1 includes the row in visible-only queries.
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
						+ " description TEXT, uri TEXT, media_type TEXT, local_uri TEXT, package TEXT,"
						+ " total_size INTEGER DEFAULT -1, bytes_so_far INTEGER DEFAULT 0,"
						+ " status INTEGER DEFAULT 1, reason INTEGER DEFAULT 0,"
						+ " last_modified_timestamp INTEGER, visible INTEGER DEFAULT 1)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
		// Every cursor watches CONTENT_URI, whatever uri was passed, because notifyChange always
		// signals that URI.
		c.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		values.put(DownloadManager.COLUMN_STATUS, DownloadManager.STATUS_PENDING);
		values.put(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
		// With no destination the file goes to the app's cache folder, named by the title.
		if (values.getAsString(DownloadManager.COLUMN_LOCAL_URI) == null) {
			values.put(DownloadManager.COLUMN_LOCAL_URI, Uri.fromFile(new File(getContext().getCacheDir(),
					values.getAsString(DownloadManager.COLUMN_TITLE))).toString());
		}
		final long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
		final String url = values.getAsString(DownloadManager.COLUMN_URI);
		final File file = new File(Uri.parse(values.getAsString(DownloadManager.COLUMN_LOCAL_URI)).getPath());
		// The id is marked running before the thread starts so the thread's first loop check
		// passes.
		mRunning.put(id, true);
		new Thread("download " + id) {
			@Override
			public void run() {
				download(id, url, file);
				mRunning.remove(id);
			}
		}.start();
		notifyChange();
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	/** 下载到 file；连接中断时用 Range 从已下载的字节处续传，HTTP 错误则失败 */
	void download(long id, String url, File file) {
		long done = 0;
		long total = -1;
		// The loop ends as soon as the id is removed; otherwise each failed attempt ends in the
		// catch and loops again.
		for (int attempt = 0; mRunning.containsKey(id); attempt++) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				if (done > 0) {
					// To resume after 1000 bytes written, the request asks for bytes=1000-.
					conn.setRequestProperty("Range", "bytes=" + done + "-");
				}
				int code = conn.getResponseCode();
				// A 200 means the server sent the whole file, so the count restarts at 0 and
				// setLength below truncates what was written.
				if (code == HttpURLConnection.HTTP_OK) {
					done = 0;
					total = conn.getContentLength();
				} else if (code != HttpURLConnection.HTTP_PARTIAL || done == 0) {
					// Reached for any code but 200, and for 206 when no Range was asked; the HTTP
					// code becomes the failure reason.
					Log.i(TAG, "download " + url + " HTTP " + code);
					setStatus(id, DownloadManager.STATUS_FAILED, code, done, total);
					return;
				}
				setStatus(id, DownloadManager.STATUS_RUNNING, 0, done, total);
				InputStream in = conn.getInputStream();
				RandomAccessFile out = new RandomAccessFile(file, "rw");
				try {
					// Truncating to done drops any bytes past the resume point, and writing
					// continues from there.
					out.setLength(done);
					out.seek(done);
					byte[] buf = new byte[4096];
					long last = System.currentTimeMillis();
					int n;
					while ((n = in.read(buf)) != -1 && mRunning.containsKey(id)) {
						out.write(buf, 0, n);
						done += n;
						if (System.currentTimeMillis() - last >= PROGRESS_INTERVAL) {
							last = System.currentTimeMillis();
							setStatus(id, DownloadManager.STATUS_RUNNING, 0, done, total);
						}
					}
				} finally {
					out.close();
					in.close();
				}
				// A stream that ended short of a known length is treated as a broken connection
				// and retried; with total -1 there is nothing to compare.
				if (total > 0 && done < total && mRunning.containsKey(id)) {
					throw new IOException("closed at " + done + " of " + total);
				}
				// Total is set to done so the finished row reports equal sizes.
				setStatus(id, DownloadManager.STATUS_SUCCESSFUL, 0, done, done);
				return;
			} catch (IOException e) {
				Log.i(TAG, "download " + url + " attempt " + attempt + ": " + e);
				// attempt runs from 0 to 3: failures at 0, 1 and 2 pause and retry, and a failure
				// at 3 ends with STATUS_FAILED, so there are four tries in all.
				boolean retry = attempt < MAX_RETRIES;
				setStatus(id, retry ? DownloadManager.STATUS_PAUSED : DownloadManager.STATUS_FAILED,
						retry ? DownloadManager.PAUSED_WAITING_TO_RETRY : 0, done, total);
				if (!retry) {
					return;
				}
			}
		}
	}

	private void setStatus(long id, int status, int reason, long done, long total) {
		ContentValues values = new ContentValues();
		values.put(DownloadManager.COLUMN_STATUS, status);
		values.put(DownloadManager.COLUMN_REASON, reason);
		values.put(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, done);
		values.put(DownloadManager.COLUMN_TOTAL_SIZE_BYTES, total);
		values.put(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP, System.currentTimeMillis());
		mHelper.getWritableDatabase().update(TABLE, values, "_id=?", new String[] {String.valueOf(id)});
		notifyChange();
	}

	/** 删除记录并停止其下载；未下载完的文件一并删除 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = mHelper.getWritableDatabase();
		Cursor c = db.query(TABLE, new String[] {"_id", "status", "local_uri"}, selection, selectionArgs, null, null, null);
		// Threads are stopped and unfinished files removed before the rows go, because the rows
		// hold the ids and paths.
		while (c.moveToNext()) {
			mRunning.remove(c.getLong(0));
			if (c.getInt(1) != DownloadManager.STATUS_SUCCESSFUL && c.getString(2) != null) {
				new File(Uri.parse(c.getString(2)).getPath()).delete();
			}
		}
		c.close();
		int count = db.delete(TABLE, selection, selectionArgs);
		notifyChange();
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("downloads are updated by the provider only");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	private void notifyChange() {
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
	}
}
