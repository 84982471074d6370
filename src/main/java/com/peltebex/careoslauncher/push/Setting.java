package com.peltebex.careoslauncher.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.peltebex.careoslauncher.newsitem.database.PushSettings;
import com.peltebex.careoslauncher.newsitem.download.PushTypeSharedPreferences;
import com.peltebex.careoslauncher.newsitem.push.PushInfo;
import com.peltebex.careoslauncher.newsitem.system.SystemFacade;
import com.peltebex.careoslauncher.push.impl.PushService;
import com.peltebex.careoslauncher.push.util.PushConstants;
import com.peltebex.careoslauncher.push.util.PushUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送服务：保存推送状态（push_preferences），激活、取设置和列表，按每天的上限推送下一项并发通知，
 * 设置下次的定时广播；com.magcomm.push.download 时分段下载推送项的 APK
 */
public class Setting extends Service {

	private static final String TAG = "pushService";

	private SystemFacade mSystemFacade;
	private PushTypeSharedPreferences mPushTypeSharedPreferences;
	/** 下载行的 _id 对应的 PushInfo */
	private Map<Long, PushInfo> mDownloads = new HashMap<Long, PushInfo>();
	private ContentObserver mObserver;

	@Override
	public void onCreate() {
		super.onCreate();
		mSystemFacade = new SystemFacade(this);
		mPushTypeSharedPreferences = new PushTypeSharedPreferences(this);
		// 下载行有变化（状态、进度）时重新检查哪些下载可以开始
		mObserver = new ContentObserver(new Handler(PushAsyncHandler.getLooper())) {
			@Override
			public void onChange(boolean selfChange) {
				updateFromProvider();
			}
		};
		getContentResolver().registerContentObserver(PushSettings.CONTENT_URI, true, mObserver);
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(mObserver);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		if (intent != null && "com.magcomm.push.download".equals(intent.getAction())) {
			startDownload(intent.getBundleExtra("info"));
			return START_NOT_STICKY;
		}
		final int pushType = intent == null ? 0 : intent.getIntExtra("push_type", 0);
		try {
			final PushService service = PushService.getInstance(this);
			service.gotoNetwork(new PushService.CallBack() {
				@Override
				public void doInBackground() {
					runPush(service, pushType);
				}

				@Override
				public void onPreExecute() {
				}

				@Override
				public void onPostExecute() {
					stopSelf(startId);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return START_NOT_STICKY;
	}

	/** 一次推送：激活、取设置、到时间就取列表、推送下一项，保存状态并设置下次的定时广播 */
	private void runPush(PushService service, int pushType) {
		SharedPreferences sp = getSharedPreferences(PushConstants.PREFERENCES, MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		long now = System.currentTimeMillis();
		long next = -1;
		if (service.netWorkIsOK() && (sp.getBoolean("activate", false) || activate(service, editor))) {
			JSONObject settings = service.getPushSettings();
			if (settings != null) {
				editor.putString("push_settings", settings.toString());
				for (String key : new String[] { "push_list_time_interval", "push_time_interval", "push_current_day_num_max" }) {
					editor.putInt(key, settings.optInt(key, sp.getInt(key, key.endsWith("max") ? 5 : 30 * 60)));
				}
				editor.putLong("push_first_interval", settings.optLong("push_first_interval", sp.getLong("push_first_interval", 180000)));
				editor.apply();
			}
			JSONObject list = readList(sp.getString("push_list", "{}"));
			if (now >= sp.getLong("push_list_next_time", -1)) {
				JSONObject newList = service.getPushList();
				if (newList != null) {
					list = mergePushed(newList, list);
					editor.putLong("push_list_next_time", now + sp.getInt("push_list_time_interval", 30 * 60) * 1000L);
				}
			}
			if (sp.getBoolean("push_first", true)) {
				// 激活后的第一次推送在 push_first_interval 之后
				editor.putBoolean("push_first", false);
				next = now + sp.getLong("push_first_interval", 180000);
			} else {
				String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now));
				int dayNum = today.equals(sp.getString("push_current_day", "")) ? sp.getInt("push_current_day_num", 0) : 0;
				int dayNumMax = sp.getInt("push_current_day_num_max", 5);
				JSONObject item = dayNum < dayNumMax ? nextItem(list) : null;
				if (item != null && notifyItem(service, item.optInt("id"), pushType)) {
					try {
						item.put("pushed", true);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					dayNum++;
				}
				editor.putString("push_current_day", today);
				editor.putInt("push_current_day_num", dayNum);
				if (dayNum >= dayNumMax) {
					// 今天推送的条数已到上限，明天再推
					Calendar tomorrow = Calendar.getInstance();
					tomorrow.setTimeInMillis(now);
					tomorrow.set(Calendar.HOUR_OF_DAY, 0);
					tomorrow.set(Calendar.MINUTE, 0);
					tomorrow.set(Calendar.SECOND, 0);
					tomorrow.set(Calendar.MILLISECOND, 0);
					tomorrow.add(Calendar.DAY_OF_MONTH, 1);
					next = tomorrow.getTimeInMillis();
				}
			}
			editor.putString("push_list", list.toString());
		}
		if (next < 0) {
			next = now + sp.getInt("push_time_interval", 30 * 60) * 1000L;
		}
		editor.putLong("next_time", next);
		editor.putInt("push_type", pushType);
		editor.apply();
		PushUtils.startPushBroadcast(this, next, "com.magcomm.push", pushType);
	}

	private boolean activate(PushService service, SharedPreferences.Editor editor) {
		boolean activate = service.activateLauncher();
		editor.putBoolean("activate", activate);
		return activate;
	}

	private JSONObject readList(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	/** 新取到的列表里，已经推送过的项（按 id）保留推送过的标记 */
	private JSONObject mergePushed(JSONObject newList, JSONObject oldList) {
		JSONArray oldItems = oldList.optJSONArray("list");
		JSONArray items = newList.optJSONArray("list");
		for (int i = 0; oldItems != null && items != null && i < oldItems.length(); i++) {
			JSONObject old = oldItems.optJSONObject(i);
			for (int j = 0; old.optBoolean("pushed") && j < items.length(); j++) {
				if (items.optJSONObject(j).optInt("id") == old.optInt("id")) {
					try {
						items.optJSONObject(j).put("pushed", true);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return newList;
	}

	/** 列表里第一个还没推送过的项 */
	private JSONObject nextItem(JSONObject list) {
		JSONArray items = list.optJSONArray("list");
		for (int i = 0; items != null && i < items.length(); i++) {
			if (!items.optJSONObject(i).optBoolean("pushed")) {
				return items.optJSONObject(i);
			}
		}
		return null;
	}

	/** 取推送项的详情和图片，发通知：点通知下载，取消按钮去掉通知 */
	private boolean notifyItem(PushService service, int id, int pushType) {
		JSONObject detail = service.getPushDetail(id);
		if (detail == null) {
			return false;
		}
		String title = detail.optString("title");
		Bitmap image = detail.has("image") ? service.getDownLoadPushImage(detail.optString("image"))
				: service.getDownLoadPushImage(id);
		Bundle info = new Bundle();
		info.putInt("id", id);
		info.putInt("type", pushType);
		info.putString("title", title);
		info.putString("url", detail.optString("apk", PushConstants.PUSH_SERVER + "apk?id=" + id));
		info.putLong("size", detail.optLong("size", -1));
		Intent download = new Intent("com.magcomm.push.download");
		download.putExtra("info", info);
		Intent cancel = new Intent("com.mq.push.cancel");
		cancel.putExtra("id", id);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setLargeIcon(image)
				.setContentTitle(title)
				.setContentText(detail.optString("content"))
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getBroadcast(this, id, download, PendingIntent.FLAG_UPDATE_CURRENT))
				.addAction(0, "取消", PendingIntent.getBroadcast(this, id, cancel, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.notify(id, notification);
		return true;
	}

	/** 推送项的下载：第一次时加一行，然后开始（或接着）下载 */
	private void startDownload(final Bundle info) {
		PushAsyncHandler.post(new Runnable() {
			@Override
			public void run() {
				int pushId = info.getInt("id");
				if (mPushTypeSharedPreferences.getDownloadId(pushId) < 0) {
					File file = new File(Environment.getExternalStorageDirectory(), ".Magcomm/push/" + pushId + ".apk");
					ContentValues values = new ContentValues();
					values.put("Other_attached_id", pushId);
					values.put("uri", info.getString("url"));
					values.put("_data", file.getPath());
					values.put("mimetype", "application/vnd.android.package-archive");
					values.put("type", info.getInt("type"));
					values.put("title", info.getString("title"));
					values.put("total_bytes", info.getLong("size", -1));
					values.put("status", PushSettings.STATUS_PENDING);
					long downloadId = ContentUris.parseId(getContentResolver().insert(PushSettings.CONTENT_URI, values));
					mPushTypeSharedPreferences.putDownloadId(pushId, downloadId);
				} else {
					updateFromProvider();
				}
			}
		});
	}

	/** 读出所有下载行，能开始的就开始 */
	private void updateFromProvider() {
		Cursor cursor = getContentResolver().query(PushSettings.CONTENT_URI, null, null, null, null);
		if (cursor == null) {
			return;
		}
		try {
			PushInfo.Reader reader = new PushInfo.Reader(getContentResolver(), cursor);
			int idColumn = cursor.getColumnIndexOrThrow("_id");
			long now = System.currentTimeMillis();
			while (cursor.moveToNext()) {
				long id = cursor.getLong(idColumn);
				PushInfo info = mDownloads.get(id);
				if (info == null) {
					info = reader.newDownloadInfo(this, PushSettings.CONTENT_URI, mSystemFacade,
							mPushTypeSharedPreferences);
					mDownloads.put(id, info);
				} else {
					reader.updateFromDatabase(info);
				}
				Log.i(TAG, "download " + id + " status " + info.mStatus + " " + info.mCurrentBytes + "/" + info.mTotalBytes);
				info.startIfReady(now);
			}
		} finally {
			cursor.close();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
