package com.peltebex.careoslauncher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * LauncherSettings.Favorites 的两张表：favorites 与 contacts。
 */
public class LauncherProvider extends ContentProvider {
	private static final int FAVORITES = 1;
	private static final int FAVORITES_ID = 2;
	private static final int CONTACTS = 3;
	private static final int CONTACTS_ID = 4;
	private static final UriMatcher sMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		sMatcher.addURI(LauncherSettings.AUTHORITY, "favorites", FAVORITES);
		sMatcher.addURI(LauncherSettings.AUTHORITY, "favorites/contacts", CONTACTS);
		sMatcher.addURI(LauncherSettings.AUTHORITY, "favorites/contacts/#", CONTACTS_ID);
		sMatcher.addURI(LauncherSettings.AUTHORITY, "favorites/#", FAVORITES_ID);
	}

	private SQLiteOpenHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		mOpenHelper = new SQLiteOpenHelper(getContext(), "launcher.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY,"
						+ "itemType INTEGER,modeSelect TEXT,container INTEGER,"
						+ "background TEXT,screen INTEGER,cellX INTEGER,cellY INTEGER,"
						+ "spanX INTEGER,spanY INTEGER,packageName TEXT,className TEXT,"
						+ "intent TEXT,aliasTitle TEXT,cellDefImage TEXT,"
						+ "aliasTitleBackground TEXT)");
				db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY,"
						+ "contact_id INTEGER,name TEXT,number TEXT,groups INTEGER,"
						+ "head TEXT,headPhoto BLOB)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private String table(Uri uri) {
		int match = sMatcher.match(uri);
		if (match == FAVORITES || match == FAVORITES_ID) {
			return LauncherSettings.Favorites.TABLE_FAVORITES;
		} else if (match == CONTACTS || match == CONTACTS_ID) {
			return LauncherSettings.Favorites.TABLE_CONTACTS;
		}
		throw new IllegalArgumentException("Unknown URI " + uri);
	}

	/** 带 id 的 URI 只作用于该行 */
	private String where(Uri uri, String selection) {
		int match = sMatcher.match(uri);
		if (match != FAVORITES_ID && match != CONTACTS_ID) {
			return selection;
		}
		String byId = "_id=" + ContentUris.parseId(uri);
		return selection == null ? byId : byId + " AND (" + selection + ")";
	}

	/** 联系人表在 CONTENT_URI 之下，所以观察 CONTENT_URI 及其子路径的也会收到 */
	private void notifyChange(Uri uri) {
		getContext().getContentResolver().notifyChange(uri, null);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor c = mOpenHelper.getReadableDatabase().query(table(uri),
				projection, where(uri, selection), selectionArgs, null, null,
				sortOrder);
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mOpenHelper.getWritableDatabase().insert(table(uri), null,
				values);
		if (id < 0) {
			return null;
		}
		notifyChange(uri);
		return ContentUris.withAppendedId(uri, id);
	}

	/** 一个事务写入全部行，只通知一次 */
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (ContentValues row : values) {
				db.insert(table(uri), null, row);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		notifyChange(uri);
		return values.length;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().update(table(uri), values,
				where(uri, selection), selectionArgs);
		if (count > 0) {
			notifyChange(uri);
		}
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(table(uri),
				where(uri, selection), selectionArgs);
		if (count > 0) {
			notifyChange(uri);
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/" + table(uri);
	}
}
