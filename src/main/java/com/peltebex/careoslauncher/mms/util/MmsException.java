/*
 * A checked exception for message data that cannot be read or built. It carries an optional
 * message.
 */
package com.peltebex.careoslauncher.mms.util;

/**
 * A message that cannot be read or built.
 */
public class MmsException extends Exception {
	private static final long serialVersionUID = 1L;

	public MmsException() {
		super();
	}

	public MmsException(String message) {
		super(message);
	}
}
