package com.peltebex.careoslauncher.newsitem.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * 推送下载的行：PushInfo 从这里读取，PushThread 在这里写进度和状态
 */
public class PushProvider extends ContentProvider {

	private static final String TABLE = "push_downloads";
	private static final int DOWNLOADS = 1;
	private static final int DOWNLOAD_ID = 2;
	private static final int HEADERS = 3;
	private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		sMatcher.addURI(PushSettings.AUTHORITY, TABLE, DOWNLOADS);
		sMatcher.addURI(PushSettings.AUTHORITY, TABLE + "/#", DOWNLOAD_ID);
		sMatcher.addURI(PushSettings.AUTHORITY, TABLE + "/#/headers", HEADERS);
	}

	private SQLiteOpenHelper mHelper;

	@Override
	public boolean onCreate() {
		mHelper = new SQLiteOpenHelper(getContext(), "push.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
						+ " Other_attached_id INTEGER, uri TEXT, hint TEXT, _data TEXT, mimetype TEXT,"
						+ " type INTEGER DEFAULT 0, typeNameCH TEXT, status INTEGER DEFAULT 190,"
						+ " numfailed INTEGER DEFAULT 0, method INTEGER DEFAULT 0, lastmod INTEGER DEFAULT 0,"
						+ " total_bytes INTEGER DEFAULT -1, current_bytes INTEGER DEFAULT 0,"
						+ " deleted INTEGER DEFAULT 0, allowed_network_types INTEGER DEFAULT -1,"
						+ " title TEXT, description TEXT, control INTEGER DEFAULT 0)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		int match = sMatcher.match(uri);
		if (match == HEADERS) {
			// 推送下载不带额外的请求头
			return new MatrixCursor(new String[] { "header", "value" });
		}
		if (match == DOWNLOAD_ID) {
			selection = "_id=?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		Cursor c = mHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
				null, null, sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), PushSettings.CONTENT_URI);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mHelper.getWritableDatabase().insert(TABLE, null, values);
		notifyChange();
		return ContentUris.withAppendedId(PushSettings.CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if (sMatcher.match(uri) == DOWNLOAD_ID) {
			selection = "_id=?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		int count = mHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		notifyChange();
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	private void notifyChange() {
		Context context = getContext();
		context.getContentResolver().notifyChange(PushSettings.CONTENT_URI, null);
	}
}
