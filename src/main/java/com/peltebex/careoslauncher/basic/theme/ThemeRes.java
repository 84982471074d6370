/*
 * Singleton that supplies themed bitmaps by key. At init it unpacks a theme zip under the app's
 * data folder when version markers in shared preferences call for it, then loads a map from key to
 * XMLParse.Skin through ZipUtil. getThemeResBitmap checks a bitmap cache first. Otherwise it finds
 * the key's skin and decodes that skin's background file from the unpacked folder, caching the
 * result. If neither applies, it falls back to the bitmap of a supplied default drawable.
 * getInstance throws IllegalStateException until init has run.
 */
package com.peltebex.careoslauncher.basic.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.peltebex.careoslauncher.JavaNameOperating;
import com.peltebex.careoslauncher.basic.BasicKEY;
import com.peltebex.careoslauncher.install.APKInstallTools;
import com.peltebex.careoslauncher.tools.KookSharedPreferences;
import com.peltebex.careoslauncher.zipUtil.XMLParse;
import com.peltebex.careoslauncher.zipUtil.ZipUtil;

import java.io.File;
import java.util.HashMap;

public class ThemeRes {
    private static final String TAG = "ThemeRes";
    private static ThemeRes sThemeRes;
    Matrix mMatrix;
    public final static String UNZIP = "isUnzip";
    public final static String THEMESEXIST = "themes";
    /**
     * Filled from ZipUtil and replaced in full each time initConfigSkin runs.
     */
    private HashMap<String, XMLParse.Skin> mMapSkin;
    /**
     * Non-null bitmaps stay cached for the life of the instance; entries are removed only when a
     * null value is found.
     */
    private HashMap<String, Bitmap> mBitmapCache;
    ZipUtil mZipUtil;

    private Context mContext;

    private ThemeRes(Context context) {
        mContext = context;
        mBitmapCache = new HashMap<String, Bitmap>();
        String zipFile = "data/data/com.peltebex.careoslauncher/magcomm/theme";
        String unZipPath = "data/data/com.peltebex.careoslauncher/magcomm/themes/";
        // unZip creates mZipUtil, which initConfigSkin needs, so this order must stay.
        unZip(zipFile, unZipPath);
        initConfigSkin();
    }

    public static void init(Context context) {
        sThemeRes = new ThemeRes(context);
    }

    public static ThemeRes getInstance() {
        if (sThemeRes == null) {
            throw new IllegalStateException("Uninitialized");
        }

        return sThemeRes;
    }

    public void initConfigSkin() {
        if (null != mMapSkin) {
            mMapSkin.clear();
        }
        mMapSkin = mZipUtil.getListSkin();
    }

    private void unZip(final String zipFile, final String unZipPath) {
        // Unzip happens when a stored version exists and either the zip's done marker is missing
        // or the version differs, for example a stored "1.0" against a current "1.1". With no
        // stored version, unzip happens if the marker is missing or the current version is
        // non-null.
        boolean isUnZip = false;
        String currentVersion = null;
        String oldVersion = null;

        mZipUtil = new ZipUtil(mContext);
        currentVersion = APKInstallTools.getVersionName(mContext, mContext
                .getPackageName());
        oldVersion = KookSharedPreferences.getString(mContext,
                "version");

        try {
            JavaNameOperating.getFileNameNoEx(zipFile);
            if (oldVersion != null) {
                if (KookSharedPreferences.getString(mContext, zipFile) == null
                        || !oldVersion.equals(currentVersion)) {
                    isUnZip = true;

                } else {
                    isUnZip = false;
                }
            } else {
                if (KookSharedPreferences.getString(mContext, zipFile) == null
                        || currentVersion != null) {
                    isUnZip = true;
                } else {
                    isUnZip = false;
                }
            }

            Log.i(TAG, "这个文件解压成功过,不再需要解压 :"+zipFile+"   "+KookSharedPreferences.getString(mContext, zipFile)
                    +"   currentVersion:"+currentVersion+"   oldVersion:"+oldVersion);

            // unZipAllFile's result decides whether the done markers below are written.
            if (isUnZip) {
                isUnZip = mZipUtil.unZipAllFile(zipFile, unZipPath);
            }

        } catch (Exception e) {
            // Any exception, including one from unZipAllFile, leaves isUnZip false, so no markers
            // are written and the next init tries again.
            isUnZip = false;
            Log.i(TAG, "ThemeRes UnZip " + "  zipFile:" + zipFile
                    + "    unZipPath:" + unZipPath + "    Exception:" + e.toString());
        }

        // The marker keyed by the zip path, together with the stored version, makes the next start
        // with the same version skip extraction. The skin map is then reloaded from the newly
        // extracted files.
        if (isUnZip) {

            KookSharedPreferences.putString(mContext, zipFile, "yes");
            KookSharedPreferences.putString(mContext,
                    "version",currentVersion);

            File file = new File(zipFile);
            if (file.delete())
                Log.i(TAG, "zip is unzip ,now is delete:" + zipFile);
            initConfigSkin();
        }
    }

    private XMLParse.Skin getSkin(String packageNameClassNameType) {
        // A null or empty map is rebuilt from ZipUtil; if the map stays empty, every lookup
        // triggers another reload.
        if (mMapSkin == null || mMapSkin.size() == 0) {
            initConfigSkin();
        }
        if (mMapSkin.containsKey(packageNameClassNameType))
            return mMapSkin.get(packageNameClassNameType);
        return null;
    }

    public Bitmap getThemeResBitmap(String packageNameClassName, Drawable defDrawable) {
        Bitmap bitmap = null;
        // A cached null entry is removed, and this call falls through to the default drawable
        // instead of reading the skin again.
        if (mBitmapCache.containsKey(packageNameClassName)) {
            bitmap = mBitmapCache.get(packageNameClassName);
             if (bitmap != null)
             return bitmap;
             else
             mBitmapCache.remove(packageNameClassName);
        } else {
            // When a skin exists, its decoded background is returned even if decoding gave null,
            // and defDrawable is not used.
            XMLParse.Skin skin = getSkin(packageNameClassName);
            if (skin != null) {
                String iconName = skin.mBackground;
                bitmap = loadBitmap(packageNameClassName, iconName);
                return bitmap;
            }
        }
        if (defDrawable == null)
            return null;
        // defDrawable must be a BitmapDrawable, or the cast throws ClassCastException.
        return ((BitmapDrawable) defDrawable).getBitmap();
    }

    private Bitmap loadBitmap(String packageNameClassName, String iconName) {
        Bitmap bitmap = null;
        try {
            if (iconName != null && packageNameClassName != null) {

                // The file lives under the unzip folder in a PROJECT_NAME subfolder; decodeFile
                // returns null for a missing or unreadable file, and only non-null results are
                // cached, so a failed load is retried on the next call.
                bitmap = BitmapFactory.decodeFile("data/data/com.peltebex.careoslauncher/magcomm/themes/" + "/"
                        + BasicKEY.PROJECT_NAME + "/" + iconName);
                if (bitmap != null)
                    mBitmapCache.put(packageNameClassName, bitmap);
            }
        } catch (Exception e) {
        }
        // Any exception during decoding leaves this null.
        return bitmap;
    }

}
