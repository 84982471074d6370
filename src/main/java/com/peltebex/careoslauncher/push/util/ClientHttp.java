package com.peltebex.careoslauncher.push.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import com.peltebex.careoslauncher.tools.Network;

/**
 * 用 HttpURLConnection 访问推送服务器；每个请求带上设备号、机型、版本和渠道
 */
public class ClientHttp implements ClientInterface {

	private static final String TAG = "pushService";
	private Context mContext;

	public ClientHttp(Context context) {
		mContext = context;
	}

	private HttpURLConnection open(Protocol protocol) throws IOException {
		SystemInfo info = SystemInfo.getInstance(mContext);
		String url = Uri.parse(protocol.getUrl()).buildUpon()
				.appendQueryParameter("device", info.deviceId)
				.appendQueryParameter("model", info.model)
				.appendQueryParameter("version", String.valueOf(info.versionCode))
				.appendQueryParameter("channel", SystemInfo.channel).build().toString();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		if (protocol.getStartPos() >= 0) {
			// 断点下载：只取 startPos 到 endPos 的字节，endPos 小于 0 时取到文件末尾
			conn.setRequestProperty("Range", "bytes=" + protocol.getStartPos() + "-"
					+ (protocol.getEndPos() >= 0 ? String.valueOf(protocol.getEndPos()) : ""));
		}
		return conn;
	}

	@Override
	public JSONObject request(Protocol protocol) throws Exception {
		return new JSONObject(new String(getBytes(protocol), "UTF-8"));
	}

	@Override
	public InputStream getInputStream(Protocol protocol) {
		try {
			HttpURLConnection conn = open(protocol);
			int code = conn.getResponseCode();
			protocol.setIsBreakPoint(code == HttpURLConnection.HTTP_PARTIAL);
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				Log.e(TAG, "getInputStream " + protocol.getUrl() + " answered " + code);
				return null;
			}
			return conn.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Bitmap getBitmap(Protocol protocol) {
		InputStream in = getInputStream(protocol);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	public byte[] getBytes(Protocol protocol) throws Exception {
		InputStream in = getInputStream(protocol);
		if (in == null) {
			throw new IOException("no answer from " + protocol.getUrl());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	@Override
	public boolean isOK() {
		return Network.getNetworkState(mContext) != 0;
	}

	@Override
	public void shutdownNetwork() {
		mContext = null;
	}
}
