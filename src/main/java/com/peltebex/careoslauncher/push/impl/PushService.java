package com.peltebex.careoslauncher.push.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.peltebex.careoslauncher.push.util.ClientHttp;
import com.peltebex.careoslauncher.push.util.ClientInterface;
import com.peltebex.careoslauncher.push.util.Protocol;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the push HTTP client; builds protocols and turns them into streams,
 * bitmaps or JSON.
 */
public class PushService {

	private static final String TAG = "pushService";
	private static PushService mPushService;
	ClientInterface mClientInterface = null;
	/**
	 * Keyed by URL; holds each range download's protocol until getIsBreakPoint reads and removes
	 * it.
	 */
	Map<String, Protocol> protocols = Collections
			.synchronizedMap(new HashMap<String, Protocol>());

	public interface CallBack {
		void doInBackground();

		void onPreExecute();

		void onPostExecute();
	}

	/**
	 * Creates the instance on the first call and again after shutdownNetwork() cleared it.
	 */
	public static PushService getInstance(Context context) throws Exception {
		if (mPushService == null) {
			mPushService = new PushService(context);
		}
		return mPushService;
	}

	ProtocolFactory mProtocolFactory;

	private PushService(Context context) {
		mClientInterface = new ClientHttp(context);
		mProtocolFactory = new ProtocolFactory();
	}

	/**
	 * doInBackground runs on a new thread; onPreExecute and onPostExecute run on the calling
	 * thread, which must have a Looper for the Handler.
	 */
	public void gotoNetwork(final CallBack callBack) {
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 根据收到网络指令的不同类型，调用回调函数
				switch (msg.what) {
				case 0:
					callBack.onPreExecute();
					break;

				case 1:
					callBack.onPostExecute();
					break;
				}
			}
		};

		// 启动线程来执行这项工作
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Message 0 is only posted, so onPreExecute may run after doInBackground has
				// already started.
				handler.sendEmptyMessage(0); // 相当于上面的onPreExecute()
				callBack.doInBackground();
				handler.sendEmptyMessage(1); // 相当于上面的onPostExecute()
			}
		}).start();
	}

	/**
	 * This instance is unusable afterwards because mClientInterface is null; the next getInstance
	 * builds a fresh one.
	 */
	public void shutdownNetwork() {
		mClientInterface.shutdownNetwork();
		/* singleton pattern: destory static reference, enable GC */
		mClientInterface = null;
		mPushService = null;
	}

	public boolean netWorkIsOK() {
		return mClientInterface.isOK();
	}

	/**
	 * Requests bytes startPos to endPos and stores the protocol under url; a second call with the
	 * same url replaces the earlier entry.
	 */
	public InputStream getPushDownLoadInputStream(String url, int startPos,
			int endPos) {
		Log.i(TAG, "getPushDownLoadInputStream url：" + url + "   startPos:"+startPos+"    endPos:"+endPos);
		Protocol protocol = mProtocolFactory.downloadPushApkProtocol(url);
		protocol.setStartPos(startPos);
		protocol.setEndPos(endPos);
		InputStream iStream = mClientInterface.getInputStream(protocol);
		protocols.put(url, protocol);
		return iStream;
	}

	/**
	 * Reads and forgets the entry for url: false when none was stored, so a repeated call returns
	 * false.
	 */
	public boolean getIsBreakPoint(String url) {
		Log.i(TAG, "getIsBreakPoint url：" + url);
		Protocol protocol = protocols.get(url);
		boolean isBreakPoint = false;
		if (protocol != null) {
			isBreakPoint = protocol.getIsBreakPoint();
		}
		protocols.remove(url);
		return isBreakPoint;
	}

	public InputStream getDownLoadPushApkInputStream(int id) {
		Log.i(TAG, "getDownLoadPushApkInputStream id：" + id);
		Protocol protocol = mProtocolFactory.downloadPushApkProtocol(id);
		return mClientInterface.getInputStream(protocol);
	}

	public InputStream getDownLoadPushApkInputStream(String url) {
		Log.i(TAG, "getDownLoadPushApkInputStream url：" + url);
		Protocol protocol = mProtocolFactory.downloadPushApkProtocol(url);
		return mClientInterface.getInputStream(protocol);
	}

	public Bitmap getDownLoadPushImage(int id) {
		Log.i(TAG, "getDownLoadPushImage id：" + id);
		Protocol protocol = mProtocolFactory.downloadPushImageProtocol(id);
		return mClientInterface.getBitmap(protocol);
	}

	public Bitmap getDownLoadPushImage(String url) {
		Log.i(TAG, "getDownLoadPushImage url：" + url);
		Protocol protocol = mProtocolFactory.downloadPushImageProtocol(url);
		return mClientInterface.getBitmap(protocol);
	}

	public byte[] getIcon(String url) throws Exception {
		Log.i(TAG, "getIcon url：" + url);
		Protocol protocol = mProtocolFactory.downloadPushImageProtocol(url);
		return mClientInterface.getBytes(protocol);
	}

	/**
	 * 激活启动
	 * 
	 */
	public boolean activateLauncher() {
		Log.i(TAG, "激活启动");
		Protocol protocol = mProtocolFactory.activateProtocol();
		// A failed request leaves result null, which isActivate treats as not activated.
		JSONObject result = null;
		try {
			result = mClientInterface.request(protocol);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isActivate(result);

	}

	/**
	 * True only when state is 1; a null result or missing state leaves state at 0 and gives false.
	 */
	public boolean isActivate(JSONObject result) {
		boolean active = true;
		int state = 0;
		try {
			if (result != null) {
				state = result.getInt("state");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 成功能返回1.
		if (state != 1) {
			return false;
		}
		return active;
	}

	/**
	 * 获取推送（push）的服务器设置 JSON 数据
	 * 
	 */
	public JSONObject getPushSettings() {
		// Request errors are printed and give null, so callers must check the result.
		Log.i(TAG, "获取推送（push）的服务器设置 JSON 数据");
		Protocol protocol = mProtocolFactory.pushSettingsProtocol();
		JSONObject json = null;
		try {
			json = mClientInterface.request(protocol);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 获取推送（push）的列表（list）
	 * 
	 */
	public JSONObject getPushList() {
		// Returns null when the request throws.
		Log.i(TAG, "获取推送（push）的列表（list）");
		Protocol protocol = mProtocolFactory.pushListProtocol();
		JSONObject json = null;
		try {
			json = mClientInterface.request(protocol);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 根据ID获取一条push消息
	 * 
	 */
	public JSONObject getPushDetail(int id) {
		// Returns null when the request throws.
		Log.i(TAG, "根据ID获取一条push消息");
		Protocol protocol = mProtocolFactory.pushDetailProtocol(id);
		JSONObject json = null;
		try {
			json = mClientInterface.request(protocol);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

}
