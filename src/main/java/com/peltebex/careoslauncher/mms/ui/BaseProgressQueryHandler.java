/*
 * Holds one dialog for the length of an asynchronous operation: setProgressDialog stores and shows
 * it, and a subclass calls dismissProgressDialog from its completion callback.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.app.Dialog;
import android.content.ContentResolver;

import com.peltebex.careoslauncher.mms.data.Conversation;

/**
 * A query handler that shows a progress dialog while its delete runs.
 */
public class BaseProgressQueryHandler extends Conversation.ConversationQueryHandler {
	private Dialog mDialog;

	public BaseProgressQueryHandler(ContentResolver resolver) {
		super(resolver);
	}

	public void setProgressDialog(Dialog dialog) {
		mDialog = dialog;
		mDialog.show();
	}

	protected void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
			// Clearing the field makes a second dismiss call do nothing.
			mDialog = null;
		}
	}
}
