package com.peltebex.careoslauncher;

import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltebex.careoslauncher.basic.BasicActivity;
import com.peltebex.careoslauncher.widget.ColorPickView;
import com.zallavo.downloadprovider.R;

public class ColorPickerActivity extends BasicActivity implements
		View.OnClickListener {
	private ColorPickView myView;
	RelativeLayout colorpick_layout;
	private TextView confirm, cancel_setting;
	private int mColor = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker_layout);
		init();
	}
	
	private void init() {
		mCancel = (ImageButton) findViewById(R.id.topBar_Left_ImageButton);
		mTitle = (TextView) findViewById(R.id.topBar_Top_Title);
		mOption = (ImageButton) findViewById(R.id.topBar_Right_ImageButton);
		mOption.setVisibility(View.GONE);
		mCancel.setOnClickListener(this);
		mTitle.setText(getString(R.string.launcher_backgroud_setting));
		colorpick_layout = (RelativeLayout)findViewById(R.id.colorpick_layout);
		myView = (ColorPickView) findViewById(R.id.color_picker_view);
		confirm = (TextView)findViewById(R.id.confirm);
		cancel_setting = (TextView)findViewById(R.id.cancel_setting);
		cancel_setting.setOnClickListener(this);
		confirm.setOnClickListener(this);
		mColor = Settings.System.getInt(getContentResolver(), "launcher_backgroud", Color.parseColor(getString(R.string.launcher_background)));
	    myView.setOnColorChangedListener(new ColorPickView.OnColorChangedListener() {
			@Override
			public void onColorChange(int colorId) {
				colorpick_layout.setBackgroundColor(colorId);
				mColor=colorId;
			}

		});
	}
	
	@Override
	public void onClick(View v) {
		if (v==confirm) {
			Settings.System.putInt(getContentResolver(), "launcher_backgroud", mColor);
			
			
		}else if (v==cancel_setting){
			Settings.System.putInt(getContentResolver(), "launcher_backgroud", Color.parseColor(this.getResources().getString(R.string.launcher_background)));
		}else if(v==mCancel){
			
		}
		finish();
	}
   
}
