package com.peltebex.careoslauncher.push.util;

import android.graphics.Bitmap;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * 推送的网络访问
 */
public interface ClientInterface {

	JSONObject request(Protocol protocol) throws Exception;

	InputStream getInputStream(Protocol protocol);

	Bitmap getBitmap(Protocol protocol);

	byte[] getBytes(Protocol protocol) throws Exception;

	boolean isOK();

	void shutdownNetwork();
}
