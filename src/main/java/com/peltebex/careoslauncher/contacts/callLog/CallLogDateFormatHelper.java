/*
 * Formats call log timestamps in the device's default time zone: a fixed date string that groups
 * calls by day, and a header label for each group.
 */
package com.peltebex.careoslauncher.contacts.callLog;

import android.content.Context;

import com.zallavo.downloadprovider.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 通话记录的日期: getFormattedDateText 是按天分组的键, getFormattedDateWeek 是分组标题
 */
public class CallLogDateFormatHelper {

	private static final long DAY = 24L * 60 * 60 * 1000;

	public static String getFormattedDateText(Context context, long date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date));
	}

	//今天、昨天, 其他日期显示 日期 星期
	public static String getFormattedDateWeek(Context context, long date) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		long start = today.getTimeInMillis();
		// Today is taken as midnight plus 24 hours, so 23:59 today gives the today label while
		// 00:00 tomorrow falls through.
		if (date >= start && date < start + DAY) {
			return context.getString(R.string.today);
		}
		// Calendar steps back one calendar day, so yesterday spans from its own midnight up to
		// today's start.
		today.add(Calendar.DAY_OF_MONTH, -1);
		if (date >= today.getTimeInMillis() && date < start) {
			return context.getString(R.string.yesterday);
		}
		return new SimpleDateFormat("yyyy-MM-dd EEEE").format(new Date(date));
	}
}
