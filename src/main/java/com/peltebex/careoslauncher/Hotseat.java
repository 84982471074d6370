package com.peltebex.careoslauncher;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.basic.theme.ThemeRes;
import com.peltebex.careoslauncher.tools.DensityUtil;
import com.zallavo.downloadprovider.R;

public class Hotseat extends LinearLayout implements OnClickListener{
	private static final String TAG = "Hotseat";
	private Context mContext;
	private Launcher mLauncher;
	public Hotseat(Context context) {
		this(context,null);
	}

	public Hotseat(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public Hotseat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		if (context instanceof Launcher) {
			mLauncher = (Launcher) context;
		}
		setOrientation(HORIZONTAL);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (mContext == null) {
			mContext = getContext();
		}
	}
	
	private View initHotseatItem(String pkg,Bitmap bm) {
		LinearLayout.LayoutParams params = null;
		if (pkg.equals("com.peltebex.careoslauncher/com.peltebex.careoslauncher.contacts.CallLogActivity") ) {

			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}else {
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		
		params.gravity = Gravity.CENTER_VERTICAL;
		params.weight = 1;
		FrameLayout frameLayout = new FrameLayout(mContext);
		frameLayout.setLayoutParams(params);
		
		FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (pkg.equals("com.android.mms/com.android.mms.ui.ConversationList")) {
			ivParams.gravity = Gravity.CENTER;
		}else if (pkg.equals("com.android.gallery3d/com.android.camera.CameraLauncher")){
			ivParams.gravity = Gravity.CENTER;
		}else{
			ivParams.gravity = Gravity.CENTER;
		}
	
		ImageView iv = new ImageView(mContext);
		iv.setLayoutParams(ivParams);
		iv.setImageBitmap(bm);
		Log.i("morgan", "ivParams  w ="+ivParams.width+"         h= "+ivParams.height);
		frameLayout.addView(iv);
		
		FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(mContext, 72), DensityUtil.dip2px(mContext, 72));
		btnParams.gravity = Gravity.RIGHT | Gravity.TOP;
		Button btn = new Button(mContext);
		btn.setBackgroundResource(R.drawable.h_bg_news_tip);
		btn.setVisibility(View.GONE);
		btn.setTextColor(Color.WHITE);
		btn.setGravity(Gravity.CENTER);
		btn.setLayoutParams(btnParams);
		frameLayout.addView(btn);
		return frameLayout;
	}

	public void setHotseatItem(String pkg) {
		if (BasicActivity.DEBUG) {
			Log.i(TAG, "setHotseatItem pkg:" + pkg);
		}
		// skip packages that already have an item
		for (int i=0;i < getChildCount();i++) {
			View tagview = getChildAt(i);
			if (pkg.equals(tagview.getTag())) {
				return;
			}
		}
		
		Bitmap bm = ThemeRes.getInstance().getThemeResBitmap(pkg, null);
		Log.i(TAG, "bm is null:" + (bm == null));
		View view = initHotseatItem(pkg,bm);
		view.setTag(pkg);
		view.setOnClickListener(this);
		
		if (BasicActivity.DEBUG) {
			Log.i(TAG, "setHotseatItem end");
		}
		addView(view);
		

	}
	@Override
	public void onClick(View v) {
		String pkg = (String)v.getTag();
		Log.i(TAG, "pkg:" + pkg  );
		if (!TextUtils.isEmpty(pkg)) {
			if (pkg.equals("com.android.mms/com.android.mms.ui.ConversationList")) {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.setType("vnd.android-dir/mms-sms");
				mLauncher.getSpeechTools().startSpeech(mContext.getString(R.string.launcher_mms), mLauncher.getSpeechStatus());
				try {
					mLauncher.startActivity(i);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(mContext, mContext.getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
				}
				
			} else if (pkg.equals("com.peltebex.careoslauncher/com.peltebex.careoslauncher.contacts.CallLogActivity")) {
				try {
					Intent intent = new Intent();
					ComponentName cn = new ComponentName("com.peltebex.careoslauncher",
							"com.peltebex.careoslauncher.contacts.callLog.CallLogActivity");
					intent.setComponent(cn);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(intent);
					mLauncher.getSpeechTools().startSpeech(mContext.getString(R.string.launcher_phone), mLauncher.getSpeechStatus());
					
				} catch (Exception e) {
					Toast.makeText(mContext, mContext.getString(R.string.activity_not_found), Toast.LENGTH_LONG).show();
	                
				}
			} else if (pkg.equals("com.android.gallery3d/com.android.camera.CameraLauncher")) {
				try {
					Intent cameraIntent =new Intent();  
					cameraIntent.setAction("android.media.action.STILL_IMAGE_CAMERA");
					mContext.startActivity(cameraIntent);  
				} catch (Exception e) {
	                Log.i("Launcher", "cameraIntent Exception:"+ e.toString());
	            }
				mLauncher.getSpeechTools().startSpeech(mContext.getString(R.string.app_name_camera), mLauncher.getSpeechStatus());

			}

		}
	}
}
