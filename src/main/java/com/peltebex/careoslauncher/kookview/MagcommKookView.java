/*
 * Inflates the magcomm layout and, when its root is a WeatherTimeLayout, hands it to the given
 * update receiver before returning it.
 */
package com.peltebex.careoslauncher.kookview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.WeatherTimeLayout;
import com.peltebex.careoslauncher.WorkspaceUpdateReceiver;

public class MagcommKookView {

	private Context mContext;
	
	public View getView(Context context,WorkspaceUpdateReceiver workspaceUpdateReceiver){
		mContext = context;
		View v = LayoutInflater.from(context).inflate(R.layout.magcomm_view,null);
		// Any other root type is returned without being wired to the receiver.
		if (v instanceof WeatherTimeLayout) {
			workspaceUpdateReceiver.initWeatherTimeLayout((WeatherTimeLayout) v);
		}
		return v;
	}
}
