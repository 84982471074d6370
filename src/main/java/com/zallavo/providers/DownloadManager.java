/*
 * Client side of the download provider. enqueue turns a Request's values into a new row, stamped
 * with this package, and returns its id. query reads rows back, filtered by visibility and
 * package. remove deletes rows by id. Request and Query are builders that only fill fields read
 * here, and the provider sets status, timestamps and progress itself.
 */
package com.zallavo.providers;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.zallavo.providers.downloads.DownloadProvider;

import java.io.File;

/**
 * 下载管理：把下载请求写入本应用的下载 provider（DownloadProvider），由它完成 HTTP 下载；
 * 查询返回的游标列名和状态值即下面的常量。
 */
public class DownloadManager {
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_URI = "uri";
	public static final String COLUMN_MEDIA_TYPE = "media_type";
	public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
	public static final String COLUMN_LOCAL_URI = "local_uri";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_REASON = "reason";
	public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";
	public static final String COLUMN_LAST_MODIFIED_TIMESTAMP = "last_modified_timestamp";
	static final String COLUMN_VISIBLE = "visible";
	static final String COLUMN_PACKAGE = "package";

	public static final int STATUS_PENDING = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_PAUSED = 4;
	public static final int STATUS_SUCCESSFUL = 8;
	public static final int STATUS_FAILED = 16;

	public static final int PAUSED_WAITING_TO_RETRY = 1;
	public static final int PAUSED_QUEUED_FOR_WIFI = 3;

	private final ContentResolver mResolver;
	private final String mPackageName;
	/**
	 * False by default, so query sees only rows whose package column equals mPackageName.
	 */
	private boolean mAccessAll;

	public DownloadManager(ContentResolver resolver, String packageName) {
		mResolver = resolver;
		mPackageName = packageName;
	}

	/** true: 查询所有应用的下载；false: 只查本包名的下载 */
	public void setAccessAllDownloads(boolean accessAllDownloads) {
		mAccessAll = accessAllDownloads;
	}

	public long enqueue(Request request) {
		ContentValues values = request.mValues;
		// The package is written into the Request's own values, so enqueuing a Request changes it.
		values.put(COLUMN_PACKAGE, mPackageName);
		Uri row = mResolver.insert(DownloadProvider.CONTENT_URI, values);
		// The provider returns CONTENT_URI with the row id appended; for example,
		// .../all_downloads/7 gives 7.
		return Long.parseLong(row.getLastPathSegment());
	}

	public Cursor query(Query query) {
		String selection = query.mOnlyVisible ? COLUMN_VISIBLE + "=1" : null;
		String[] args = null;
		if (!mAccessAll) {
			// With both filters this builds "visible=1 AND package=?", and with only the package
			// filter, "package=?". Rows come back in _id order, which is enqueue order.
			selection = (selection == null ? "" : selection + " AND ") + COLUMN_PACKAGE + "=?";
			args = new String[] {mPackageName};
		}
		return mResolver.query(DownloadProvider.CONTENT_URI, null, selection, args, COLUMN_ID);
	}

	/** 停止并删除下载；未下载完的文件一并删除，已下载完的文件保留 */
	public int remove(long id) {
		return mResolver.delete(DownloadProvider.CONTENT_URI, COLUMN_ID + "=?", new String[] {String.valueOf(id)});
	}

	public static class Request {
		final ContentValues mValues = new ContentValues();

		public Request(Uri uri) {
			mValues.put(COLUMN_URI, uri.toString());
			// The title defaults to the URL's last segment; for example, .../cellLayout/CareOS.apk
			// gives CareOS.apk. The provider also uses it to name the file when no destination is
			// set.
			mValues.put(COLUMN_TITLE, uri.getLastPathSegment());
		}

		/** 下载到外部存储公共目录 dirType 下的 subPath；subPath 为空时文件名取自 URL */
		public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			File dir = Environment.getExternalStoragePublicDirectory(dirType);
			// The public folder is made first so the download can create its file there.
			dir.mkdirs();
			String name = subPath == null || subPath.length() == 0 ? mValues.getAsString(COLUMN_TITLE) : subPath;
			mValues.put(COLUMN_LOCAL_URI, Uri.fromFile(new File(dir, name)).toString());
			return this;
		}

		public Request setDescription(CharSequence description) {
			mValues.put(COLUMN_DESCRIPTION, description == null ? null : description.toString());
			return this;
		}

		public Request setMimeType(String mimeType) {
			mValues.put(COLUMN_MEDIA_TYPE, mimeType);
			return this;
		}
	}

	public static class Query {
		boolean mOnlyVisible;

		public Query setOnlyIncludeVisibleInDownloadsUi(boolean value) {
			mOnlyVisible = value;
			return this;
		}
	}
}
