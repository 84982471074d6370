package com.peltebex.careoslauncher;

import android.content.ContentUris;
import android.net.Uri;

/**
 * 启动器自己的数据：桌面项（favorites）和桌面联系人（contacts）两张表。
 */
public class LauncherSettings {
	public static final String AUTHORITY = "com.peltebex.careoslauncher.settings";

	public static final class Favorites {
		public static final String TABLE_FAVORITES = "favorites";
		public static final String TABLE_CONTACTS = "contacts";

		/** 桌面项；联系人表也在它下面，观察它即可得知两表的变化 */
		public static final Uri CONTENT_URI = Uri.parse("content://"
				+ AUTHORITY + "/" + TABLE_FAVORITES);
		public static final Uri CONTACTS_URI = Uri.withAppendedPath(
				CONTENT_URI, TABLE_CONTACTS);

		public static Uri getContactUri(long id) {
			return ContentUris.withAppendedId(CONTACTS_URI, id);
		}
	}
}
