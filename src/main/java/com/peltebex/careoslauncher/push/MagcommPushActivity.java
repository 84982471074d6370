package com.peltebex.careoslauncher.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.push.util.PushUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Debug screen that shows the stored push preferences and reschedules the push alarm if the
 * Setting service is not running.
 */
public class MagcommPushActivity extends Activity implements View.OnClickListener {
	public static final String TAG = "PushDebug";
	ImageButton mCancel;
	TextView mTitle;
	ImageButton mOption;
	Context mContext;
	TextView push_running;
	TextView push_settings;
	TextView push_list_time_interval;
	TextView push_current_day_num;
	TextView push_current_day_num_max;
	TextView push_list_next_time;
	TextView push_next_time;
	TextView push_list;

	String pushSettings;
	int pushListTimeInterval;
	int pushCurrentDayNum;
	int pushCurrentDayNumMax;
	String pushCurrentDay;
	long pushListNextTime;
	int pushTimeInterval;
	long pushNextTime;
	boolean activate;
	String pushList;
	long pushFirstInterval;
	boolean pushFirst;
	int mPushType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_main_activity);
		// 初始化控件
		init();

		// Runs after init() so the running or stopped label already exists when the status is
		// written.
		checkServer();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	/**
	 * If the Setting service is not running, reschedules the push broadcast from the saved
	 * next_time; otherwise it only reports the service as running.
	 */
	private void checkServer() {
		boolean isRunning = false;
		if (!PushUtils.isServiceRunning(this, getPackageName(),Setting.class.getName())) {
			SharedPreferences sp = getSharedPreferences("push_preferences", MODE_PRIVATE);
			long nextTime = sp.getLong("next_time", -1);
			long current = System.currentTimeMillis();
			// 172800000 ms is two days. A missing time (-1), a past time or one more than two days
			// ahead becomes now plus one second, e.g. current 10,000 gives 11,000.
			if(nextTime<current||(nextTime-current)>172800000){
				//如果计算出来的时间是比当前时间小，或者相隔的时间大于两天，那么设置一个为启动时间一秒
				nextTime = current+1000;
			}
			// Falls back to type 0 when no push type was saved.
			int nextPushType = sp.getInt("push_type", 0);
			Log.e(TAG, "checkServer start service");
			PushUtils.startPushBroadcast(this, nextTime, "com.magcomm.push", nextPushType);
		} else {
			// 正在运行
			Log.e(TAG, "当前服务在运行");
			isRunning = true;
		}
		// findViewById returns null when the layout lacks this view, hence the check.
		if (push_running != null) {
			if (isRunning) {
				push_running.setText("正在远行");
			} else {
				push_running.setText("已停止");
			}
		}

	}

	public void init() {
		mCancel = (ImageButton) findViewById(R.id.topBar_Left_ImageButton);
		mTitle = (TextView) findViewById(R.id.topBar_Top_Title);
		mOption = (ImageButton) findViewById(R.id.topBar_Right_ImageButton);
		mOption.setVisibility(View.GONE);

		mCancel.setOnClickListener(this);
		mTitle.setText(getString(R.string.app_name));
		
		push_running = (TextView) findViewById(R.id.push_running);
		push_settings = (TextView) findViewById(R.id.push_settings);
		push_list_time_interval = (TextView) findViewById(R.id.push_list_time_interval);
		push_current_day_num = (TextView) findViewById(R.id.push_current_day_num);
		push_current_day_num_max = (TextView) findViewById(R.id.push_current_day_num_max);
		push_list_next_time = (TextView) findViewById(R.id.push_list_next_time);
		push_next_time = (TextView) findViewById(R.id.push_next_time);
		push_list = (TextView) findViewById(R.id.push_list);

		// Defaults apply to keys never written: 180000 ms first interval, 5 pushes a day, 30*60 =
		// 1800 for both intervals, and -1 for unset times.
		SharedPreferences sp = getSharedPreferences(
				"push_preferences", MODE_PRIVATE);
		pushFirstInterval = sp.getLong("push_first_interval",
				180000);
		pushFirst = sp.getBoolean("push_first", true);
		pushCurrentDay = sp.getString("push_current_day", "{}");
		pushCurrentDayNum = sp.getInt(
				"push_current_day_num", 0);
		pushCurrentDayNumMax = sp.getInt(
				"push_current_day_num_max", 5);
		pushList = sp.getString("push_list", "{}");
		pushListNextTime = sp.getLong(
				"push_list_next_time", -1);
		pushNextTime = sp.getLong("next_time", -1);
		pushListTimeInterval = sp.getInt("push_list_time_interval", 30*60);
		pushTimeInterval = sp.getInt("push_time_interval", 30*60);
		activate = sp.getBoolean("activate", false);
		pushSettings = sp.getString("push_settings", "{}");
		push_settings.setText(pushSettings);
		push_list_time_interval.setText(""+pushListTimeInterval);
		push_current_day_num.setText(""+pushCurrentDayNum);
		push_current_day_num_max.setText(""+pushCurrentDayNumMax);
		// An unset time of -1 still formats, as one millisecond before the epoch in the device
		// time zone.
		push_list_next_time.setText(pushListNextTime+"   "+formatDate(pushListNextTime));
		push_next_time.setText(pushNextTime+"   "+formatDate(pushNextTime));
		push_list.setText(pushList);
	}

	
	/** 
     * 将毫秒时间格式化为 yyyy-MM-dd-HH:mm:ss 字符串
     * @return 
     */  
    public String formatDate(long millisecond){  
        Date date = new Date(millisecond);  
        SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss");  
        return sdFormatter.format(date);
    }  
    
	@Override
	public void onClick(View v) {
		// Only the back button is wired to this listener.
		if (v == mCancel) {
			finish();
		}
	}

}
