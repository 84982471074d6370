/*
 * Opens the calendar SQLite database at a fixed path in the app's databases directory, first
 * copying it out of the asset "calendardata" when no file is there, and shares one helper that
 * holds the open handle. getInstance(Context) builds the helper, and so opens or copies the
 * database, only on its first call. getInstance() with no argument returns null until then.
 * Callers read through query, which is synchronized on the helper, or through the raw handle from
 * getCalendarSQLite.
 */
package com.peltebex.careoslauncher.calendar;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps one open handle to the calendar database; on first use the database file is copied out of
 * the asset "calendardata".
 */
public class CalendarDBHelper {
	private static final String DB_NAME = "calendar.db"; // 保存的数据库文件名
	private static final String PATH_STR = "data/data/com.peltebex.careoslauncher/databases"; // 在手机里存放数据库的位置
	private static final String FILE_PATH = "data/data/com.peltebex.careoslauncher/databases/calendar.db"; // 在手机里存放数据库的位置
	private SQLiteDatabase mSQLiteDatabase;

	/**
	 * Set by the first getInstance(Context) call and never replaced, so any Context passed on
	 * later calls is ignored.
	 */
	private static CalendarDBHelper mCalendarDBHelper = null;

	CalendarDBHelper(Context context) {
		mSQLiteDatabase = openDatabase(context);
	}

	public static CalendarDBHelper getInstance(Context context) {
		if (mCalendarDBHelper == null) {
			mCalendarDBHelper = new CalendarDBHelper(context);
		}
		return mCalendarDBHelper;
	}

	public static CalendarDBHelper getInstance() {
		return mCalendarDBHelper;
	}

	public SQLiteDatabase getCalendarSQLite() {
		return mSQLiteDatabase;
	}

	public synchronized Cursor query(String table, String[] columns,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy) {
		return mSQLiteDatabase.query(table, columns, selection,
				selectionArgs, groupBy, having, orderBy);
	}

	public SQLiteDatabase openDatabase(Context context) {
		File dbFile = new File(FILE_PATH);
		// 查看数据库文件是否存在
		if (dbFile.exists()) {
			// 存在则直接返回打开的数据库
			return SQLiteDatabase.openOrCreateDatabase(
					dbFile, null);
		} else {
			// 不存在先创建文件夹
			File path = new File(PATH_STR);
			// mkdir makes only the last directory level and returns false when it already exists;
			// either way the copy below still runs.
			if(path.mkdir()){
				System.out.println("创建成功");
			}else{
				System.out.println("创建失败");
			}
			try {
				// 得到资源
				AssetManager am = context.getAssets();
				// 得到数据库的输入流
				InputStream is = am.open("calendardata");
				// 用输出流写到数据库目录下
				FileOutputStream fos = new FileOutputStream(dbFile);
				// 创建byte数组 用于1KB写一次
				byte[] buffer = new byte[1024];
				int count = 0;
				// read returns -1 at end of stream, which ends the loop; each pass writes only the
				// count bytes just read, so a short last chunk is not padded.
				while ((count = is.read(buffer)) > 0) {
					fos.write(buffer, 0, count);
				}
				// 最后关闭就可以了
				fos.flush();
				fos.close();
				is.close();
			} catch (IOException e) {
				Log.i("DBG", "错了" + e.toString());
			}

			return SQLiteDatabase.openOrCreateDatabase(
					dbFile, null);
		}

	}
}
