/*
 * Base activity with the same lifecycle as BasicActivity, but its window style comes from the
 * contacts style pair through getThemeIdContacts. The bar tint is still chosen from the shared
 * theme type, so the style and the tint are read from different settings keys. A subclass sets
 * content through setContentView, optionally calls initTopBar, and gets recreated when the theme
 * listener fires. ThemeManager.init must have run before onCreate.
 */
package com.peltebex.careoslauncher.basic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.peltebex.careoslauncher.basic.theme.SystemBarTintManager;
import com.peltebex.careoslauncher.basic.theme.ThemeManager;

@SuppressLint("NewApi")
public class BasicSecondActivity extends Activity implements ThemeManager.OnThemeChangedListener,
        View.OnClickListener,ModeManager.OnModeChangedListener {
    public static final String TAG = "BasicActivity";

    public static boolean DEBUG = true;
    public SystemBarTintManager mSystemBarTintManager;
    public ImageButton mCancel;
    public TextView mTitle;
    public ImageButton mOption;
    public ThemeManager mThemeManager;
    public ModeManager mModeManager;

    /**
     * Only valid once onCreate has run; setContentView uses it, so calling setContentView earlier
     * throws NullPointerException.
     */
    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        mThemeManager = ThemeManager.getInstance();
        mModeManager = ModeManager.getInstance();
        mInflater = getLayoutInflater();

        // Reading the contacts id can write the default contacts style back to settings and call
        // the registered listener before this activity has registered itself.
        int themeId = mThemeManager.getThemeIdContacts();
        setTheme(themeId);
        // Setup the slideable and translucent bars for apps that desire it.
        if (mSystemBarTintManager == null) {
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
        }
        // Returns the cached type from the singleton; with type 1 the tint becomes
        // shape_green_normal, and any other value uses care_topbar_normal.
        int themeType = mThemeManager.getCurrentThemeType(this);
        Log.i(TAG, "BasicActivity onCreate themeType:" + themeType);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);
            switch (themeType) {
            case ThemeManager.THEME_DEFAULT:
                mSystemBarTintManager
                        .setTintDrawable(R.drawable.care_topbar_normal);
                break;
            case ThemeManager.THEME_CLASSICAL:
                mSystemBarTintManager
                        .setTintDrawable(R.drawable.shape_green_normal);
                break;
            default:
                mSystemBarTintManager
                        .setTintDrawable(R.drawable.care_topbar_normal);
                break;
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The null parent plus fitsSystemWindows keeps the layout clear of the bars that were made
        // translucent in onCreate.
        View view = mInflater.inflate(layoutResID, null);
        view.setFitsSystemWindows(true);
        super.setContentView(view);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return super.getLayoutInflater();
    }

    /**
     * Expects the three top bar ids in the current content view; if any is absent, the listener
     * calls throw NullPointerException.
     */
    public void initTopBar() {
        mCancel = (ImageButton) findViewById(R.id.topBar_Left_ImageButton);
        mTitle = (TextView) findViewById(R.id.topBar_Top_Title);
        mOption = (ImageButton) findViewById(R.id.topBar_Right_ImageButton);
        mCancel.setOnClickListener(this);
        mOption.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Overwrites the single listener slot in ThemeManager, so only the most recently resumed
        // activity gets theme callbacks.
        mThemeManager.setThemeChangedListener(this);
        mModeManager.setModeChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an activity that is being destroyed from removing a listener
        // that another activity registered later.
        if (mThemeManager.mThemeChangedListener == this) {
            mThemeManager.setThemeChangedListener(null);
        }
        if (mModeManager.mModeChangedListener == this) {
            mModeManager.setModeChangedListener(null);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onThemeChanged(int theme) {
        // Rebuilding the activity makes onCreate pick up the current contacts style id; the passed
        // id is not used.
        recreate();
    }

	@Override
    public void onModeChanged(int modeType){
    }
}
