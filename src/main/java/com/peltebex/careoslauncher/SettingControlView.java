package com.peltebex.careoslauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SettingControlView extends LinearLayout implements View.OnClickListener{
    private RelativeLayout mLayoutFour;
    private ImageView mLayoutFourIvR;
    private RelativeLayout mLayoutFive;
    private ImageView mLayoutFiveIvR;
    private Button mButton;
    private int mLongAxisCells;
    SharedPreferences mSharedPreferences;
	SharedPreferences.Editor mEditor;
	private Context mContext;
	private RelativeLayout mStyleUi;
    /**
     * Reads "LongAxisCells" from the private "LayoutCount" preferences. It defaults to 5 when the
     * key was never written.
     */
    public SettingControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSharedPreferences = context.getSharedPreferences("LayoutCount",Context.MODE_PRIVATE);
        mLongAxisCells = mSharedPreferences.getInt("LongAxisCells", 5);
        mContext = context;
        Log.i("HHJ", "SettingControlView   mLongAxisCells:"+mLongAxisCells);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
    }
    

}
