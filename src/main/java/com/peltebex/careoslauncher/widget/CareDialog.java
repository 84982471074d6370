/*
 * Collects the title, message, custom view, two buttons and the cancelable flag in a Builder, then
 * create applies them to a new CareDialog. Only the parts that were set are applied: without
 * setMessage there is no message, and a button whose text was never given is not added. The title
 * is always passed, even when it is null. show builds a fresh dialog on each call, so calling it
 * twice opens two dialogs.
 */
package com.peltebex.careoslauncher.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * 关怀风格的对话框：标题、内容、自定义视图和确定/取消按钮，由 Builder 组装。
 */
public class CareDialog extends AlertDialog {

	public CareDialog(Context context) {
		super(context);
	}

	public static class Builder {
		private final Context mContext;
		private CharSequence mTitle;
		private CharSequence mMessage;
		private View mView;
		private CharSequence mPositiveText, mNegativeText;
		private DialogInterface.OnClickListener mPositiveListener, mNegativeListener;
		/**
		 * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
		 */
		private boolean mCancelable = true;

		public Builder(Context context) {
			mContext = context;
		}

		public Builder setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Builder setTitle(int titleId) {
			return setTitle(mContext.getText(titleId));
		}

		public Builder setMessage(CharSequence message) {
			mMessage = message;
			return this;
		}

		public Builder setMessage(int messageId) {
			return setMessage(mContext.getText(messageId));
		}

		public Builder setView(View view) {
			mView = view;
			return this;
		}

		/**
		 * The text is resolved from the resource at call time through the Builder's context. The
		 * listener may be null; only the text decides whether create adds the button.
		 */
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			mPositiveText = mContext.getText(textId);
			mPositiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			mNegativeText = mContext.getText(textId);
			mNegativeListener = listener;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			mCancelable = cancelable;
			return this;
		}

		public CareDialog create() {
			CareDialog dialog = new CareDialog(mContext);
			dialog.setTitle(mTitle);
			if (mMessage != null) {
				dialog.setMessage(mMessage);
			}
			if (mView != null) {
				dialog.setView(mView);
			}
			if (mPositiveText != null) {
				dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
			}
			if (mNegativeText != null) {
				dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
			}
			dialog.setCancelable(mCancelable);
			return dialog;
		}

		public CareDialog show() {
			CareDialog dialog = create();
			dialog.show();
			return dialog;
		}
	}
}
