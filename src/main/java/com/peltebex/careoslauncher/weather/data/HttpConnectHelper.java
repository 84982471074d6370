/*
 * Fetches a URL with a 15-second connect timeout and a 15-second read timeout, and returns the
 * whole body decoded as UTF-8. It returns null for any status other than 200 and for any
 * exception. The connection is always disconnected in finally.
 */
package com.peltebex.careoslauncher.weather.data;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 取一个 URL 的应答文本; 出错或非 200 时返回 null.
 */
public class HttpConnectHelper {

	private static final int TIMEOUT = 15 * 1000;

	public String getFromURLString(Context context, String strUrl) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(strUrl).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Reads to the end of the stream in 4 KB chunks, so the body length does not need to
			// be known in advance.
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
