package com.peltebex.careoslauncher.mms.util;

/**
 * The body of an MMS PDU (its parts are not read by this app).
 */
public class PduBody {
}
