/*
 * Shows the launcher mode as an image view that, when tapped through the bubble-view callback,
 * opens a dialog for choosing the simple or minimalist mode. A choice is written to the system
 * setting launcher_workspace_mode, and the com.android.kook.mode_change broadcast is sent. The
 * view itself listens for that broadcast while attached to a window and then rereads the current
 * mode. The dialog and its content view are built once and reused, and only the checkbox states
 * are refreshed from ModeManager each time it opens.
 */
package com.peltebex.careoslauncher.kookview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltebex.careoslauncher.BubbleView;
import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.peltebex.careoslauncher.widget.CareDialog;

public class ModeImageView extends ImageView implements BubbleView.OnChildViewClick{
	private Context mContext;
	LayoutInflater mLayoutInflater;
	private View mModeView;
	CareDialog.Builder mEBuilder;
	CareDialog mModeDialog;

	private ModeBroadcastReceiver mModeBroadcastReceiver;

	public ModeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(Context context) {
		Log.i("HHJ", "模式选择  mContext:"+(mContext==null));
		if(mEBuilder == null){
			mEBuilder = new CareDialog.Builder(context);
		}
		int mode = ModeManager.getInstance().getCurrentMode();
		// The content view and dialog are created on the first click and kept for later clicks, so
		// a non-null mModeView marks that the dialog already exists.
		if(mModeView==null){
			mLayoutInflater = LayoutInflater.from(context);  
			mModeView = mLayoutInflater.inflate(R.layout.mode_choose, null);  
			// Each row and its checkbox share one listener, so tapping either selects that row's
			// mode.
			RelativeLayout simpleLayout = (RelativeLayout)mModeView.findViewById(R.id.mode_select_simple_layout);
			simpleLayout.setOnClickListener(mModeClickListener);
			CheckBox simpleCheck = (CheckBox)mModeView.findViewById(R.id.mode_select_simple_check);
			simpleCheck.setOnClickListener(mModeClickListener);
			RelativeLayout minimalistLayout = (RelativeLayout)mModeView.findViewById(R.id.mode_select_minimalist_layout);
			minimalistLayout.setOnClickListener(mModeClickListener);
			CheckBox minimalistCheck = (CheckBox)mModeView.findViewById(R.id.mode_select_minimalist_check);
			minimalistCheck.setOnClickListener(mModeClickListener);
			mEBuilder.setTitle(context.getString(R.string.mode_select));
			mEBuilder.setView(mModeView);
			mModeDialog = mEBuilder.create();
		}
		// 1: normal, 2: simple, 3: minimalist
		if(mode == ModeManager.MODE_COMMON){
			((CheckBox)mModeView.findViewById(R.id.mode_select_minimalist_check)).setChecked(false);
			((CheckBox)mModeView.findViewById(R.id.mode_select_simple_check)).setChecked(false);
		}else if(mode == ModeManager.MODE_SIMPLE){
			((CheckBox)mModeView.findViewById(R.id.mode_select_simple_check)).setChecked(true);
			((CheckBox)mModeView.findViewById(R.id.mode_select_minimalist_check)).setChecked(false);
		}else if(mode == ModeManager.MODE_MINIMALIST){
			((CheckBox)mModeView.findViewById(R.id.mode_select_minimalist_check)).setChecked(true);
			((CheckBox)mModeView.findViewById(R.id.mode_select_simple_check)).setChecked(false);
		}
		mModeDialog.show();
	}

	@Override
	protected void onAttachedToWindow() {
		Log.i("HHJ", "view 添加的时候执行这个");
		// A fresh receiver is registered on every attach and unregistered on detach, so listening
		// lasts only while the view is in a window.
		mModeBroadcastReceiver = new ModeBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.android.kook.mode_change");
		getContext().registerReceiver(mModeBroadcastReceiver, intentFilter);
		// Reads the mode at once, so the view does not wait for a broadcast to learn it.
		updateImage();
		super.onAttachedToWindow();
	}

	private int mode;
	/**
	 * Fills mContext from getContext() the first time, and the dialog listener below uses that
	 * field.
	 */
	private void updateImage() {
		if(mContext == null){
			mContext = getContext();
		}
		mode = ModeManager.getInstance().getCurrentMode();
		if(mode == ModeManager.MODE_COMMON){
		}else if(mode == ModeManager.MODE_SIMPLE){
		}else if(mode == ModeManager.MODE_MINIMALIST){
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (null != mModeBroadcastReceiver) {
			getContext().unregisterReceiver(mModeBroadcastReceiver);
		}
		super.onDetachedFromWindow();
	}

	private class ModeBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateImage();
		}
	}

	private OnClickListener mModeClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// The -1 is only a starting value: this listener is attached only to the four views
			// above, so one branch always replaces it.
			int mode = -1;
			if(v.getId() == R.id.mode_select_simple_layout
					||v.getId() == R.id.mode_select_simple_check){
				mode = ModeManager.MODE_SIMPLE; 
			}else 
				if(v.getId() == R.id.mode_select_minimalist_layout
						||R.id.mode_select_minimalist_check == v.getId()){
					mode = ModeManager.MODE_MINIMALIST;
				}
			// The setting is written before the broadcast, so any receiver that reads it on the
			// broadcast sees the new value.
			Settings.System.putInt(mContext.getContentResolver(),"launcher_workspace_mode",mode);
			mContext.sendBroadcast(new Intent("com.android.kook.mode_change"));
			mModeDialog.dismiss();
		}
	};
}
