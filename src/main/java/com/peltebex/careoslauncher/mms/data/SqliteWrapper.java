/*
 * Turns one kind of SQLiteException into a short toast and rethrows every other kind. Callers
 * catch the exception, pass it here, and continue only if this method returns.
 */
package com.peltebex.careoslauncher.mms.data;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.widget.Toast;

/**
 * Handles an SQLite failure of a store query: a full disk is told to the user, anything else is
 * thrown on.
 */
public final class SqliteWrapper {
	private static final String SQLITE_EXCEPTION_DETAIL_MESSAGE = "unable to open database file";

	private SqliteWrapper() {
	}

	public static void checkSQLiteException(Context context, SQLiteException e) {
		// The match is on the exact message text. Any other wording, or a null message, is
		// rethrown.
		if (SQLITE_EXCEPTION_DETAIL_MESSAGE.equals(e.getMessage())) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			throw e;
		}
	}
}
