/*
 * Inflates the music app-widget layout with no parent view and returns the new, unattached view to
 * the caller.
 */
package com.peltebex.careoslauncher.kookview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zallavo.downloadprovider.R;

public class MusicKookView {

	private Context mContext;

	public View getView(Context context){
		mContext = context;
		View v = LayoutInflater.from(context).inflate(R.layout.music_appwidget,null);
		return v;
	}
}
