/*
 * Builds the display data for one launcher shortcut from its background, aliasTitle and intent
 * fields together with system settings. init() resolves a title-background drawable id, a title,
 * an icon bitmap and a text size, and the getters return what it stored. The title comes from a
 * string resource named by aliasTitle when that is set; otherwise it is the target activity's
 * label passed through AppAliasesTools. The icon prefers a theme bitmap keyed by package and
 * class, and falls back to drawing the activity's icon with createIconBitmap. When aliasTitle is
 * empty, intent must be set before init() runs, because the label lookup dereferences it.
 */
package com.peltebex.careoslauncher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.peltebex.careoslauncher.tools.AppAliasesTools;
import com.zallavo.downloadprovider.R;

class ItemShortcut extends ItemInfo {

	private String TAG = "ItemShortcut";

	String aliasTitle = null;
	String aliasTitleBackground = null;

	String background;
	Intent intent;
	CharSequence title;

	int mBackgroundRes;// 标题背景资源

	Context mContext;
	Bitmap mBitmap;
	PackageManager packageManager;

	/**
	 * Marks the item as type 2 and caches the package manager that init() uses for activity
	 * lookups.
	 */
	ItemShortcut(Context context) {
		mContext = context;
		itemType = 2;
		packageManager = mContext.getPackageManager();
	}

	public void init() {
		ActivityInfo info = null;

		ContentResolver resolver = mContext.getContentResolver();
		// Reads the "shape_layout" system setting, with the launcher_speech_status integer as its
		// default. Only a value of 1 selects the small layout.
		boolean isSmallLayout = Settings.System.getInt(resolver,
				"shape_layout", mContext.getResources().getInteger(
						R.integer.launcher_speech_status)) == 1;

		// With background "blue", the small layout resolves drawable "shape_blue" and the normal
		// layout resolves "blue". mBackgroundRes stays 0 when background is empty or when no
		// drawable has that name.
		if (!TextUtils.isEmpty(background)) {
			if (isSmallLayout) {
				mBackgroundRes = mContext.getResources().getIdentifier(
						"shape_" + background, "drawable",
						"com.peltebex.careoslauncher");
			} else {
				mBackgroundRes = mContext.getResources().getIdentifier(
						background, "drawable", "com.peltebex.careoslauncher");
			}
		}

		if (!TextUtils.isEmpty(aliasTitle)) {
			// The alias takes priority over the activity label. A missing alias resource yields an
			// empty title.
			title = getAliasTitle(aliasTitle);
		} else {
			try {
				// 获取标题文字
				info = packageManager.getActivityInfo(intent.getComponent(), 0);
				title = AppAliasesTools.replaceAppAliases(mContext,
						intent.getComponent().getPackageName(), intent
								.getComponent().getClassName(),
						info.loadLabel(packageManager).toString());
			} catch (NameNotFoundException e) {
				Log.i("HHJ", "PackageManager.NameNotFoundException:"
						+ e.toString());
			}
		}

		if (intent != null) {
			try {
				// Looked up again because the alias branch never fills info. On failure, info
				// keeps its earlier value, which is null when no lookup has succeeded.
				info = packageManager.getActivityInfo(intent.getComponent(), 0);
			} catch (NameNotFoundException e) {
				Log.i("HHJ", "PackageManager.NameNotFoundException:"
						+ e.toString());
			}

			if (info != null) {
				// The theme key is the package name, a slash and the class name.
				mBitmap = ThemeRes.getInstance().getThemeResBitmap(
						intent.getComponent().getPackageName() + "/"
								+ intent.getComponent().getClassName(), null);
				if (mBitmap == null) {
					mBitmap = createIconBitmap(info.loadIcon(packageManager),
							mContext);
				}
				Log.i(TAG, "获取图标:" + (mBitmap == null) + "  "
						+ intent.getComponent().getPackageName() + "/"
						+ intent.getComponent().getClassName());
			} else {
				// Without activity info, only a theme bitmap can supply the icon; otherwise
				// mBitmap stays null.
				if (intent != null) {
					mBitmap = ThemeRes.getInstance().getThemeResBitmap(
							intent.getComponent().getPackageName() + "/"
									+ intent.getComponent().getClassName(),
							null);
				}
			}
			if (mBitmap != null) {

			}
		}
		// 判断为几号字体
		int textSizeLevel = Settings.System.getInt(
				mContext.getContentResolver(), "textSizeLevel", 0);
		// Levels 0 and 1, and any value other than 2, use xl_text_size; only level 2 uses
		// xxl_text_size.
		if (textSizeLevel == 0 || textSizeLevel == 1) {
			// 小号和标准字体
			textSize = mContext.getResources().getDimensionPixelSize(
					R.dimen.xl_text_size);
		} else if (textSizeLevel == 2) {
			// 超大字体
			textSize = mContext.getResources().getDimensionPixelSize(
					R.dimen.xxl_text_size);
		} else {
			// 大号字体
			textSize = mContext.getResources().getDimensionPixelSize(
					R.dimen.xl_text_size);
		}
	}

	/**
	 * 获取别名
	 * 
	 * @param aliasTitle
	 * @return
	 */
	private String getAliasTitle(String aliasTitle) {
		String result = "";
		try {
			// getIdentifier returns 0 for an unknown name, and getString(0) throws. The exception
			// is caught here, so the method returns "" instead of failing.
			int id = mContext.getResources().getIdentifier(aliasTitle,
					"string", "com.peltebex.careoslauncher");
			result = mContext.getResources().getString(id);
		} catch (Exception ee) {
			Log.i("HHJ", " aliasTitle:" + aliasTitle + "没找到");
		}
		return result;
	}

	/**
	 * 根据类型不同，应该生成容器能显示最多的图标
	 * 
	 * @param icon
	 * @param context
	 * @return Bitmap
	 */
	static Bitmap createIconBitmap(Drawable icon, Context context) {
		Bitmap bitmap = null;
		int iconSize;

		Rect oldBounds = new Rect();
		Rect iconBounds = new Rect();
		// A null icon produces a null bitmap.
		if (icon == null) {

		} else if (ModeManager.getInstance().getCurrentMode() == ModeManager.MODE_COMMON) {
			int itemWidth = 0;
			int itemHeight = 0;
			Matrix matrix;
			Resources resources = context.getResources();
			iconSize = (int) resources.getDimension(R.dimen.app_icon_width_size);
			int iconHeight = (int) resources
					.getDimension(R.dimen.app_icon_height_size);

			// Both sizes start at 0, so this check always substitutes Launcher.ITEM_WIDTH and
			// ITEM_HEIGHT.
			if (itemWidth == 0 || itemHeight == 0) {
				itemWidth = Launcher.ITEM_WIDTH;
				itemHeight = Launcher.ITEM_HEIGHT;
			}
			// The icon is offset by a third of the spare space. For example, an item width of 180
			// with an icon width of 120 gives left = 60 / 3 = 20.
			int left = (itemWidth - iconSize) / 3;
			int top = (itemHeight - iconHeight) / 3;
			matrix = new Matrix();
			bitmap = Bitmap.createBitmap(itemWidth,
					itemHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas;
			// The drawable's bounds are saved and restored, so its owner gets it back unchanged
			// after drawing onto this bitmap.
			oldBounds.set(icon.getBounds());
			canvas = new Canvas(bitmap);
			icon.setBounds(left, top, left + iconSize, top + iconHeight);
			icon.draw(canvas);
			icon.setBounds(oldBounds);
		} else {
			// In any mode other than MODE_COMMON, the bitmap is exactly the icon size and the icon
			// fills it.
			int width = 0;
			int height = 0;
			Matrix matrix;
			Resources resources = context.getResources();
			width = (int) resources.getDimension(R.dimen.app_icon_width_size);
			height = (int) resources.getDimension(R.dimen.app_icon_height_size);
			matrix = new Matrix();
			bitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas canvas;
			oldBounds.set(icon.getBounds());
			canvas = new Canvas(bitmap);
			icon.setBounds(0, 0, 0 + width, 0 + height);
			icon.draw(canvas);
			icon.setBounds(oldBounds);
		}

		return bitmap;
	}

	/**
	 * 得到图标
	 */
	public Bitmap getIconBitmap() {
		// Returns null until init() has found or drawn an icon.
		if (mBitmap != null) {
			return mBitmap;
		} else {
			return null;
		}
	}

	/**
	 * 得到标题栏背景sourec
	 * 
	 * @return
	 */
	public int getBackgroundRes() {
		// Returns 0 when no background drawable was resolved.
		return mBackgroundRes;
	}

	/**
	 * 得到背景名称
	 * 
	 * @return
	 */
	public String getBackgroundName() {
		return background;
	}

	/**
	 * 得到标题
	 * 
	 * @return
	 */
	public String getTitle() {
		// The cast holds because both title paths in init() store Strings.
		return (String) title;
	}

	public int getTextSize() {
		return textSize;
	}

	@Override
	public String toString() {
		return super.toString()
				+ "        前面是父类   ItemShortcut [background=" + background
				+ ", intent=" + intent + ", title=" + title + ", aliasTitle="
				+ aliasTitle + ", aliasTitleBackground="
				+ aliasTitleBackground + ", mBackgroundRes=" + mBackgroundRes
				+ ", mContext=" + mContext + ", packageManager="
				+ packageManager;
	}

}
