/*
 * Unpacks a theme zip entry by entry into a given folder, and reads the skin list through XMLParse
 * from skin.xml under the fixed theme path.
 */
package com.peltebex.careoslauncher.zipUtil;

import android.content.Context;
import android.util.Log;

import com.peltebex.careoslauncher.LauncherApplication;
import com.peltebex.careoslauncher.basic.BasicKEY;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 主题包的解压与皮肤列表。
 */
public class ZipUtil {
	private static final String TAG = "ZipUtil";
	private Context mContext;

	public ZipUtil(Context context) {
		mContext = context;
	}

	/** 把整个 zip 解到 unZipPath 下，全部写完才返回 true */
	public boolean unZipAllFile(String zipFile, String unZipPath) throws Exception {
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			byte[] buffer = new byte[1024];
			while ((entry = zis.getNextEntry()) != null) {
				// Entry names are taken as paths under unZipPath, so the zip's folder layout is
				// kept.
				File file = new File(unZipPath, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent folders are made for every file because a zip need not list directory
				// entries before their files.
				file.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(file);
				int read;
				// read stops at the end of the current entry, so each file gets only its own
				// bytes.
				while ((read = zis.read(buffer)) > 0) {
					fos.write(buffer, 0, read);
				}
				fos.close();
			}
		} finally {
			zis.close();
		}
		return true;
	}

	/** 读解压后的 skin.xml，键为“包名/类名”；没有时为空表 */
	public HashMap<String, XMLParse.Skin> getListSkin() {
		File skinFile = new File(LauncherApplication.MagcommThemes
				+ BasicKEY.PROJECT_NAME + "/skin.xml");
		try {
			InputStream in = new FileInputStream(skinFile);
			try {
				return XMLParse.parseSkin(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, not only a missing file, is logged and ends in the empty map below.
			Log.i(TAG, "getListSkin " + e.toString());
		}
		return new HashMap<String, XMLParse.Skin>();
	}
}
