package com.peltebex.careoslauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.peltebex.careoslauncher.LauncherSettings.Favorites;
import com.peltebex.careoslauncher.basic.theme.ModeManager;

import java.util.ArrayList;

/**
 * 桌面数据：按当前模式读出 favorites 表（首次由 LauncherApplication 的默认配置填入），
 * 联系人项按顺序取启动器联系人表的行，然后交给 Launcher 绑定。
 */
public class LauncherModel {
	private final LauncherApplication mApp;
	private Launcher mLauncher;
	private Activity mUpdateCareOs;

	LauncherModel(LauncherApplication app) {
		mApp = app;
	}

	void initialize(Launcher launcher) {
		mLauncher = launcher;
	}

	public void setUpdateCareOs(Activity activity) {
		mUpdateCareOs = activity;
	}

	public void startLoader(Context context, boolean isLaunching) {
		if (mLauncher == null) {
			return;
		}
		int mode = ModeManager.getInstance().getCurrentMode();
		mLauncher.bindItems(loadWorkspace(context, mode));
	}

	private Cursor queryFavorites(ContentResolver resolver, int mode) {
		return resolver.query(Favorites.CONTENT_URI, null, "modeSelect=?",
				new String[] { String.valueOf(mode) }, "screen, cellY, cellX");
	}

	private ArrayList<ItemInfo> loadWorkspace(Context context, int mode) {
		ContentResolver resolver = context.getContentResolver();
		Cursor c = queryFavorites(resolver, mode);
		if (c.getCount() == 0) {
			c.close();
			ArrayList<ContentValues> rows = new ArrayList<ContentValues>();
			for (ContentValues values : mApp.getWorkspaceConfig().values()) {
				if (String.valueOf(mode).equals(values.getAsString("modeSelect"))) {
					rows.add(values);
				}
			}
			resolver.bulkInsert(Favorites.CONTENT_URI, rows.toArray(new ContentValues[rows.size()]));
			c = queryFavorites(resolver, mode);
		}
		Cursor contacts = resolver.query(Favorites.CONTACTS_URI, null, null, null, "_id");
		ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
		while (c.moveToNext()) {
			String packageName = getString(c, "packageName");
			String className = getString(c, "className");
			// 扩展配置里按模式（或不分模式）给出的别名与标题背景优先
			ContentValues info = mApp.getApplicationInfo(packageName, className, mode);
			if (info == null) {
				info = mApp.getApplicationInfo(packageName, className, 0);
			}
			String aliasTitle = pick(info, c, "aliasTitle");
			String aliasTitleBackground = pick(info, c, "aliasTitleBackground");
			String background = getString(c, "background");
			ItemInfo item;
			switch (c.getInt(c.getColumnIndex("itemType"))) {
			case 2:
				ItemShortcut shortcut = new ItemShortcut(context);
				shortcut.intent = new Intent(Intent.ACTION_MAIN)
						.addCategory(Intent.CATEGORY_LAUNCHER)
						.setComponent(new ComponentName(packageName, className));
				shortcut.background = background;
				shortcut.aliasTitle = aliasTitle;
				shortcut.aliasTitleBackground = aliasTitleBackground;
				shortcut.init();
				item = shortcut;
				break;
			case 3:
				ItemContacts contact = new ItemContacts(context);
				contact.background = background;
				contact.aliasTitleBackground = aliasTitleBackground;
				if (contacts.moveToNext()) {
					contact.contactId = contacts.getLong(contacts.getColumnIndex("contact_id"));
					contact.name = getString(contacts, "name");
					contact.head = getString(contacts, "head");
					contact.headPhoto = contacts.getBlob(contacts.getColumnIndex("headPhoto"));
				}
				contact.initTextSize(context);
				item = contact;
				break;
			case 4:
				ItemWidget widget = new ItemWidget(context);
				widget.background = background;
				int id = TextUtils.isEmpty(aliasTitle) ? 0 : context.getResources()
						.getIdentifier(aliasTitle, "string", "com.peltebex.careoslauncher");
				widget.title = id == 0 ? "" : context.getString(id);
				widget.initTextSize(context);
				item = widget;
				break;
			default:
				continue;
			}
			item.className = className;
			item.screen = c.getInt(c.getColumnIndex("screen"));
			item.cellX = c.getInt(c.getColumnIndex("cellX"));
			item.cellY = c.getInt(c.getColumnIndex("cellY"));
			item.spanX = Math.max(1, c.getInt(c.getColumnIndex("spanX")));
			items.add(item);
		}
		c.close();
		contacts.close();
		return items;
	}

	private static String getString(Cursor c, String column) {
		return c.getString(c.getColumnIndex(column));
	}

	private static String pick(ContentValues info, Cursor c, String column) {
		if (info != null && !TextUtils.isEmpty(info.getAsString(column))) {
			return info.getAsString(column);
		}
		return getString(c, column);
	}
}
