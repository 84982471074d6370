/*
 * Process-wide singleton, created by init, that keeps the theme type and the style ids in
 * Settings.System and passes style ids to one registered OnThemeChangedListener. Each read of a
 * style id checks it against THEMES or THEMESContacts. If the id is missing or unknown, the read
 * writes the default back through updateTheme or updateThemeContacts, which also call the listener
 * synchronously. A ContentObserver registered in the constructor on the ACTION_THEME_KEY setting
 * handles outside changes: it reads the new type, caches it, rewrites the style id and notifies
 * the listener. getInstance throws IllegalStateException until init has run, and a later init
 * builds a fresh instance.
 */
package com.peltebex.careoslauncher.basic.theme;

import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;

import com.peltebex.careoslauncher.R;

/**
 * A class to manage the theme. To change the theme, please update the value of
 * ACTION_THEME_KEY.
 */
public class ThemeManager {

    /**
     * ACTION_THEME_KEY holds the theme type (0 or 1) and EXTRA_THEME_ID holds the style resource
     * id. THEME_DEFAULT and THEME_CLASSICAL also index THEMES and THEMESContacts.
     */
    public static final String ACTION_THEME_KEY = "care_theme_changed";
    public static final String EXTRA_THEME = "care_theme";
    public static final String EXTRA_THEME_ID = "care_theme_id";
    public static final int THEME_DEFAULT = 0;
    public static final int THEME_CLASSICAL = 1;
    public static final int THEME_NONE = -1;

    /**
     * Set only by init and handed out by getInstance.
     */
    private static ThemeManager sThemeManager;
    private static final String TAG = "ThemeManager";
    /**
     * getThemeId accepts a stored id only if it equals one of these two entries.
     */
    private static final int[] THEMES = new int[] { R.style.Theme_Default,
            R.style.Theme_Classical };
    private static final int[] THEMESContacts = new int[] {
            R.style.ThemeContacts_DefaultContacts,
            R.style.ThemeContacts_ClassicalContacts };
    /**
     * Cache for getCurrentThemeType; THEME_NONE means settings have not been read yet, and the
     * content observer overwrites it on change.
     */
    private int mCurrentThemeType = THEME_NONE;
    private Context mContext;
    private int mThemeType = THEME_NONE;
    private int mThemeId = THEME_NONE;
    private int mThemeContactsId;
    /**
     * Created at field initialization, which runs before the constructor body, so it already
     * exists when the constructor registers it.
     */
    public CustomContentObserver mContentObserver = new CustomContentObserver();
    public OnThemeChangedListener mThemeChangedListener;

    private ThemeManager(Context context) {
        mContext = context;
        // The observer's Handler uses the Looper of the thread that calls init, so init must run
        // on a thread that has one, usually the main thread.
        mContext.getContentResolver().registerContentObserver(getThemeUri(),
                true, mContentObserver);
        // Validates or seeds the style id at startup; no listener is set yet, so nothing is
        // notified.
        mThemeId = getThemeId();
    }

    public Uri getThemeUri() {
        return Settings.System.getUriFor(ACTION_THEME_KEY);
    }

    public static void init(Context context) {
        sThemeManager = new ThemeManager(context);
    }

    public static ThemeManager getInstance() {
        if (sThemeManager == null) {
            throw new IllegalStateException("Uninitialized");
        }

        return sThemeManager;
    }

    /**
     * A missing setting or -1 becomes THEME_DEFAULT. Any other stored value passes through
     * unchanged.
     */
    private int getThemeType(Context context) {
        int themeType = THEME_DEFAULT;
        try {
            themeType = Settings.System.getInt(context.getContentResolver(),
                    ACTION_THEME_KEY);
            if (themeType == THEME_NONE) {
                themeType = THEME_DEFAULT;
            }
        } catch (Settings.SettingNotFoundException e) {
            // ignore
        }
        return themeType;
    }

    public int getCurrentThemeType(Context context) {
        // Only the first call reads settings, so the context passed on later calls is ignored.
        if (mCurrentThemeType == THEME_NONE) {
            mCurrentThemeType = getThemeType(context);
        }
        return mCurrentThemeType;
    }

    public int getThemeId() {
        // A missing key yields THEME_NONE through the default argument. Example: a stored id
        // matching neither THEMES entry leads to updateTheme(THEME_DEFAULT), which writes
        // THEMES[0], notifies the listener, and then THEMES[0] is returned.
        mThemeId = Settings.System.getInt(mContext.getContentResolver(),
                EXTRA_THEME_ID, THEME_NONE);
        if (mThemeId != -1) {
            if (mThemeId != THEMES[THEME_DEFAULT]
                    && mThemeId != THEMES[THEME_CLASSICAL]) {
                Log.i("KMR", "主题错乱了");
                updateTheme(THEME_DEFAULT);
                mThemeId = THEMES[THEME_DEFAULT];
            }

            return mThemeId;
        } else {
            updateTheme(THEME_DEFAULT);
            return mThemeId;
        }
    }


    public int getThemeIdContacts() {
        // Uses the contacts keys instead of EXTRA_THEME_ID, but the check-and-reset logic is the
        // same as getThemeId.
        mThemeContactsId = Settings.System.getInt(mContext.getContentResolver(),
                "care_theme_contacts_id", THEME_NONE);

        if (mThemeContactsId != -1) {

            if (mThemeContactsId != THEMESContacts[THEME_DEFAULT]
                    && mThemeContactsId != THEMESContacts[THEME_CLASSICAL]) {
                Log.i("KMR", "主题错乱了");
                updateThemeContacts(THEME_DEFAULT);
                mThemeContactsId = THEMESContacts[THEME_DEFAULT];
            }
            return mThemeContactsId;
        } else {
            updateThemeContacts(THEME_DEFAULT);
            Log.i("lihua", "        else     mThemeContactsId ="
                    + mThemeContactsId);
            return mThemeContactsId;
        }
    }

    private void updateThemeContacts(int themeType) {
        // -1 marks an unrecognized type; any type other than 0 or 1 leaves settings and the
        // listener untouched.
        int themeID = -1;
        switch (themeType) {
        case THEME_DEFAULT:
            themeID = THEMESContacts[themeType];
            break;
        case THEME_CLASSICAL:
            themeID = THEMESContacts[themeType];
            break;
        default:
            // nothing
            break;
        }
        if (themeID != -1) {
            mThemeContactsId = themeID;
            // Stores the type and then the id; the listener receives the style resource id, not
            // the type.
            Settings.System.putInt(mContext.getContentResolver(),
                    "care_theme_contacts", themeType);
            Settings.System.putInt(mContext.getContentResolver(),
                    "care_theme_contacts_id", themeID);
            // Called synchronously, so a read made inside an activity's onCreate can make the
            // registered activity recreate right away.
            if (mThemeChangedListener != null) {
                mThemeChangedListener.onThemeChanged(themeID);
            }
        }
    }

    private void updateTheme(int themeType) {
        int themeID = -1;
        switch (themeType) {
        case THEME_DEFAULT:
            themeID = THEMES[themeType];
            break;
        case THEME_CLASSICAL:
            themeID = THEMES[themeType];
            break;
        default:
            // nothing
            break;
        }
        if (themeID != -1) {
            mThemeId = themeID;
            // Neither key written here is ACTION_THEME_KEY, so these writes do not trigger this
            // class's content observer.
            Settings.System.putInt(mContext.getContentResolver(), EXTRA_THEME,
                    themeType);
            Settings.System.putInt(mContext.getContentResolver(),
                    EXTRA_THEME_ID, themeID);
            if (mThemeChangedListener != null) {
                mThemeChangedListener.onThemeChanged(themeID);
            }
        }
    }

    public void setThemeChangedListener(OnThemeChangedListener listener) {
        mThemeChangedListener = listener;
    }

    /**
     * Gets resource id with attribute.
     * 
     * @param context
     *            A Context object to retrieve the Resources the resource id
     *            located.
     * @param attribute
     *            A attribute set in current theme.
     * @return The matched resource id.
     */
    public static int getResourceId(Context context, int attribute) {
        // A fresh TypedValue has resourceId 0, so 0 is returned when the attribute does not
        // resolve to a resource.
        TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attribute, value, true);

        return value.resourceId;
    }

    public interface OnThemeChangedListener {
        void onThemeChanged(int theme);
    }

    class CustomContentObserver extends ContentObserver {
        public CustomContentObserver() {
            // Callbacks run on the Looper of the thread that constructed the observer.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            Log.i(TAG,
                    "mThemeChangedListener is null"
                            + (mThemeChangedListener == null));
            if (mThemeChangedListener != null) {
                Log.i(TAG,
                        "mThemeChangedListener:"
                                + mThemeChangedListener.getClass().toString());
            }
            try {
                // When the type is present, updateTheme writes the matching id and notifies the
                // listener; when it is absent, the catch skips that step.
                int themeType = Settings.System.getInt(mContext
                        .getContentResolver(), ACTION_THEME_KEY);
                mCurrentThemeType = themeType;
                updateTheme(mCurrentThemeType);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // Runs even when the setting was missing. With type 1 stored, the listener is called
            // first from updateTheme and then here with THEMES[1] from getThemeId, so it can fire
            // twice for one change.
            if (mThemeChangedListener != null) {
                mThemeChangedListener.onThemeChanged(getThemeId());
            }
        }
    }

}
