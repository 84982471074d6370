/*
 * Base activity that applies the stored theme style before any content exists. On KitKat and later
 * it makes the status and navigation bars translucent and tints them with a drawable chosen by the
 * current theme type. A subclass calls setContentView, which pads the layout root for the system
 * bars, and may then call initTopBar to wire the three top bar views to onClick, which does
 * nothing here. While resumed, the activity is the listener on the shared ThemeManager and
 * ModeManager, and a theme change recreates it so onCreate reads the new style. ThemeManager.init
 * must run first, because getInstance throws until it has.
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
public class BasicActivity extends Activity implements ThemeManager.OnThemeChangedListener,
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
     * Assigned in onCreate after super.onCreate; setContentView dereferences it, so a subclass
     * must call setContentView only after super.onCreate has returned.
     */
    private LayoutInflater mInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent bar flags exist only from API 19, so older devices skip both this call
        // and the tint block below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        mThemeManager = ThemeManager.getInstance();
        mModeManager = ModeManager.getInstance();
        mInflater = getLayoutInflater();

        // getThemeId may itself write the default style to system settings and notify whichever
        // listener is registered, which for these activities calls recreate; setTheme must come
        // before any view is inflated so the style attributes apply.
        int themeId = mThemeManager.getThemeId();
        setTheme(themeId);
        // Setup the slideable and translucent bars for apps that desire it.
        if (mSystemBarTintManager == null) {
            mSystemBarTintManager = new SystemBarTintManager(this);
            mSystemBarTintManager.setStatusBarTintEnabled(true);
            mSystemBarTintManager.setNavigationBarTintEnabled(true);
        }
        // ThemeManager caches the first type it reads, so this returns that type until its content
        // observer stores a new one.
        int themeType = mThemeManager.getCurrentThemeType(this);
        Log.i(TAG, "BasicActivity onCreate themeType:" + themeType);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The OR adds translucent status while keeping the navigation flag set above.
            winParams.flags |= bits;
            win.setAttributes(winParams);
            // Unknown theme types get the same top bar drawable as THEME_DEFAULT.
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
        // Inflating with no parent and then setting fitsSystemWindows pads the root by the system
        // bar insets; without it, content would draw under the translucent bars.
        View view = mInflater.inflate(layoutResID, null);
        view.setFitsSystemWindows(true);
        super.setContentView(view);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return super.getLayoutInflater();
    }

    /**
     * Call only after setContentView with a layout holding all three ids; a missing id gives null
     * and setOnClickListener throws NullPointerException.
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
        // ThemeManager keeps a single listener field, so the activity that resumes last replaces
        // any earlier registration.
        mThemeManager.setThemeChangedListener(this);
        mModeManager.setModeChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener only when this activity is still the registered one, so destroying a
        // background activity leaves the foreground activity hooked up.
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
        // The theme argument is ignored; recreate reruns onCreate, which reads the style id again
        // from settings.
        recreate();
    }
    
    @Override
    public void onModeChanged(int modeType){
    	
    }
}
