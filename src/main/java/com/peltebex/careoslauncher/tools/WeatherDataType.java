/*
 * Maps a weather description string to a numeric type by testing it for localized keywords read
 * from string resources. The Context given to the constructor supplies the Resources that every
 * getType call reads.
 */
package com.peltebex.careoslauncher.tools;

import android.content.Context;
import android.content.res.Resources;

import com.zallavo.downloadprovider.R;

public class WeatherDataType {
	private Context mContext;

	public WeatherDataType(Context context) {
		mContext = context;
		mResources = mContext.getResources();
	}

	private Resources mResources;

	/**
	 * 根据天气描述返回天气类型编号，无法识别时返回 0
	 */
	public int getType(String status) {
		// Stays 0 when no keyword matches. The status must not be null, or the first contains call
		// throws.
		int type = 0;
		// Every branch that matches breaks out of the loop. With no match, the same checks run
		// again on each pass and 0 is returned.
		for (int i = 0; i < 14; i++) {
			// Rain is tested before snow, so text holding both the rain and snow keywords yields
			// 7, not a snow type.
			if (status.contains(mResources.getString(R.string.weather_rain))) {
				type = 4;
				if (status.contains(mResources.getString(R.string.weather_snow))) {
					type = 7;
				} else if (status.contains(mResources.getString(R.string.weather_thunder))) {
					type = 8;
				} else if (status.contains(mResources.getString(R.string.weather_big))
						|| status.contains(mResources.getString(R.string.weather_storm))) {
					type = 6;
				} else if (status.contains(mResources.getString(R.string.weather_moderate))) {
					type = 5;
				}
				break;
			} else if (status.contains(mResources.getString(R.string.weather_snow))
					|| status.contains(mResources.getString(R.string.weather_ice))) {
				// Plain snow or ice returns 0, the same value as an unrecognized description. Only
				// heavy, storm or thunder wording gives 10 or 9.
				type = 0;
				if (status.contains(mResources.getString(R.string.weather_big))
						|| status.contains(mResources.getString(R.string.weather_storm))) {
					type = 10;
				} else if (status.contains(mResources.getString(R.string.weather_thunder))) {
					type = 9;
				}
				break;
			} else if (status.contains(mResources.getString(R.string.weather_overcast))) {
				type = 13;
				break;
			} else if (status.contains(mResources.getString(R.string.weather_cloud))) {
				type = 2;
				break;
			} else if (status.contains(mResources.getString(R.string.weather_fog))
					|| status.contains(mResources.getString(R.string.weather_haze))) {
				type = 11;
				break;
			} else if (status.contains(mResources.getString(R.string.weather_sand))
					|| status.contains(mResources.getString(R.string.weather_dust))) {
				type = 12;
				break;
			}

		}

		return type;
	}
}
