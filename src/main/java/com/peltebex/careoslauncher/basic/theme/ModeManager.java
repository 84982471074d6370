/*
 * Holds the launcher workspace mode, an integer from 1 to 3 read from system settings, and passes
 * changes of that setting to one listener. init must run before getInstance, which throws
 * IllegalStateException otherwise. The constructor registers a content observer for the setting's
 * URI. Each change re-reads the value through getCurrentMode before handing it on.
 */
package com.peltebex.careoslauncher.basic.theme;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * 桌面模式管理：1 普通，2 简洁，3 极简。监听 Settings.System 的 launcher_workspace_mode。
 */
public class ModeManager {

	public static final String ACTION_MODE_KEY = "launcher_workspace_mode";
	public static final int MODE_COMMON = 1;
	public static final int MODE_SIMPLE = 2;
	public static final int MODE_MINIMALIST = 3;

	private static ModeManager sModeManager;
	private Context mContext;
	public OnModeChangedListener mModeChangedListener;

	private ModeManager(Context context) {
		mContext = context;
		mContext.getContentResolver().registerContentObserver(
				Settings.System.getUriFor(ACTION_MODE_KEY), true,
				new ContentObserver(new Handler()) {
					@Override
					public void onChange(boolean selfChange) {
						// The listener is read when the change arrives, so one set after
						// construction still gets later changes; with none set, changes are
						// dropped.
						if (mModeChangedListener != null) {
							mModeChangedListener.onModeChanged(getCurrentMode());
						}
					}
				});
	}

	public static void init(Context context) {
		sModeManager = new ModeManager(context);
	}

	public static ModeManager getInstance() {
		if (sModeManager == null) {
			throw new IllegalStateException("Uninitialized");
		}
		return sModeManager;
	}

	/** 未设置或无效时为简洁模式 */
	public int getCurrentMode() {
		int mode = Settings.System.getInt(mContext.getContentResolver(),
				ACTION_MODE_KEY, MODE_SIMPLE);
		// A stored value outside 1..3, such as 0 or 7, falls back to 2, the same as a missing
		// value.
		if (mode < MODE_COMMON || mode > MODE_MINIMALIST) {
			mode = MODE_SIMPLE;
		}
		return mode;
	}

	public void setModeChangedListener(OnModeChangedListener listener) {
		mModeChangedListener = listener;
	}

	public interface OnModeChangedListener {
		void onModeChanged(int modeType);
	}
}
