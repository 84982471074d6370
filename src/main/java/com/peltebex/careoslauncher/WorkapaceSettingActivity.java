package com.peltebex.careoslauncher;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peltebex.careoslauncher.basic.theme.ModeManager;
import com.zallavo.downloadprovider.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 桌面布局：列出桌面配置里有的布局(模式)，选中的写入 launcher_workspace_mode 并发出模式切换广播。
 */
public class WorkapaceSettingActivity extends ListActivity {

	private final List<Integer> mModes = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TreeSet<Integer> modes = new TreeSet<Integer>();
		for (String key : LauncherApplication.mList.keySet()) {
			String mode = LauncherApplication.mList.get(key).getAsString("modeSelect");
			if (mode != null && mode.matches("[123]")) {
				modes.add(Integer.valueOf(mode));
			}
		}
		mModes.addAll(modes);
		List<String> names = new ArrayList<String>();
		for (int mode : mModes) {
			names.add(getString(mode == ModeManager.MODE_COMMON ? R.string.mode_select_common
					: mode == ModeManager.MODE_SIMPLE ? R.string.mode_select_simple : R.string.mode_select_minimalist));
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, names));
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		getListView().setItemChecked(mModes.indexOf(ModeManager.getInstance().getCurrentMode()), true);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Settings.System.putInt(getContentResolver(), ModeManager.ACTION_MODE_KEY, mModes.get(position));
		sendBroadcast(new Intent("com.android.kook.mode_change"));
		finish();
	}
}
