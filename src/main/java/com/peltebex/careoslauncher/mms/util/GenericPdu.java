/*
 * Wraps a PduHeaders, creating an empty one when none is given.
 */
package com.peltebex.careoslauncher.mms.util;

/**
 * An MMS PDU: its headers.
 */
public class GenericPdu {
	/**
	 * Package-private, so the PDU classes of this package reach it directly.
	 */
	PduHeaders mPduHeaders;

	public GenericPdu() {
		mPduHeaders = new PduHeaders();
	}

	GenericPdu(PduHeaders headers) {
		mPduHeaders = headers;
	}
}
