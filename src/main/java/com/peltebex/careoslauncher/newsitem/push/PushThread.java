package com.peltebex.careoslauncher.newsitem.push;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.peltebex.careoslauncher.newsitem.database.PushSettings;
import com.peltebex.careoslauncher.newsitem.download.PushTypeSharedPreferences;
import com.peltebex.careoslauncher.newsitem.system.SystemFacade;
import com.peltebex.careoslauncher.newsitem.utils.PushConstants;
import com.peltebex.careoslauncher.push.impl.PushService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 下载一个推送项的 APK：从文件已有的字节接着下，每次取一段字节范围，写回行的进度，完成后提示安装
 */
public class PushThread extends Thread {

	/** 每次请求的字节数 */
	static final int RANGE_SIZE = 8 * 1024;

	private Context mContext;
	private PushInfo mInfo;

	public PushThread(Context context, SystemFacade systemFacade, PushInfo info,
			PushTypeSharedPreferences pushTypeSharedPreferences) {
		mContext = context;
		mInfo = info;
	}

	@Override
	public void run() {
		File file = new File(mInfo.mFileName);
		long current = file.length();
		long total = mInfo.mTotalBytes;
		try {
			file.getParentFile().mkdirs();
			PushService service = PushService.getInstance(mContext);
			byte[] buffer = new byte[4096];
			while (total <= 0 || current < total) {
				int end = total > 0 ? (int) Math.min(current + RANGE_SIZE, total) - 1 : -1;
				InputStream in = service.getPushDownLoadInputStream(mInfo.mUri, (int) current, end);
				if (in == null) {
					throw new IOException("no answer for " + mInfo.mUri);
				}
				if (!service.getIsBreakPoint(mInfo.mUri)) {
					// 服务器不支持断点，回答的是整个文件：从头写
					current = 0;
				}
				FileOutputStream out = new FileOutputStream(file, current > 0);
				int n;
				try {
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						current += n;
					}
				} finally {
					out.close();
					in.close();
				}
				if (total <= 0) {
					total = current;
				}
				ContentValues values = new ContentValues();
				values.put("current_bytes", current);
				values.put("total_bytes", total);
				updateRow(values);
			}
			ContentValues values = new ContentValues();
			values.put("status", PushSettings.STATUS_SUCCESS);
			values.put("lastmod", System.currentTimeMillis());
			updateRow(values);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(install);
		} catch (Exception e) {
			Log.e(PushConstants.TAG, "download " + mInfo.mId + " failed at " + current, e);
			ContentValues values = new ContentValues();
			values.put("status", PushSettings.STATUS_WAITING_TO_RETRY);
			values.put("numfailed", mInfo.mNumFailed + 1);
			values.put("lastmod", System.currentTimeMillis());
			updateRow(values);
		} finally {
			mInfo.mHasActiveThread = false;
		}
	}

	private void updateRow(ContentValues values) {
		mContext.getContentResolver().update(mInfo.getAllDownloadsUri(), values, null, null);
	}
}
