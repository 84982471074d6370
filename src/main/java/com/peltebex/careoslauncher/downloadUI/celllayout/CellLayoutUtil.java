/*
 * Reads an XML file at a fixed path under external storage. Each favorite, contacts or
 * AppComponentName element becomes a ContentValues row keyed by package and class name; other
 * elements are skipped. A read or parse failure is logged and the rows parsed so far are returned,
 * so a missing file gives an empty map.
 */
package com.peltebex.careoslauncher.downloadUI.celllayout;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取下载到 .Magcomm/cellLayout/ 的展开项配置(expand_default_workspace.xml)，
 * 键和值与 LauncherApplication.analysisXML 从资源里建的一样。
 */
public class CellLayoutUtil {
	private static final String TAG = "CellLayoutUtil";
	public static final String EXPAND_CONFIG = "/.Magcomm/cellLayout/expand_default_workspace.xml";

	Context mContext;

	public CellLayoutUtil(Context context) {
		mContext = context;
	}

	public Map<String, ContentValues> getExpandConfig() {
		Map<String, ContentValues> map = new HashMap<String, ContentValues>();
		File file = new File(Environment.getExternalStorageDirectory() + EXPAND_CONFIG);
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(in, "UTF-8");
			// Counts every kept element, giving each contacts key below a unique running index.
			int pos = 0;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type != XmlPullParser.START_TAG) {
					continue;
				}
				final String name = parser.getName();
				// Element names map to item types 2, 3 and 4; -100 marks any other element.
				final int itemType = "favorite".equals(name) ? 2 : "contacts".equals(name) ? 3
						: "AppComponentName".equals(name) ? 4 : -100;
				if (itemType == -100) {
					continue;
				}
				ContentValues values = new ContentValues();
				values.put("itemType", itemType);
				// These are defaults that an attribute with the same name overrides, since
				// attributes are put afterwards.
				values.put("aliasTitle", "");
				values.put("cellDefImage", "");
				values.put("aliasTitleBackground", "");
				for (int i = 0; i < parser.getAttributeCount(); i++) {
					String key = parser.getAttributeName(i);
					// Attributes x and y are stored as cellX and cellY; every other attribute
					// keeps its name, and all values stay strings.
					values.put("x".equals(key) ? "cellX" : "y".equals(key) ? "cellY" : key,
							parser.getAttributeValue(i));
				}
				String packageName = values.getAsString("packageName");
				String className = values.getAsString("className");
				String modeSelect = values.getAsString("modeSelect");
				// An empty modeSelect counts as absent, both in the row and in the key.
				if (modeSelect != null && modeSelect.length() == 0) {
					modeSelect = null;
					values.putNull("modeSelect");
				}
				// Types 2 and 3 store a launcher main intent as a URI string, and type 4 stores
				// just "package/class". A missing packageName or className makes ComponentName
				// throw, which ends parsing.
				if (itemType != 4) {
					Intent intent = new Intent(Intent.ACTION_MAIN, null);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.setComponent(new ComponentName(packageName, className));
					values.put("intent", intent.toUri(0));
				} else {
					values.put("intent", packageName + "/" + className);
				}
				String key = packageName + "/" + className;
				// Contacts keys add modeSelect and the index, such as "p/c/null/5" when modeSelect
				// is absent, so repeated contacts entries never collide. For other types, a later
				// element with the same key replaces the earlier one.
				if (itemType == 3) {
					key = key + "/" + modeSelect + "/" + pos;
				} else if (modeSelect != null) {
					key = key + "/" + modeSelect;
				}
				map.put(key, values);
				pos++;
			}
		} catch (Exception e) {
			Log.e(TAG, "getExpandConfig " + file + " : " + e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
		return map;
	}
}
