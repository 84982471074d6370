package com.peltebex.careoslauncher.phoneutils;

import com.peltebex.careoslauncher.mms.data.MessageItem;

/**
 * Callback that lets a screen refresh itself from one MessageItem.
 */
public interface UIInterface {
    public void updateUi(MessageItem item);

}
