/*
 * Exception raised when a PDU header value is rejected, with an optional message passed on to
 * MmsException.
 */
package com.peltebex.careoslauncher.mms.util;

public class InvalidHeaderValueException extends MmsException {
	private static final long serialVersionUID = -2053384496042052262L;

    public InvalidHeaderValueException(){
        super();
    }

    public InvalidHeaderValueException(String message){
        super(message);
    }
}
