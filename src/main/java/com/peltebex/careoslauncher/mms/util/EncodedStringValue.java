/*
 * Holds the raw bytes of an MMS header text and decodes them on request. The charset number
 * selects the Java charset name.
 */
package com.peltebex.careoslauncher.mms.util;

import java.io.UnsupportedEncodingException;

/**
 * A text value of an MMS header with its character set (MIBenum: 106 UTF-8, 3 US-ASCII, 4 ISO-8859-1).
 */
public class EncodedStringValue {
	private final int mCharacterSet;
	private final byte[] mData;

	public EncodedStringValue(int charset, byte[] data) {
		mCharacterSet = charset;
		mData = data;
	}

	public String getString() {
		// Every value other than 3 or 4, for example 0, is decoded as UTF-8.
		String name = mCharacterSet == 3 ? "US-ASCII" : mCharacterSet == 4 ? "ISO-8859-1" : "UTF-8";
		try {
			return new String(mData, name);
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform's default charset.
			return new String(mData);
		}
	}
}
