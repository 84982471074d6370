/*
 * Builds the launcher's settings screen. It is a list of rows whose clicks all go through one
 * onClick, which compares the clicked view against stored fields and then opens system or in-app
 * screens, toggles values in Settings.System, or shows choice dialogs. onCreate registers a
 * receiver for connectivity actions before init binds the views. The receiver, the click handler
 * and a delayed recheck all update the mobile-data switch image, mostly through
 * updateDataConnStatus. Mobile data is read and written by reflection on ConnectivityManager and
 * TelephonyManager, so a failed lookup leaves the switch showing off. onResume refreshes the
 * Wi-Fi, text size, mode and theme labels each time the screen returns, while the dialog listeners
 * write the chosen value and dismiss the dialog held in a field.
 */
package com.peltebex.careoslauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.basic.BasicKEY;
import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.peltebex.careoslauncher.basic.theme.ThemeManager;
import com.peltebex.careoslauncher.contacts.widget.I99Dialog;
import com.peltebex.careoslauncher.install.APKInstallTools;
import com.peltebex.careoslauncher.speech.SpeechSetting;
import com.peltebex.careoslauncher.tools.AppComponentNameReplace;
import com.peltebex.careoslauncher.widget.CareDialog;
import com.peltebex.careoslauncher.widget.I99ThemeToast;
import com.peltebex.careoslauncher.widget.MagcommDialogUI;
import com.zallavo.downloadprovider.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the single click listener for every row, switch and popup button. onClick compares
 * each clicked view by reference against the fields below, so a row whose field stays null never
 * matches a click.
 */
public class LauncherSettingActivity extends BasicActivity implements View.OnClickListener{
    
    ImageButton mOption, mCancel;
    TextView mTitle;
    
    /**
     * Popup holding the data-confirmation buttons. It is built once in init and closed by its
     * cancel or confirm button or by the menu key.
     */
    private PopupWindow mPopupWindowGprs;
    LinearLayout mGprsDialogView;
    
    Button dialog_cancel;
    Button dialog_confirm;
    
    ImageButton workspace_lock_switch;
    
    LauncherApplication mLauncherApplication;
    /**
     * Created on first use and reused afterwards, so repeated taps without a ready SIM show the
     * same dialog instance.
     */
    private Dialog mSimDialog=null;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it from
     * worker threads run on the UI thread.
     */
    private Handler mHandler = new Handler();
    
    RelativeLayout wifi_layout;
    TextView wifi_content;
    
    RelativeLayout android_layout;
    
    CareDialog mFontDialog;
    CareDialog.Builder mFontEBuilder;
    View mFontView;

    /**
     * Passed straight to onCreateDialog from onClick. Together with the theme and mode ids below,
     * these values must stay distinct because the switch in onCreateDialog branches on them.
     */
    private static final int FONT_SIZE_DIALOG = 1;
    
    RelativeLayout textsize_layout;
    TextView textsize_content; 
    public LauncherSettingActivity() {
        
    }
    
    /**
     * Applied to the title on every resume. TextView.setTextSize(float) reads it in scaled pixels.
     */
    int mTextSize = 34;
    
    RelativeLayout workspace_lock_layout;
    
    /**
     * Mirrors the workspace_lock system setting onto its switch: 0 shows off and any other value
     * shows on. The resource integer is the fallback when the setting was never written, and
     * workspace_lock_switch must already be bound.
     */
    public void setWorkspaceLock() {
        int mode = Settings.System.getInt(getContentResolver(),
                "workspace_lock", getResources().getInteger(R.integer.workspace_lock));
        if (mode == 0) {
            workspace_lock_switch.setBackgroundResource(R.drawable.setting_switch_off);
        } else {
            workspace_lock_switch.setBackgroundResource(R.drawable.setting_switch_on);
        }
    }
    /**
     * System property key plus the string values used for on and off.
     */
    private final String BOOTAUDIO_PROPERTY = "persist.sys.bootaudio";
    private final String SELECT_PROPERTY_ON = "1";
    private final String SELECT_PROPERTY_OFF = "0";
    
    RelativeLayout bootaudio_setting_layout;
    ImageButton bootaudio_setting_switch;
    
    RelativeLayout workspace_switch_layout;
    
    /**
     * Same pattern as setWorkspaceLock but inverted: only the value 1 counts as on, so an
     * unexpected stored value such as 2 shows off.
     */
    public void updateBootAudioStatus() {
        int mode = Settings.System.getInt(getContentResolver(),
                "bootaudio_setting", getResources().getInteger(R.integer.bootaudio_setting));
        final boolean isOpen = (mode == 1);
        if (isOpen) {
            bootaudio_setting_switch.setBackgroundResource(R.drawable.setting_switch_on);
        } else {
            bootaudio_setting_switch.setBackgroundResource(R.drawable.setting_switch_off);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magcomm_launcher_setting);
        
        // Must exist before any CONNECTIVITY_CHANGEING broadcast starts a DataConnRecheck, because
        // that worker posts to this handler. Creating it here on the main thread binds it to the
        // main looper.
        mDataConnHandler = new DataConnHandler();
        // The receiver is registered once per instance and released in onDestroy. The filter
        // covers the platform connectivity action plus two custom actions; CONNECTIVITY_CANCEL is
        // sent by onClick itself when data is turned off.
        if (mGPRSIntentReceiver==null) {
            mGPRSIntentReceiver = new GPRSIntentReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CANCEL");
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGEING");
            // Broadcasts reach a receiver registered this way on the main thread, so onReceive
            // cannot run until onCreate has finished, mConnectivityManager is set and init has
            // bound gprs_switch.
            registerReceiver(mGPRSIntentReceiver, intentFilter);
        }
        
        mAppComponentNameReplace = new AppComponentNameReplace(this);
        mConnectivityManager=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // Context for this launcher package with security checks ignored. On NameNotFoundException
        // mTContext stays null.
        try {
            mTContext = createPackageContext("com.peltebex.careoslauncher", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("HHJ", "NameNotFoundException e:"+e.toString());
        }
        
        mLauncherApplication = (LauncherApplication) getApplication();
        // init must come last because it binds every view and reads the current data state through
        // mConnectivityManager, which is assigned above.
        init();
    }
    
    /**
     * Keeps gprs_switch in step with data state. CANCEL forces the off image and re-enables the
     * switch. CHANGEING shows on when the SIM is ready, then either disables the switch while
     * Wi-Fi is down or schedules a recheck when Wi-Fi is up. CHANGE re-reads the real state and
     * re-enables the switch, so a disabled switch is released only by CANCEL or CHANGE.
     */
    public class GPRSIntentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Whether Wi-Fi is connected or connecting decides below whether the switch is locked
            // or a recheck is scheduled.
            boolean wifiConn = mConnectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                    .isConnectedOrConnecting();
            boolean isGprs = gprsIsOpenMethod("getMobileDataEnabled");
            Log.i("nian", "action = " + action);
            Log.i("dengyingDataConn", "LauncherSettingActivity action = " + action
                    + " wifiConn=" + wifiConn + " isGprs=" + isGprs);
            if ("android.net.conn.CONNECTIVITY_CANCEL".equals(action)) {
                gprs_switch.setBackgroundResource(R.drawable.setting_switch_off);
                gprs_switch.setEnabled(true);
            } else if ("android.net.conn.CONNECTIVITY_CHANGEING".equals(action)) {
                if (isSimOk()) {
                    gprs_switch.setBackgroundResource(R.drawable.setting_switch_on);
                }
                // Without Wi-Fi the switch stays disabled until a CHANGE or CANCEL broadcast
                // enables it again.
                if (!wifiConn) {
                    gprs_switch.setEnabled(false);
                } else {
                    // Starts DataConnRecheck, which after 5000 ms asks DataConnHandler to re-read
                    // the data state on the main thread. The switch stays enabled meanwhile.
                    new Thread(new DataConnRecheck()).start();
                }
            } else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                updateDataConnStatus();
                gprs_switch.setEnabled(true);
            }
        }
    }
    
    /**
     * Also acts as the registration guard in onCreate: a non-null value means the receiver is
     * already registered.
     */
    private GPRSIntentReceiver mGPRSIntentReceiver;
   
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed, for example the IllegalArgumentException
        // the platform throws for a receiver that is not registered.
        if(mGPRSIntentReceiver!= null){
            try {
                unregisterReceiver(mGPRSIntentReceiver);
            } catch (Exception e) {
                Log.i("HHJ", "释放注册失败 e:");
            }
        }
    }

    Context mTContext;
    TextView mode_content;
    RelativeLayout mode_layout;
    
    CareDialog.Builder mModeEBuilder;
    CareDialog mModeDialog;
    View mModeView;
    
    
    //主题更换对话框
    TextView theme_content;
    RelativeLayout theme_layout;
    RelativeLayout background_layout;
    
    CareDialog.Builder mThemeEBuilder;
    CareDialog mThemeDialog;
    View mThemeView;
    
    private static final int THEME_SELECT_DIALOG = 2;
    private static final int MODE_SELECT_DIALOG = 3;
    
    RelativeLayout about_layout;
    RelativeLayout app_update_layout;           //移动设备更新
    RelativeLayout common_layout;               //通用设置
    RelativeLayout voice_layout;                //语音设置
    RelativeLayout safe_layout;
    RelativeLayout exit_layout;
    
    RelativeLayout movement_layout;
    
    RelativeLayout gprs_layout;
    ImageButton gprs_switch;
    
    RelativeLayout gprs_setting_layout;
    
    ConnectivityManager mConnectivityManager;
    //更新应用
    RelativeLayout wireless_update_icon_layout;

    AppComponentNameReplace mAppComponentNameReplace;
    LayoutInflater mLayoutInflater;
    
    /**
     * Opened lazily by initRingtonePrefs. Both accessors below call it first, so they never read
     * this field before it is set.
     */
    private SharedPreferences mPrefs;
    WifiManager wifiManager;
    
    private DataConnHandler mDataConnHandler;
    
    /**
     * Refreshes the labels from live state on every return, so changes made in the Wi-Fi settings
     * screen or through the dialogs show up without recreating this activity.
     */
    @Override  
    protected void onResume() {
        super.onResume();
        // wifiManager is assigned at the end of init. Disabled and disabling map to R.string.open,
        // enabled and enabling to R.string.close, and any unknown state falls back to open.
        if (wifiManager!=null) {
            int wifiState = wifiManager.getWifiState();
            if(wifiState == WifiManager.WIFI_STATE_DISABLED){
                wifi_content.setText(R.string.open);
            }else if(wifiState == WifiManager.WIFI_STATE_ENABLED){
                wifi_content.setText(R.string.close);
            }else if(wifiState == WifiManager.WIFI_STATE_DISABLING){
                wifi_content.setText(R.string.open);
            }else if(wifiState == WifiManager.WIFI_STATE_ENABLING){
                wifi_content.setText(R.string.close);
            }else{
                wifi_content.setText(R.string.open);
            }
        }
        
        // textSizeLevel reads 0 when unset. 0 and 1 both show font_level_big, 2 shows
        // font_level_big_most, and any other value such as 3 falls back to font_level_big.
        int textSizeLevel = Settings.System.getInt(getContentResolver(), "textSizeLevel", 0);
        
        if (textSizeLevel == 1 || textSizeLevel == 0) {
            textsize_content.setText(R.string.font_level_big);
        } else if (textSizeLevel == 2) {
            textsize_content.setText(R.string.font_level_big_most);
        } else {
            textsize_content.setText(R.string.font_level_big);
        }
        
        mTitle.setTextSize(mTextSize);
        
        // A mode outside the three known constants leaves the label text as it was.
        int mode = ModeManager.getInstance().getCurrentMode();
        if (mode == ModeManager.MODE_COMMON) {
            mode_content.setText(R.string.mode_select_common);
        } else if(mode == ModeManager.MODE_SIMPLE) {
            mode_content.setText(R.string.mode_select_simple);
        } else if(mode == ModeManager.MODE_MINIMALIST) {
            mode_content.setText(R.string.mode_select_minimalist);
        }
        
        // care_theme_changed defaults to THEME_DEFAULT. Values other than the two known themes
        // leave the label untouched.
        int themeType = Settings.System.getInt(getContentResolver(),"care_theme_changed", ThemeManager.THEME_DEFAULT);
        if(themeType == ThemeManager.THEME_DEFAULT){
            theme_content.setText(R.string.theme_select_default);
        }else if(themeType == ThemeManager.THEME_CLASSICAL){
            theme_content.setText(R.string.theme_select_classical);
        }
    }

    /**
     * Binds views and listeners in a fixed order: the data popup first, then the rows, then the
     * Wi-Fi manager and the ringtone preferences. Several rows may be absent from the layout,
     * which is why most are null-checked before a listener is set.
     */
    private void init() {
        mCancel = (ImageButton) findViewById(R.id.topBar_Left_ImageButton);
        mTitle = (TextView) findViewById(R.id.topBar_Top_Title);
        mOption = (ImageButton) findViewById(R.id.topBar_Right_ImageButton);
        mOption.setVisibility(View.GONE);
        mCancel.setOnClickListener(this);
        mTitle.setText(R.string.setting);
        
        // Inflated without a parent because it becomes the content of mPopupWindowGprs rather than
        // part of the activity layout.
        mGprsDialogView = (LinearLayout) View.inflate(this, R.layout.gprs_dialog, null);
        // The menu key closes the popup only while it is showing. Returning false in every other
        // case lets the key continue to other handlers.
        mGprsDialogView.setOnKeyListener(new View.OnKeyListener() {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean b = false;
                if (keyCode==KeyEvent.KEYCODE_MENU) {
                    if(mPopupWindowGprs.isShowing()){
                        Log.i("HHJ", "129 setOnKeyListener");
                        mPopupWindowGprs.dismiss();
                        b = true;
                    }
                }
                return b;
            }
        });
        // Width -1 is MATCH_PARENT. The popup is made focusable, and its view focusable in touch
        // mode below, so the view can receive the key events handled above.
        mPopupWindowGprs = new PopupWindow(mGprsDialogView, -1, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindowGprs.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_default));
        mPopupWindowGprs.setFocusable(true);
        mPopupWindowGprs.setAnimationStyle(R.style.menushow);
        mPopupWindowGprs.update();
        mGprsDialogView.setFocusableInTouchMode(true);
        dialog_cancel = (Button) mGprsDialogView.findViewById(R.id.dialog_cancel);
        dialog_confirm = (Button) mGprsDialogView.findViewById(R.id.dialog_confirm);
        dialog_cancel.setOnClickListener(this);
        dialog_confirm.setOnClickListener(this);
        wifi_layout = (RelativeLayout) findViewById(R.id.wifi_layout);
        wifi_content = (TextView) findViewById(R.id.wifi_content);
        gprs_layout = (RelativeLayout) findViewById(R.id.gprs_layout);
        gprs_switch = (ImageButton) findViewById(R.id.gprs_switch);
        gprs_switch.setOnClickListener(this);
        wifi_layout.setOnClickListener(this);
        gprs_layout.setOnClickListener(this);
        // The initial image comes from the reflective getter. If reflection fails it reads false
        // and the switch starts off.
        if (gprsIsOpenMethod("getMobileDataEnabled")) {
            gprs_switch.setBackgroundResource(R.drawable.setting_switch_on);
        } else {
            gprs_switch.setBackgroundResource(R.drawable.setting_switch_off);
        }
        
        movement_layout = (RelativeLayout) findViewById(R.id.movement_layout);
        if(movement_layout != null){
            Log.i("HHJ", "movement_layout not null");
            movement_layout.setOnClickListener(this);
        }else{
            Log.i("HHJ", "movement_layout is null");
        }
        textsize_layout = (RelativeLayout) findViewById(R.id.textsize_layout);
        textsize_content = (TextView) findViewById(R.id.textsize_content);
        textsize_layout.setOnClickListener(this);
        
        mode_layout = (RelativeLayout) findViewById(R.id.mode_switch_layout);
        mode_content = (TextView) findViewById(R.id.mode_content);
        mode_layout.setOnClickListener(this);
        // The mode row is always shown while the theme row is hidden, so the theme branch in
        // onClick cannot be reached by tapping that row until it is made visible.
        mode_layout.setVisibility(View.VISIBLE);
        
        theme_layout = (RelativeLayout) findViewById(R.id.theme_switch_layout);
        theme_content = (TextView) findViewById(R.id.theme_content);
        theme_layout.setOnClickListener(this);
        theme_layout.setVisibility(View.GONE);
        
        background_layout = (RelativeLayout) findViewById(R.id.backgroud_layout);
        background_layout.setOnClickListener(this);
        
        app_update_layout      = (RelativeLayout) findViewById(R.id.app_update_layout);
        common_layout   = (RelativeLayout) findViewById(R.id.common_layout);
        voice_layout    = (RelativeLayout) findViewById(R.id.voice_layout);
        
        // setWorkspaceLock runs right after binding, so the switch image matches the stored
        // setting before any click.
        workspace_lock_layout = (RelativeLayout) findViewById(R.id.workspace_lock_layout);
        workspace_lock_switch = (ImageButton) findViewById(R.id.workspace_lock_switch);
        setWorkspaceLock();
        if(workspace_lock_layout != null){
            workspace_lock_layout.setOnClickListener(this);
        }
        if(workspace_lock_switch != null) {
            workspace_lock_switch.setOnClickListener(this);
        }
        
        bootaudio_setting_layout = (RelativeLayout) findViewById(R.id.bootaudio_setting_layout);
        bootaudio_setting_switch = (ImageButton) findViewById(R.id.bootaudio_setting_switch);
        // When the boot audio row exists in the layout it is hidden.
        if(bootaudio_setting_layout != null){
            bootaudio_setting_layout.setVisibility(View.GONE);
        }else{
            if(bootaudio_setting_layout != null){
                bootaudio_setting_layout.setOnClickListener(this);
            }
            if(bootaudio_setting_switch != null) {
                bootaudio_setting_switch.setOnClickListener(this);
            }
            updateBootAudioStatus();
        }
        
        // The update row is hidden and gets no listener, matching the empty branch for it in
        // onClick.
        if (app_update_layout!=null) {
            app_update_layout.setVisibility(View.GONE);
        }
        if(common_layout != null){
            common_layout.setOnClickListener(this);
        }
        if (voice_layout!=null) {
            voice_layout.setOnClickListener(this);
        }
        if(safe_layout != null){
            safe_layout.setOnClickListener(this);
        }
        
        workspace_switch_layout = (RelativeLayout) findViewById(R.id.workspace_switch_layout);
        
        if(workspace_switch_layout != null){
            workspace_switch_layout.setOnClickListener(this);
        }
        
        // Gives workspace_switch_layout the bottom-row background whenever the update row exists,
        // and init always hides that row.
        if(app_update_layout != null){
            app_update_layout .setVisibility(View.GONE);
            workspace_switch_layout.setBackgroundResource(R.drawable.bg_selector_bottom);
        }
        
        
        android_layout = (RelativeLayout) findViewById(R.id.android_layout);
        android_layout.setOnClickListener(this);
        
        exit_layout = (RelativeLayout) findViewById(R.id.exit_layout);
        exit_layout.setOnClickListener(this);
        
        // A listener is attached, but the row is hidden right away.
        wireless_update_icon_layout = (RelativeLayout) findViewById(R.id.wireless_update_layout);
        wireless_update_icon_layout.setOnClickListener(this);
        wireless_update_icon_layout.setVisibility(View.GONE);
        
        movement_layout.setBackgroundResource(R.drawable.bg_selector_bottom);
        
        gprs_setting_layout =(RelativeLayout) findViewById(R.id.gprs_setting_layout);
        if(gprs_setting_layout!=null){
            gprs_setting_layout.setOnClickListener(this);
        }
        about_layout = (RelativeLayout) findViewById(R.id.about_layout);
        if(about_layout != null){
            // BasicKEY.PROJECT_LAUNCHER hides the about row; otherwise the row is shown and made
            // clickable.
            if(BasicKEY.PROJECT_LAUNCHER){
                about_layout.setVisibility(View.GONE);
            }else{
                about_layout.setVisibility(View.VISIBLE);
                about_layout.setOnClickListener(this);
            }
        }
        
        
        
        // Bound last. onResume checks it for null before refreshing the Wi-Fi label.
        wifiManager =(WifiManager)getSystemService(Context.WIFI_SERVICE);
        
        // Called for its side effect of opening mPrefs; the stored value is not used here.
        getRingtonePrefs();
    }
    
    /**
     * Dispatches by identity against the fields bound in init, and the first matching branch wins.
     * Each branch navigates, toggles a Settings.System value, or shows a dialog.
     */
    @Override
    public void onClick(View v) {
        
        if(v == mCancel){
            finish();
        }
        else if (v == wifi_layout){
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivity(intent);
        } 
        else if (v == gprs_layout ||gprs_switch==v) {
            // Without a READY SIM the toggle is refused, and a dialog is shown for about two
            // seconds.
            if (!isSimOk()) {
                showSimDialog();
            }else{
                // Turning off changes the image at once, writes through setDataEnabled and
                // broadcasts CONNECTIVITY_CANCEL, which GPRSIntentReceiver handles by keeping the
                // off image and enabling the switch again. Turning on changes only the image and
                // the data setting, and later connectivity broadcasts correct the image.
                if (gprsIsOpenMethod("getMobileDataEnabled")) {
                    gprs_switch.setBackgroundResource(R.drawable.setting_switch_off);
                    gprsEnabled(false);
                    Intent intent =  new Intent("android.net.conn.CONNECTIVITY_CANCEL");
                    sendBroadcast(intent);
                } else {
                    gprs_switch.setBackgroundResource(R.drawable.setting_switch_on);
                    gprsEnabled(true);
                }
            }
        }
        else if (v == textsize_layout) {
            // onCreateDialog is called directly, so every tap builds a new dialog. The reference
            // is kept so mFontClickListener can dismiss it.
            mFontDialog = (CareDialog) onCreateDialog(FONT_SIZE_DIALOG);
            mFontDialog.show();
        }
        else if( v == mode_layout ){
            mModeDialog = (CareDialog) onCreateDialog(MODE_SELECT_DIALOG);
            mModeDialog.show();
        }
        else if(v == movement_layout) {
            // If the package is missing, a confirmation dialog offers a download. With no usable
            // network (getNetworkType returns 0) the dialog closes and a toast appears; otherwise
            // the download activity starts with the file URL, display name and file name as
            // extras.
            if(!APKInstallTools.checkApkInstall(this, "com.peltebex.careos.parent")){
                final MagcommDialogUI dialog = new MagcommDialogUI(this, AlertDialog.THEME_HOLO_DARK);
                dialog.setTitle(R.string.i99_dialog_confirm_title);
                dialog.setMessage(R.string.i99_dialog_confirm_restore_tip);
                dialog.setPositiveButton(R.string.i99_dialog_right,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int type = getNetworkType();
                        if(type==0){
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), R.string.please_connection_net, Toast.LENGTH_SHORT).show();
                        }else{
                            Intent intentnew = new Intent("com.android.magcomm.Setting.Dowanload");
                            intentnew.putExtra("downloadUrl", "http://downloads.example/download/cellLayout/RcParent_Net.apk");
                            intentnew.putExtra("appNameCN", getString(R.string.peltebex_care_apk));
                            intentnew.putExtra("appName", "RcParent_Net.apk");
                            startActivity(intentnew);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }else{
                // openApp handles its own lookup failure, so this catch covers exceptions thrown
                // while starting the activity it finds.
                try {
                    openApp("com.peltebex.careos.parent");
                } catch (Exception e) {
                    Toast.makeText(this, getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
                }
            }
        }else if(v == theme_layout) {
            //主题切换
            mThemeDialog = (CareDialog) onCreateDialog(THEME_SELECT_DIALOG);
            mThemeDialog.show();
        }else if(v == app_update_layout) {
            // no action
        }else if (v == common_layout) {
            // Opens RingtoneActivity and shows a hint toast alongside it.
            Intent intent = new Intent(this, RingtoneActivity.class);
            startActivity(intent);
            Toast.makeText(this, getString(R.string.i99_dialog_confirm_set_ring), Toast.LENGTH_LONG).show();
        }else if (v == voice_layout) {
            //语音控制
            if(!APKInstallTools.checkApkInstall(this, "com.iflytek.speechcloud")){
                // Same download offer as the movement row, except that with no network the dialog
                // stays open while the toast is shown.
                final MagcommDialogUI dialog = new MagcommDialogUI(this, AlertDialog.THEME_HOLO_DARK);
                dialog.setTitle(R.string.i99_dialog_confirm_title);
                dialog.setMessage(R.string.i99_dialog_confirm_restore_tip);
                dialog.setPositiveButton(R.string.i99_dialog_right,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int type = getNetworkType();
                        if(type==0){
                            Toast.makeText(getApplicationContext(), R.string.please_connection_net, Toast.LENGTH_SHORT).show();
                        }else{
                            Intent intentnew = new Intent("com.android.magcomm.Setting.Dowanload");
                            intentnew.putExtra("downloadUrl", "http://downloads.example/download/cellLayout/SpeechService.apk");
                            intentnew.putExtra("appNameCN", "语音播报");
                            intentnew.putExtra("appName", "SpeechService.apk");
                            startActivity(intentnew);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                
            }else{
                
                // When the speech package is present, SpeechSetting opens inside this app instead.
                Intent intent = new Intent(this, SpeechSetting.class);
                startActivity(intent);
            }
            
        }else if(v == workspace_lock_layout || v == workspace_lock_switch) {
            // Toggle rule: a stored 0 becomes 1 and shows a toast, while any other value,
            // including an unexpected 2, becomes 0. setWorkspaceLock then redraws the switch from
            // the stored value.
            int mode = Settings.System.getInt(getContentResolver(),
                    "workspace_lock", getResources().getInteger(R.integer.workspace_lock));
            if (mode == 0) {
                Settings.System.putInt(getContentResolver(), "workspace_lock", 1);
                I99ThemeToast.toast(this, getString(R.string.workspase_lock_info), "l", Color.parseColor("#FFFFFF"));
            } else {
                Settings.System.putInt(getContentResolver(), "workspace_lock", 0);
            }
            setWorkspaceLock();
        }
        else if(v == bootaudio_setting_layout || v == bootaudio_setting_switch) {
            // Flips bootaudio_setting, where any value other than 1 becomes 1 and 1 becomes 0. It
            // then redraws the switch and broadcasts the new state as the boolean extra isOn.
            int mode = Settings.System.getInt(getContentResolver(),
                    "bootaudio_setting", getResources().getInteger(R.integer.bootaudio_setting));
            boolean isOpen = (mode == 1);
            boolean mUpdateBootAudioOn = false;
            Log.e("dengyingBootAudio", "isOpen="+isOpen);
            if (!isOpen) {
                Settings.System.putInt(getContentResolver(), "bootaudio_setting", 1);
                mUpdateBootAudioOn = true;
            } else {
                Settings.System.putInt(getContentResolver(), "bootaudio_setting", 0);
            }
            updateBootAudioStatus();
            Intent broadIntent = new Intent("com.magcomm.boot.audio");
            broadIntent.putExtra("isOn", mUpdateBootAudioOn);
            sendBroadcast(broadIntent);   
        }
        

        else if (v == safe_layout) {
            // SOS
            if(!APKInstallTools.checkApkInstall(this, "magcomm.sos", "magcomm.sos.SOSMainActivity")){
                // When the component is missing, only a notice with a no-op positive button is
                // shown.
                final MagcommDialogUI dialog = new MagcommDialogUI(this, AlertDialog.THEME_HOLO_DARK);
                dialog.setTitle(R.string.i99_dialog_confirm_title);
                dialog.setMessage(R.string.i99_dialog_confirm_restore_tip);
                dialog.setPositiveButton(R.string.i99_dialog_right,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                dialog.show();
            }else{
                // Starts the SOS activity by its explicit component.
                Intent intent = new Intent();
                intent.setComponent(
                        new ComponentName("magcomm.sos", "magcomm.sos.SOSMainActivity"));
                startActivity(intent);
            }
            
        }

        else if (v == android_layout) {
            // Any exception, such as ActivityNotFoundException when nothing handles
            // ACTION_SETTINGS, is turned into a toast.
            try {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivity(intent);
             } catch (Exception e) {
                Toast.makeText(this, getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
             }
            
        }
        else if (v == gprs_setting_layout) {
            // The data settings row only reports that the function is unavailable.
            showFunctionUnavailableDialog();
        }
        else if(v == background_layout){
            Intent intent = new Intent(this, ColorPickerActivity.class);
            startActivity(intent);
        }
        else if(v == workspace_switch_layout){
            Intent intent = new Intent(LauncherSettingActivity.this, WorkapaceSettingActivity.class);
            startActivity(intent);
        }
        else if(v == wireless_update_icon_layout) {
            // Starts an explicit component in another package; init hides this row.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.adups.fota", "com.adups.fota.GoogleOtaClient"));
            startActivity(intent);
        } 
        else if(v == about_layout) {
            Intent intent = new Intent(this, AboutCareOS.class);
            startActivity(intent);
        }
        else if(v == dialog_cancel) {
            // Popup buttons: cancel only closes the popup, while confirm first turns data on
            // through gprsEnabled and then closes it.
            if(mPopupWindowGprs!=null && mPopupWindowGprs.isShowing()){
                mPopupWindowGprs.dismiss();
            }
        }
        else if(v == dialog_confirm) {
            gprsEnabled(true);
            if(mPopupWindowGprs!=null && mPopupWindowGprs.isShowing()){
                mPopupWindowGprs.dismiss();
            }
        } 
        else if(v == exit_layout) {
            // Clears every stored preferred activity whose filter has ACTION_MAIN and
            // CATEGORY_HOME, then launches HOME, so the system resolves the home screen without
            // that remembered choice. getPreferredActivities fills the two lists in parallel, so
            // index i pairs a filter with its component. Any failure, such as a SecurityException
            // for a missing permission, is swallowed and HOME is still started.
            try {
                ArrayList<IntentFilter> intentList=new ArrayList<IntentFilter>();
                ArrayList<ComponentName> componentList=new ArrayList<ComponentName>();
                getPackageManager().getPreferredActivities(intentList, componentList, null);
                for(int i=0;i<componentList.size();i++) {
                    IntentFilter launcherIntent=intentList.get(i);
                    if(launcherIntent.hasAction(Intent.ACTION_MAIN) && 
                    launcherIntent.hasCategory(Intent.CATEGORY_HOME)){
                        getPackageManager().clearPackagePreferredActivities(
                        componentList.get(i).getPackageName());
                    }
                }
            } catch (Exception e) {
                
            }
            Intent home = new Intent(Intent.ACTION_MAIN);      
            home.addCategory(Intent.CATEGORY_HOME);          
            startActivity (home);  
        }
    }
    
    /**
     * Shows an I99Dialog whose only button dismisses it. The final local variable is what lets the
     * listener reach the dialog.
     */
    public void showFunctionUnavailableDialog(){
        final I99Dialog delete = new I99Dialog(this);
        delete.setTitle(R.string.i99_contact_function_warning);
        delete.setMessage(R.string.i99_contact_function_under);
        delete.setPositiveButton(R.string.i99_ok, new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                delete.dismiss();
            }
        });
        delete.show();
    }
    
    /**
     * Builds a new CareDialog for the given id on every call and returns null for unknown ids.
     * Each case inflates a fresh layout, wires both the row and its checkbox to the same listener,
     * and pre-checks the box that matches the stored value.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        // The inflater is cached after the first call.
        if( mLayoutInflater == null ){
            mLayoutInflater = LayoutInflater.from(this);
        }
        
        try {
            // The returned context is not kept; only a failed lookup is logged.
            createPackageContext("com.peltebex.careoslauncher", Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("HHJ", "NameNotFoundException e:"+e.toString());
        }
        
        switch (id) {
        case THEME_SELECT_DIALOG:
            mThemeEBuilder=new CareDialog.Builder(LauncherSettingActivity.this);
            int themeType = Settings.System.getInt(getContentResolver(),"care_theme_changed", ThemeManager.THEME_DEFAULT);
            
            mThemeView = mLayoutInflater.inflate(
                    R.layout.theme_choose,
                    null);
            
            RelativeLayout default_layout = (RelativeLayout) mThemeView
                    .findViewById(R.id.default_layout);
            default_layout.setOnClickListener(mThemeClickListener);
            CheckBox default_check = (CheckBox) mThemeView
                    .findViewById(R.id.default_check);
            default_check.setOnClickListener(mThemeClickListener);

            RelativeLayout classical_layout = (RelativeLayout) mThemeView
                    .findViewById(R.id.classical_layout);
            classical_layout.setOnClickListener(mThemeClickListener);
            CheckBox classical_check = (CheckBox) mThemeView
                    .findViewById(R.id.classical_check);
            classical_check.setOnClickListener(mThemeClickListener);
            
            mThemeEBuilder.setTitle(getString(R.string.theme_select));
            mThemeEBuilder.setView(mThemeView);
            
            // A stored value outside the two themes leaves both boxes in their layout state.
            if(themeType == ThemeManager.THEME_DEFAULT){
                ((CheckBox) mThemeView.findViewById(R.id.default_check)).setChecked(true);
                ((CheckBox) mThemeView.findViewById(R.id.classical_check)).setChecked(false);
            }else if(themeType == ThemeManager.THEME_CLASSICAL){
                ((CheckBox) mThemeView.findViewById(R.id.classical_check)).setChecked(true);
                ((CheckBox) mThemeView.findViewById(R.id.default_check)).setChecked(false);
            }
            
            return mThemeEBuilder.create();
            
        case MODE_SELECT_DIALOG:
            mModeEBuilder=new CareDialog.Builder(LauncherSettingActivity.this);
            int mode = ModeManager.getInstance().getCurrentMode();
            
            mModeView = mLayoutInflater.inflate(
                    R.layout.mode_choose,
                    null);
            
            RelativeLayout simple_layout = (RelativeLayout) mModeView
                    .findViewById(R.id.mode_select_simple_layout);
            simple_layout.setOnClickListener(mModeClickListener);
            CheckBox simple_check = (CheckBox) mModeView
                    .findViewById(R.id.mode_select_simple_check);
            simple_check.setOnClickListener(mModeClickListener);

            RelativeLayout minimalist_layout = (RelativeLayout) mModeView
                    .findViewById(R.id.mode_select_minimalist_layout);
            minimalist_layout.setOnClickListener(mModeClickListener);
            CheckBox minimalist_check = (CheckBox) mModeView
                    .findViewById(R.id.mode_select_minimalist_check);
            minimalist_check.setOnClickListener(mModeClickListener);
            
            mModeEBuilder.setTitle(getString(R.string.mode_select));
            mModeEBuilder.setView(mModeView);
            
            // MODE_COMMON has no option in this dialog, so both boxes are cleared. Simple and
            // minimalist each check their own box.
            if(mode == ModeManager.MODE_COMMON){
                ((CheckBox) mModeView.findViewById(R.id.mode_select_minimalist_check)).setChecked(false);
                ((CheckBox) mModeView.findViewById(R.id.mode_select_simple_check)).setChecked(false);
            }else if(mode == ModeManager.MODE_SIMPLE){
                ((CheckBox) mModeView.findViewById(R.id.mode_select_simple_check)).setChecked(true);
                ((CheckBox) mModeView.findViewById(R.id.mode_select_minimalist_check)).setChecked(false);
            }else if(mode == ModeManager.MODE_MINIMALIST){
                ((CheckBox) mModeView.findViewById(R.id.mode_select_minimalist_check)).setChecked(true);
                ((CheckBox) mModeView.findViewById(R.id.mode_select_simple_check)).setChecked(false);
            }
            
            return mModeEBuilder.create();
            
        case FONT_SIZE_DIALOG:
            mFontEBuilder = new CareDialog.Builder(LauncherSettingActivity.this);

            // Uses the same key and fallback as onResume: 0 or 1 checks the big option, 2 checks
            // the bigger one, and other values set neither box.
            int textSizeLevel = Settings.System.getInt(getContentResolver(), "textSizeLevel", 0);
            
            mFontView = mLayoutInflater.inflate(
                            R.layout.font_choose,
                            null);
            
            RelativeLayout big_layout = (RelativeLayout) mFontView .findViewById(R.id.big_layout);
            big_layout.setOnClickListener(mFontClickListener);
            CheckBox big_check= (CheckBox) mFontView.findViewById(R.id.big_check);
            big_check.setOnClickListener(mFontClickListener);
            
            RelativeLayout big_more_layout = (RelativeLayout) mFontView .findViewById(R.id.big_more_layout);
            big_more_layout.setOnClickListener(mFontClickListener);
            CheckBox big_more_check= (CheckBox) mFontView.findViewById(R.id.big_more_check);
            big_more_check.setOnClickListener(mFontClickListener);
            
            mFontEBuilder.setTitle(getString(R.string.textsize_title));
            mFontEBuilder.setView(mFontView);
            
            if (textSizeLevel == 1 || textSizeLevel == 0) {
                ((CheckBox) mFontView.findViewById(R.id.big_check)).setChecked(true);
                ((CheckBox) mFontView.findViewById(R.id.big_more_check)).setChecked(false);
            } else if (textSizeLevel == 2) {
                ((CheckBox) mFontView.findViewById(R.id.big_more_check)).setChecked(true);
                ((CheckBox) mFontView.findViewById(R.id.big_check)).setChecked(false);
            }
            
            return mFontEBuilder.create();
        }
        return null;
    
    }
    
    /**
     * Maps the tapped row or checkbox to a mode, writes it to launcher_workspace_mode, broadcasts
     * the mode-change action and closes the dialog. A view outside both pairs would write -1.
     */
    private View.OnClickListener mModeClickListener = new View.OnClickListener() {

        public void onClick(View v) {
            int modeId = -1;

            if ( v.getId() == R.id.mode_select_simple_layout ||
                    R.id.mode_select_simple_check == v.getId()) {
                modeId = ModeManager.MODE_SIMPLE;
            } else if ( v.getId() == R.id.mode_select_minimalist_layout ||
                    R.id.mode_select_minimalist_check == v.getId()) {
                modeId = ModeManager.MODE_MINIMALIST;
            }
            
            try {
                createPackageContext("com.peltebex.careoslauncher",
                        Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            android.provider.Settings.System.putInt(getContentResolver(),
                                       "launcher_workspace_mode", modeId);
            
            // The broadcast carries no extras; the new mode travels only through the setting
            // written above.
            Intent drawer = new Intent("com.android.kook.mode_change");
            sendBroadcast(drawer);
            
            // mModeDialog is the dialog created in onClick for MODE_SELECT_DIALOG, so this
            // listener must be attached only to that dialog's views.
            mModeDialog.dismiss();
        }
        
    };
    
    /**
     * Maps the tapped view to a level, updates the row label at once, stores the level in
     * textSizeLevel and confirms with a toast. For example, tapping big_more_layout stores 2 and
     * shows font_level_big_most. An unrecognised id stores 0, which onResume also displays as big.
     */
    private View.OnClickListener mFontClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            int textSizeLevel = 0;
            
            try {
                createPackageContext("com.peltebex.careoslauncher", Context.CONTEXT_IGNORE_SECURITY);
             } catch (PackageManager.NameNotFoundException e) {
                 Log.i("HHJ", "NameNotFoundException e:"+e.toString());
             }
            
            switch (v.getId()) {
            case R.id.big_check:
            case R.id.big_layout:
                textSizeLevel = 1;
                textsize_content.setText(R.string.font_level_big);
                break;
            case R.id.big_more_check:
            case R.id.big_more_layout:
                textSizeLevel = 2;
                textsize_content.setText(R.string.font_level_big_most);
                break;
            default:
                textsize_content.setText(R.string.font_level_big);
                break;
            }
            Settings.System.putInt(getContentResolver(), "textSizeLevel", textSizeLevel);
            mFontDialog.dismiss();
            I99ThemeToast.toast(
                    LauncherSettingActivity.this, getString(R.string.fount_change_tips), 
                    "l", Color.parseColor("#FFFFFF"));
        }
    };
    
    /**
     * Writes the chosen theme constant to care_theme_changed and closes the dialog. theme_content
     * is not updated here; onResume reads the value the next time the activity resumes.
     */
    private View.OnClickListener mThemeClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.default_check:
            case R.id.default_layout:
                //默认
                Settings.System.putInt(getContentResolver(),"care_theme_changed", ThemeManager.THEME_DEFAULT);
                break;
            case R.id.classical_check:
            case R.id.classical_layout:
                //经典
                Settings.System.putInt(getContentResolver(),"care_theme_changed", ThemeManager.THEME_CLASSICAL);
                break;
            }
            mThemeDialog.dismiss();
        }
    };
    
    /**
     * Shows the SIM warning and has a short-lived worker dismiss it on the main thread about 2000
     * ms later. Errors from dismiss, such as a window that is already gone, are ignored.
     */
    private void showSimDialog(){
        if (mSimDialog==null) {
            mSimDialog=new Dialog(this);
            mSimDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mSimDialog.setContentView(R.layout.sim_dialog);
            // The dialog is not cancelable, so only the timed dismiss closes it.
            mSimDialog.setCancelable(false);
        }
        mSimDialog.show();
        new Thread(){
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    Log.i("HHJ", " InterruptedException  e: "+e.toString());
                }
                mHandler.post(new Runnable() {
                    public void run() {
                        
                        try {
                            mSimDialog.dismiss();
                        } catch (Exception e) {
                        }
                    }
                });
            };
        }.start();
        
    } 
    /**
     * Writes only when the current state differs from the request, and returns the state read
     * before any change. Example: data on with bEnable false gives isOpen == !false, so
     * setDataEnabled(false) is called; data off with bEnable false makes no call.
     */
    private boolean gprsEnabled(boolean bEnable) {

        boolean isOpen = gprsIsOpenMethod("getMobileDataEnabled");
        if (isOpen == !bEnable){
            setGprsEnabled("setDataEnabled", bEnable);
        }
        return isOpen;
        
    }

    /**
     * Calls a no-argument method by name on mConnectivityManager through reflection; a null
     * parameter-type array means no parameters. Any exception, such as the method not existing, is
     * printed and the result stays false.
     */
    private boolean gprsIsOpenMethod(String methodName) {
        Class cmClass = mConnectivityManager.getClass();
        Class[] argClasses = null;
        Object[] argObject = null;

        Boolean isOpen = false;
        try {
            Method method = cmClass.getMethod(methodName, argClasses);

            isOpen = (Boolean) method.invoke(mConnectivityManager, argObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isOpen;
    }

    /**
     * Looks up methodName taking one boolean on TelephonyManager and invokes it on the telephony
     * system service. Failures, including exceptions wrapped by the reflective call, are printed
     * and otherwise ignored.
     */
    private void setGprsEnabled(String methodName, boolean isEnable) {

        @SuppressWarnings("rawtypes")
        Class cmClass = TelephonyManager.class;
        @SuppressWarnings("rawtypes")
        Class[] argClasses = new Class[] { boolean.class };

        try {
            Method method = cmClass.getMethod(methodName, argClasses);
            method.invoke(getSystemService(TELEPHONY_SERVICE), isEnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public String getPhoneNumber(){
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        tm.getDeviceId();
        String tel= tm.getLine1Number(); 
        return tel;   
    }
    
    /**
     * Only SIM_STATE_READY counts; absent, locked and unknown states all return false.
     */
    public boolean isSimOk(){
        TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        if(TelephonyManager.SIM_STATE_READY == simState){
            return true;
        }
        return false;
    }
    
    /**
     * The switch shows on only when data is enabled and the SIM is ready; a reflection failure
     * reads as off.
     */
    private void updateDataConnStatus() {
        boolean isGprs = gprsIsOpenMethod("getMobileDataEnabled");
        if (isGprs && isSimOk()) {
            gprs_switch.setBackgroundResource(R.drawable.setting_switch_on);
        } else {
            gprs_switch.setBackgroundResource(R.drawable.setting_switch_off);
        }
    }
    /**
     * Worker started from GPRSIntentReceiver. It waits 5000 ms off the main thread, then sends
     * message 1 so the status is re-read on the thread that may touch views.
     */
    private class DataConnRecheck implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(5000);
                // wifi正在连接
                Message msg = new Message();
                // 1 is the only code DataConnHandler acts on.
                msg.what = 1;
                mDataConnHandler.sendMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * Runs on the main looper because it is created in onCreate; messages other than 1 are
     * ignored.
     */
    private class DataConnHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateDataConnStatus();
            }
        }
    }
    
    /**
     * Codes returned by getNetworkType, where 0 means no active network or an unclassified one.
     */
    public static final int NETTYPE_WIFI  = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    
    /**
     * Starts the first launcher activity found in packageName. A missing package returns silently
     * after printing the exception; a package with no launcher activity shows a toast instead.
     */
    public void openApp(String packageName) {
        //根据包名获取包信息
        Context context = getApplicationContext();
        PackageInfo pi = null;
        try {
            pi = context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return ;
        }

        //创建一个类别为CATEGORY_LAUNCHER该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Restricts the query to that package, so only its own launcher entries come back.
        resolveIntent.setPackage(pi.packageName);

        //通过getPackageManager()的queryIntentActivities方法遍历
        PackageManager pManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> apps = pManager.queryIntentActivities(resolveIntent, 0);

        // If the package declares several launcher activities, the first one reported is used.
        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        if (ri != null ) {
            String startappName =ri.activityInfo.packageName;
            String className= ri.activityInfo.name;
            System.out.println("启动的activity是: " +startappName+":"+className);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // NEW_TASK is needed because the start is made from the application context rather
            // than from this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(startappName, className);

            intent.setComponent(cn);
            context.getApplicationContext().startActivity(intent);
        } else {
            Toast.makeText(this, getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
        }

    }
    
    /**
     * Classifies the active network: none gives 0, Wi-Fi gives NETTYPE_WIFI, and mobile with extra
     * info equal to cmnet ignoring case gives NETTYPE_CMNET. Other mobile networks with extra info
     * give NETTYPE_CMWAP. Mobile with null extra info and all other types stay 0, which the
     * download dialogs treat as no connection.
     */
    public int getNetworkType(){
        int netType = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if(extraInfo != null){
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }
    
    /**
     * Handles picker results only for RESULT_OK: request 1 sets the phone ringtone and records its
     * URI, 2 sets the alarm sound, and 3 sets the notification sound. A null picked URI leaves the
     * system default unchanged, and exceptions, including a null data intent, are swallowed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:
                try {
                    Uri pickedUri = data
                            .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    // The URI is saved even when null, and putString with null removes the key, so
                    // an empty pick erases the stored value.
                    setRingtonePrefs(pickedUri != null ? pickedUri.toString() : null);
                    if (pickedUri != null) {
                        RingtoneManager.setActualDefaultRingtoneUri(this,
                                RingtoneManager.TYPE_RINGTONE, pickedUri);
                    }
                } catch (Exception e) {
                }
                break;
            case 2:
                try {
                    Uri pickedUri = data
                            .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (pickedUri != null) {
                        RingtoneManager.setActualDefaultRingtoneUri(this,
                                RingtoneManager.TYPE_ALARM, pickedUri);
                    }
                } catch (Exception e) {
                }
                break;
            case 3:
                try {
                    Uri pickedUri = data
                            .getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (pickedUri != null) {
                        RingtoneManager.setActualDefaultRingtoneUri(this,
                                RingtoneManager.TYPE_NOTIFICATION, pickedUri);
                    }
                } catch (Exception e) {
                }
                break;
            }
            // super is reached only for RESULT_OK results.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Opens the private ringtone preferences once and caches them in mPrefs; later calls ignore
     * the context argument.
     */
    public void initRingtonePrefs(Context context){
        if(mPrefs==null){
            mPrefs = context.getSharedPreferences(
                    "ringtone", Context.MODE_PRIVATE);
        }
    }
    
    public void setRingtonePrefs(String value) {
        initRingtonePrefs(this);
        // commit writes synchronously on the calling thread.
        mPrefs.edit().putString("sounds", value).commit();
    }
    
    public String getRingtonePrefs() {
        initRingtonePrefs(this);
        // Returns null when nothing has been stored.
        String pickedUri = mPrefs.getString("sounds", null);
        return pickedUri;
    }
    
    /**
     * Reads the system's current default ringtone, independent of the value kept in mPrefs.
     */
    public Uri getDefaultRingtoneUri(){
        return RingtoneManager.getActualDefaultRingtoneUri(
                 this, RingtoneManager.TYPE_RINGTONE);
    }
    
    /**
     * Alternative title binding that uses the back, option, divie_right and title ids, which
     * differ from those bound in init. Every one of these views must exist in the current layout.
     */
    private void configTitle() {
        mCancel= (ImageButton) findViewById(R.id.back);
        mCancel.setOnClickListener(this);

        mOption= (ImageButton) findViewById(R.id.option);
        mOption.setVisibility(View.INVISIBLE);

        View dividerR = findViewById(R.id.divie_right);
        dividerR.setVisibility(View.INVISIBLE);

        mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(R.string.setting);
    }
    
    /**
     * Restarts Launcher with the theme-change action and closes this screen.
     */
    @Override
    public void onThemeChanged(int theme) {
        startActivity(new Intent(this, Launcher.class).setAction("com.peltebex.careoslauncher.themeChange"));
        finish();
    }
    /**
     * Same relaunch for mode changes, using a distinct action string.
     */
    @Override
    public void onModeChanged(int modeType) {
        startActivity(new Intent(this, Launcher.class).setAction("com.peltebex.careoslauncher.modeChange"));
        finish();
    }
    
}
