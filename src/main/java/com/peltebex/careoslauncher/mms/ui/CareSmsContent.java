/*
 * Shows one SMS message whose URI, id, sender, date and body arrive as extras on the launching
 * intent, and lets the user hear it read aloud, delete it or forward it. onCreate looks up the
 * views and then fills them from the intent. A tap on the content background starts or stops
 * speech through SpeechTools, with auto_reading_status recording which of the two the next tap
 * will do. Delete asks for confirmation and then hands the message id and URI back to the caller
 * as an OK result before finishing, so the caller performs the actual deletion. Forward opens the
 * compose screen with the body prefilled.
 */
package com.peltebex.careoslauncher.mms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.widget.AsyncDialog;
import com.peltebex.careoslauncher.speech.SpeechTools;
import com.peltebex.careoslauncher.widget.CareDialog;
import com.iflytek.speech.SynthesizerListener;

public class CareSmsContent extends Activity implements
		android.view.View.OnClickListener {

	private static final String TAG = "CareSmsContent";

	private TextView mCareAddress;
	private TextView mCareDate;
	private TextView mCareContent;

	private LinearLayout mContentBackground;

	private Button mDelete;
	private Button mForward;

	private Uri mMessageUri;
	private long mMessageId;

	private String mAddress;
	private String mDate;
	private String mContent;

	private AsyncDialog mAsyncDialog; // Used for background tasks.

	/**
	 * True means the next tap on the content starts speech; false means speech was started and the
	 * next tap stops it. onCompleted and onDestroy set it back to true.
	 */
	private boolean auto_reading_status = true;
	private SpeechTools mSpeechTools;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.care_sms_content);

		mSpeechTools = new SpeechTools(this);

		mContentBackground = (LinearLayout) findViewById(R.id.care_content_bg);

		mCareAddress = (TextView) findViewById(R.id.care_address);
		mCareDate = (TextView) findViewById(R.id.care_data);
		mCareContent = (TextView) findViewById(R.id.sms_content);
		// Lets a long message body scroll inside the TextView instead of being cut off.
		mCareContent.setMovementMethod(ScrollingMovementMethod.getInstance());

		mDelete = (Button) findViewById(R.id.sms_delete);
		mForward = (Button) findViewById(R.id.sms_forward);

		mContentBackground.setOnClickListener(this);
		mDelete.setOnClickListener(this);
		mForward.setOnClickListener(this);

		// The views are looked up first so updateContent can fill them.
		updateContent();
	}

	private void updateContent() {

		final Intent intent = getIntent();

		if (intent != null) {
			// The parsed URI is kept only so it can be returned to the caller as a string when the
			// user confirms deletion.
			mMessageUri = Uri
					.parse(intent.getStringExtra("message_uri"));
			// When the message_id extra is absent, mMessageId is -10, and that value is sent back
			// unchanged on delete.
			mMessageId = intent.getLongExtra("message_id",
					-10);
			mAddress = intent.getStringExtra("message_sender");
			mDate = intent.getStringExtra("message_date");
			mContent = intent.getStringExtra("message_body");

			// A null or empty extra leaves whatever text the layout already shows instead of
			// clearing the view; the same rule applies to the date and the body below.
			if (mCareAddress != null && !TextUtils.isEmpty(mAddress)) {
				mCareAddress.setText(mAddress);
			}

			if (mCareDate != null && !TextUtils.isEmpty(mDate)) {
				mCareDate.setText(mDate);
			}

			if (mCareContent != null && !TextUtils.isEmpty(mContent)) {
				mCareContent.setText(mContent);
			}
		}
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.care_content_bg:
			onAutoSpeech();

			break;

		case R.id.sms_delete:
			confirmDeleteDialog();
			break;

		case R.id.sms_forward:
			onForward();

			break;

		default:
			break;
		}

	}

	/**
	 * The dialog can be cancelled, and only its positive button leads to returnPickerResult. The
	 * negative button has a null listener, so it just closes the dialog and the message is kept.
	 */
	private void confirmDeleteDialog() {
		CareDialog.Builder builder = new CareDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(R.string.care_warm_notice);
		builder.setMessage(R.string.confirm_dialog_title);
		builder.setPositiveButton(R.string.care_delete_ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						returnPickerResult();
					}
				});
		builder.setNegativeButton(R.string.care_delete_cancel, null);
		builder.show();
	}

	public void returnPickerResult() {
		Intent intent = new Intent();
		// The caller reads these two keys to find the message to delete.
		intent.putExtra("CareSmsMessageId", mMessageId);
		intent.putExtra("CareSmsMessageUri", mMessageUri.toString());
		returnPickerResult(intent);
	}

	public void returnPickerResult(Intent intent) {
		// setFlags replaces any flags already on the intent, leaving only the read-URI grant.
		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * A threadId of 0 or less leaves the intent without data, so the compose screen opens without
	 * a conversation; onForward passes 0 for exactly this reason.
	 */
	public static Intent createIntent(Context context, long threadId) {
		Intent intent = new Intent(context, CareMmsNewEditActivity.class);

		if (threadId > 0) {
			intent.setData(Conversation.getUri(threadId));
		}

		return intent;
	}

	/**
	 * Created on first use and reused afterwards, so onPause can check for null to tell whether
	 * any background task was ever started.
	 */
	AsyncDialog getAsyncDialog() {
		if (mAsyncDialog == null) {
			mAsyncDialog = new AsyncDialog(this);
		}
		return mAsyncDialog;
	}

	@Override
	public void onPause() {
		super.onPause();

		// Drop any progress dialog that is still waiting to be shown.

		if (mAsyncDialog != null) {
			mAsyncDialog.clearPendingProgressDialog();
		}

	}

	private void onForward() {
		// Runs through AsyncDialog with the care_sms_forward string, so a progress dialog that is
		// still pending can be dropped by onPause.
		getAsyncDialog().runAsync(new Runnable() {
			@Override
			public void run() {
				Intent intent = createIntent(CareSmsContent.this, 0);

				intent.putExtra("sms_body", mContent);

				// Names the same compose class that createIntent already targets.
				intent.setClassName(CareSmsContent.this,
						"com.peltebex.careoslauncher.mms.ui.CareMmsNewEditActivity");
				startActivity(intent);
				// Finishing removes this screen from the back stack, so Back from the compose
				// screen does not return to it.
				finish();
			}
		}, null, R.string.care_sms_forward);
	}

	private void onAutoSpeech() {
		if (auto_reading_status == true) {
			auto_reading_status = false;
			// The listener is set before every start so that onCompleted can reset the flag when
			// reading ends on its own.
			mSpeechTools.setSpeechListener(mTtsListener);
			mSpeechTools.startSpeech(mContent);
		} else {
			auto_reading_status = true;
			mSpeechTools.stopSpeech();
		}
	}

	/**
	 * Only onCompleted changes state; the other callbacks only log.
	 */
	private SynthesizerListener mTtsListener = new SynthesizerListener.Stub() {

		@Override
		public void onBufferProgress(int progress) throws RemoteException {
			Log.d(TAG, "onBufferProgress :" + progress);
		}

		@Override
		public void onCompleted(int code) throws RemoteException {
			// Once reading ends by itself, the next tap starts speech again instead of issuing a
			// stop.
			auto_reading_status = true;

		}

		@Override
		public void onSpeakBegin() throws RemoteException {
			Log.d(TAG, "onSpeakBegin");

		}

		@Override
		public void onSpeakPaused() throws RemoteException {
			Log.d(TAG, "onSpeakPaused.");

		}

		@Override
		public void onSpeakProgress(int progress) throws RemoteException {
			Log.d(TAG, "onSpeakProgress :" + progress);

		}

		@Override
		public void onSpeakResumed() throws RemoteException {
			Log.d(TAG, "onSpeakResumed.");
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Speech is stopped before destroy so it does not go on after the screen is gone.
		mSpeechTools.stopSpeech();
		mSpeechTools.destroy();
		// Leaves the flag in its starting state, the same state onCompleted sets.
		auto_reading_status = true;
	}
}
