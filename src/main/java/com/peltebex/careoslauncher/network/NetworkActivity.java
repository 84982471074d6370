/*
 * Shows a screen asking the user to turn on Wi-Fi. onCreate inflates the layout, and init wires up
 * the top-bar views: it hides the right button and sets the title. Taps arrive in onClick, where
 * the left button closes the activity and the settings row opens the system Wi-Fi settings screen.
 */
package com.peltebex.careoslauncher.network;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.basic.BasicActivity;

public class NetworkActivity extends BasicActivity implements View.OnClickListener {

	ImageButton mCancel;
	TextView mTitle;
	ImageButton mOption;
	RelativeLayout networkSetLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.network_main_on);
		// Must run after setContentView, because findViewById in init only finds views in the
		// layout already set; a null view would make the setter calls in init throw.
		init();
	}

	public void init() {
		mCancel = (ImageButton) findViewById(R.id.topBar_Left_ImageButton);
		mTitle = (TextView) findViewById(R.id.topBar_Top_Title);
		mOption = (ImageButton) findViewById(R.id.topBar_Right_ImageButton);
		mOption.setVisibility(View.GONE);
		mCancel.setOnClickListener(this);
		mTitle.setText(getString(R.string.open_wifi));
		networkSetLayout = (RelativeLayout) findViewById(R.id.netwokSetLayout);
		networkSetLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == mCancel) {
			finish();
		}
		if (v == networkSetLayout) {
			Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			startActivity(intent);
		}

	}

}
