/*
 * Keeps one process-wide map from message objects to long tokens. get, put and remove are static
 * and synchronized on the class, so callers on different threads see one consistent map. A put for
 * a key that already exists replaces its token.
 */
package com.peltebex.careoslauncher.mms.ui;

import java.util.HashMap;

public class SendingProgressTokenManager {
    private static final boolean LOCAL_LOGV = false;
    private static final boolean DEBUG = false;
    private static final String TAG = "Mms";

    // Returned by get() when no token is stored for the key.
    public static final long NO_TOKEN = -1;

    /**
     * Token ids keyed by message object.
     */
    private static final HashMap<Object, Long> TOKEN_POOL = new HashMap<Object, Long>();


    /**
     * Keys match by the object's equals and hashCode. A stored token of -1 cannot be told apart
     * from a missing one, because NO_TOKEN is also -1.
     */
    public static synchronized long get(Object messageObj) {
        Long value = TOKEN_POOL.get(messageObj);
        if (value != null) {
            return value;
        } else {
            return NO_TOKEN;
        }
    }

    public static synchronized void put(Object messageObj, long token) {
        TOKEN_POOL.put(messageObj, token);
    }

    public static synchronized void remove(Object messageObj) {
        TOKEN_POOL.remove(messageObj);
    }
}
