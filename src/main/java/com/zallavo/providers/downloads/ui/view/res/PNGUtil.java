/*
 * Loads PNG images from the class path under a fixed package folder, decodes them to Bitmaps and
 * keeps them in a map keyed by the name the caller passed. getInstance creates one shared instance
 * on its first call. That instance keeps the first Context it was given and ignores any Context
 * passed later. readPNG decodes a name only on its first request and serves every later request
 * from the map.
 */
package com.zallavo.providers.downloads.ui.view.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 从类路径读取图片，并缓存在内存中
 */
public class PNGUtil {
	/**包的路径,如果图片的存放路径改变，这里同时改变*/
	private static String mPackageName = "com/zallavo/providers/downloads/ui/view/res/";
	/**
	 * Shared instance created on the first getInstance call.
	 */
	static PNGUtil mPNGUtil = null;
	private HashMap<String, Bitmap>mHashMap;
	private Context mContext;
	
	/**png 文件名*/
	private static String ic_download_misc_file_type = "ic_download_misc_file_type.png";
	private static String ic_launcher_drm_file = "ic_launcher_drm_file.png";
	private static String ic_menu_desk_clock = "ic_menu_desk_clock.png";

	
	public PNGUtil(Context context) {
		mContext = context;
		mHashMap = new HashMap<String, Bitmap>();
	}

	/**获取实例*/
	public static PNGUtil getInstance(Context context) {
		if (null == mPNGUtil) {
			mPNGUtil = new PNGUtil(context);
		}
		return mPNGUtil;
	}
	
	//获取图片
	public Bitmap readPNG(final String pngName){
		Bitmap bm = null;
		// A cache hit returns the same Bitmap object to every caller, and entries are never
		// removed.
		if (mHashMap.containsKey(pngName)) {
			bm = mHashMap.get(pngName);
		}else {
			// ".png" is appended here, so callers pass the name without its extension.
			String path = mPackageName + pngName + ".png";
			InputStream is = mContext.getClassLoader().getResourceAsStream(path);
			if (is == null) {
				// A missing resource throws instead of returning null, and nothing is cached for
				// that name.
				throw new IllegalStateException("read png exception path not exist");
			}
			// decodeStream returns null for data it can't decode, and that null is still stored,
			// so later calls return null without trying again.
			bm = inputStreamToBitmap(is);
			try {
				is.close();
			} catch (IOException e) {
			}
			mHashMap.put(pngName, bm);
		}
		return bm;
	}
	
	/**流转bitmap*/
	private Bitmap inputStreamToBitmap(InputStream is) {
		return BitmapFactory.decodeStream(is);
	}

}
