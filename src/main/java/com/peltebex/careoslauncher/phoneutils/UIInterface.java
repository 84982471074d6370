package com.peltebex.careoslauncher.phoneutils;

/**
 * Callback that lets a screen refresh itself from one MessageItem.
 */
public interface UIInterface {
    public void updateUi(MessageItem item);

}
