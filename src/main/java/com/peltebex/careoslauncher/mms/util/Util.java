/*
 * Static helpers for the SMS screens. queryPhones searches contact phone rows. sendSMS sends a
 * text to several numbers and records each copy in the sent box of one shared thread. The address
 * helpers check or normalise numbers, and the others format time stamps and read screen and status
 * bar sizes.
 */
package com.peltebex.careoslauncher.mms.util;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.provider.Telephony.Mms;
import android.provider.Telephony.Sms;
import android.provider.Telephony.Threads;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;

import com.peltebex.careoslauncher.tools.CareUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * Helpers of the SMS screens: sending, address checks, time stamps and screen sizes.
 */
public class Util {
	public static final String ACTION_SENT_SMS = "com.peltebex.careoslauncher.mms.SMS_SENT";
	public static final String ACTION_DELIVERED_SMS = "com.peltebex.careoslauncher.mms.SMS_DELIVERED";

	/** Phone rows of the contacts: column 1 is the contact id, column 3 the number. */
	public static final Uri PHONES_WITH_PRESENCE_URI = Data.CONTENT_URI;
	public static final String[] CALLER_ID_PROJECTION = { Phone._ID, Phone.CONTACT_ID,
			Phone.DISPLAY_NAME, Phone.NUMBER };
	/**
	 * Restricts the Data rows to phone numbers, which filters out the other kinds of contact data.
	 */
	public static final String selection = Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "'";

	/** The contacts' phone rows whose name or number holds the text; all of them for no text. */
	public static Cursor queryPhones(Context context, CharSequence text) {
		if (TextUtils.isEmpty(text)) {
			return context.getContentResolver().query(PHONES_WITH_PRESENCE_URI, CALLER_ID_PROJECTION,
					selection, null, "sort_key COLLATE LOCALIZED asc");
		}
		// The trimmed text is wrapped in wildcards and bound twice as an argument, so "ann"
		// becomes "%ann%" and matches a name such as "Joanne" or a number containing it.
		String like = "%" + text.toString().trim() + "%";
		return context.getContentResolver().query(PHONES_WITH_PRESENCE_URI, CALLER_ID_PROJECTION,
				selection + " AND (" + Phone.DISPLAY_NAME + " LIKE ? OR " + Phone.NUMBER + " LIKE ?)",
				new String[] { like, like }, "sort_key COLLATE LOCALIZED asc");
	}

	/** The store's canonical addresses: the recipient ids of the threads. */
	public static final Uri SMS_RECIPIENT = Uri.parse("content://mms-sms/canonical-addresses");
	/**
	 * The projection used with SMS_RECIPIENT.
	 */
	public static final String[] CONVERSATION_NUMBER = { "_id", "address" };

	/** Any text of up to 70 characters fits in one SMS, whatever its alphabet. */
	private static final int MAX_SINGLE_SMS_CHARS = 70;

	/**
	 * Separator characters that parseMmsAddress drops from a phone number.
	 */
	private static final String NUMERIC_SUGAR = "-.,() /\\*#+";

	/**
	 * Sends the text to each ';'-separated number through SmsManager, asking for the sent and
	 * delivered notices, and puts each message in the sent box of the thread of all the numbers.
	 */
	public static void sendSMS(Context context, String numbers, String text) {
		if (TextUtils.isEmpty(numbers) || TextUtils.isEmpty(text)) {
			return;
		}
		// Trims each number, skips empty ones and drops repeats while keeping their order. For
		// example, "123; 456;123;" gives 123 then 456.
		HashSet<String> recipients = new LinkedHashSet<String>();
		for (String number : numbers.split(";")) {
			if (number.trim().length() > 0) {
				recipients.add(number.trim());
			}
		}
		if (recipients.isEmpty()) {
			return;
		}
		// One thread for the whole recipient set, so every copy below is stored in the same
		// thread.
		long threadId = Threads.getOrCreateThreadId(context, recipients);
		SmsManager smsManager = SmsManager.getDefault();
		// The same two PendingIntents serve every number and every part.
		PendingIntent sent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_SENT_SMS), 0);
		PendingIntent delivered = PendingIntent.getBroadcast(context, 0,
				new Intent(ACTION_DELIVERED_SMS), 0);
		// Text longer than 70 characters is split into parts. Text of exactly 70 characters goes
		// as a single message.
		ArrayList<String> parts = text.length() > MAX_SINGLE_SMS_CHARS ? smsManager.divideMessage(text) : null;
		ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
		ArrayList<PendingIntent> deliveredIntents = new ArrayList<PendingIntent>();
		// Multipart sending takes one sent intent and one delivered intent per part.
		for (int i = 0; parts != null && i < parts.size(); i++) {
			sentIntents.add(sent);
			deliveredIntents.add(delivered);
		}
		for (String number : recipients) {
			if (parts != null) {
				smsManager.sendMultipartTextMessage(number, null, parts, sentIntents, deliveredIntents);
			} else {
				smsManager.sendTextMessage(number, null, text, sent, delivered);
			}
			ContentValues values = new ContentValues();
			values.put(Sms.THREAD_ID, threadId);
			values.put(Sms.ADDRESS, number);
			values.put(Sms.BODY, text);
			// The sent-box row is written right after the send call, without waiting for the sent
			// notice.
			values.put(Sms.DATE, System.currentTimeMillis());
			values.put(Sms.READ, 1);
			values.put(Sms.SEEN, 1);
			context.getContentResolver().insert(Sms.Sent.CONTENT_URI, values);
		}
	}

	public static void actionCallDial(Context context, String number) {
		CareUtils.doCall(context, number);
	}

	/** The store holds SMS only, so there are no old MMS to delete. */
	public static void asyncDeleteOldMms() {
	}

	public static String cleanseMmsSubject(Context context, String subject) {
		return TextUtils.isEmpty(subject) ? null : subject;
	}

	/** Time of day for today, the date for this year, the date with the year before that. */
	public static String formatTimeStampString(Context context, long when, boolean fullFormat) {
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(when);
		Calendar now = Calendar.getInstance();
		// The year test runs first, so the day-of-year test only compares days within the same
		// year.
		int flags = DateUtils.FORMAT_NO_NOON_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL | DateUtils.FORMAT_CAP_AMPM;
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			flags |= DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE;
		} else if (then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
			flags |= DateUtils.FORMAT_SHOW_DATE;
		} else {
			flags |= DateUtils.FORMAT_SHOW_TIME;
		}
		if (fullFormat) {
			// fullFormat always adds both the date and the time of day.
			flags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME;
		}
		return DateUtils.formatDateTime(context, when, flags);
	}

	/** Width and height of the screen in pixels. */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the platform has no such dimension.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** True for a dialable number that has digits once its pause and wait parts are cut off. */
	public static boolean isWellFormedSmsAddress(String address) {
		if (TextUtils.isEmpty(address) || !isDialable(address)) {
			return false;
		}
		// Cuts the pause and wait parts. A remainder that is empty or only "+" has no digits and
		// is rejected.
		String networkPortion = PhoneNumberUtils.extractNetworkPortion(address);
		return !(networkPortion.equals("+") || TextUtils.isEmpty(networkPortion)) && isDialable(networkPortion);
	}

	private static boolean isDialable(String address) {
		for (int i = 0; i < address.length(); i++) {
			// Every character must be dialable, or the whole address fails.
			if (!PhoneNumberUtils.isDialable(address.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * An e-mail address as it is, a phone number with its separators taken out, or null for
	 * anything else.
	 */
	public static String parseMmsAddress(String address) {
		if (address == null) {
			return null;
		}
		if (Mms.isEmailAddress(address)) {
			return address;
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < address.length(); i++) {
			char c = address.charAt(i);
			// A '+' is kept only as the first kept character, and a later '+' is dropped as a
			// separator. For example, "+1 (555) 010-0100" gives "+15550100100", while any letter
			// returns null.
			if ((c == '+' && builder.length() == 0) || Character.isDigit(c)) {
				builder.append(c);
			} else if (NUMERIC_SUGAR.indexOf(c) < 0) {
				return null;
			}
		}
		// An address made only of separators returns null.
		return builder.length() == 0 ? null : builder.toString();
	}

	public static String plusString(String base, String add) {
		return base + add;
	}
}
