package com.peltebex.careoslauncher.push;

/**
 * Callback reporting whether a push receive finished or failed.
 */
public interface PushListener {

	public void onReceiveCompleted();

	public void onReceiveFailed();
}
