/*
 * Turns a skin.xml stream into Skin entries keyed by each skin tag's name attribute.
 * ZipUtil.getListSkin passes it the unpacked theme file, and parse or I/O errors reach the caller.
 */
package com.peltebex.careoslauncher.zipUtil;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 解析主题包里的 skin.xml：&lt;skin name="包名/类名" background="图标文件"/&gt;
 */
public class XMLParse {

	public static class Skin {
		public String mName;
		public String mBackground;
	}

	public static HashMap<String, Skin> parseSkin(InputStream in) throws Exception {
		HashMap<String, Skin> map = new HashMap<String, Skin>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		int type;
		while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
			if (type == XmlPullParser.START_TAG && "skin".equals(parser.getName())) {
				Skin skin = new Skin();
				skin.mName = parser.getAttributeValue(null, "name");
				skin.mBackground = parser.getAttributeValue(null, "background");
				// A repeated name keeps the later tag, and a tag without a name is stored under
				// the null key.
				map.put(skin.mName, skin);
			}
		}
		return map;
	}
}
