/*
 * Converts text to bytes in ISO-8859-1, the charset the store uses for header text.
 */
package com.peltebex.careoslauncher.mms.util;

import java.io.UnsupportedEncodingException;

/**
 * Stored MMS values as bytes: the store keeps header text in ISO-8859-1.
 */
public class PduPersister {
	public static byte[] getBytes(String data) {
		try {
			return data.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			// Returns an empty array instead of failing.
			return new byte[0];
		}
	}
}
