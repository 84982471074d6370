/*
 * A message row that shows a body and timestamp, with a button that reads the body aloud through
 * SpeechTools. bind fills the two text views from a MessageItem and makes the button call
 * onAutoSpeech. That method toggles between starting and stopping speech, tracked by
 * auto_reading_status. When speech ends, a message to mHandler restores the button image.
 * Detaching from the window releases the speech tools; reattaching creates new ones.
 */
package com.peltebex.careoslauncher.mms.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallavo.downloadprovider.R;
import com.peltebex.careoslauncher.mms.widget.CareTextView;
import com.peltebex.careoslauncher.speech.SpeechTools;
import com.iflytek.speech.SynthesizerListener;

/**
 * This class provides view of a message in the messages list.
 */
public class MessageListItem extends LinearLayout {
	private static final String TAG = "MessageListItem";

	private static final int UPDATE_AUTOREADING = 0x1101;

	private Context mContext;
	private CareTextView mCareContent;
	private TextView mDateView;
	private ImageButton mAutoRead;
	private SpeechTools mSpeechTools;
	/**
	 * True means nothing is being spoken and the button shows the play image; false means speech
	 * is running.
	 */
	private boolean auto_reading_status = true;
	/**
	 * The handler binds to the thread that creates the view, so work posted to it from other
	 * threads runs there.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (UPDATE_AUTOREADING == msg.what) {
				if (mAutoRead != null)
					mAutoRead.setBackgroundResource(R.drawable.automatic_reading_button);
			}
			super.handleMessage(msg);
		}

	};

	public MessageListItem(Context context) {
		super(context);
	}

	public MessageListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mSpeechTools = new SpeechTools(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		Log.i("ListItemDebug", " onFinishInflate         onFinishInflate  ");
		mCareContent = (CareTextView) findViewById(R.id.message_body);
		mDateView = (TextView) findViewById(R.id.care_conversation_date);
		mAutoRead = (ImageButton) findViewById(R.id.care_conversation_read);
		// The read-aloud button is visible only when the system setting mms_speech_status is 1; if
		// the setting is unset, the default of 0 hides it.
		if (Settings.System.getInt(mContext.getContentResolver(),
				"mms_speech_status", 0) == 1) {
			mAutoRead.setVisibility(View.VISIBLE);
		} else {
			mAutoRead.setVisibility(View.GONE);
		}
	}

	public void bind(final MessageItem msgItem) {
		if (msgItem != null) {
			mCareContent.setText(msgItem.mBody);
			mDateView.setText(msgItem.mTimestamp);
			if (mAutoRead != null) {
				// The listener captures this msgItem, so binding a reused row to another item
				// replaces the text it will speak.
				mAutoRead.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i("ListItemDebug",
								"    mAutoRead             mAutoRead       msgItem.mBody"
										+ msgItem.mBody);
						onAutoSpeech(msgItem.mBody);
					}
				});
			}
		}
	}

	private SynthesizerListener mTtsListener = new SynthesizerListener.Stub() {

		@Override
		public void onSpeakResumed() throws RemoteException {
			Log.d(TAG, "onSpeakResumed.");
		}

		@Override
		public void onSpeakProgress(int percent) throws RemoteException {
			Log.d(TAG, "onSpeakProgress :" + percent);
		}

		@Override
		public void onSpeakPaused() throws RemoteException {
			Log.d(TAG, "onSpeakPaused.");
		}

		@Override
		public void onSpeakBegin() throws RemoteException {
			Log.d(TAG, "onSpeakBegin");
		}

		@Override
		public void onCompleted(int code) throws RemoteException {
			// Resetting the flag lets the next click start speech again; the button image is
			// changed by posting UPDATE_AUTOREADING to mHandler instead of from this callback.
			auto_reading_status = true;
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					Message msg = mHandler.obtainMessage();
					msg.what = UPDATE_AUTOREADING;
					msg.sendToTarget();
				}
			});
			t.start();
		}

		@Override
		public void onBufferProgress(int percent) throws RemoteException {
			Log.d(TAG, "onBufferProgress :" + percent);
		}
	};

	private void onAutoSpeech(String messageText) {
		// While speech is running, a click stops it and restores the play image; otherwise a click
		// starts speech and shows the pause image.
		if (!auto_reading_status) {
			auto_reading_status = true;
			mAutoRead
					.setBackgroundResource(R.drawable.automatic_reading_button);
			mSpeechTools.stopSpeech();
		} else {
			auto_reading_status = false;
			mAutoRead.setBackgroundResource(R.drawable.paused_reading_button);
			// The listener is set before speech starts so that onCompleted can reset the flag and
			// the button.
			mSpeechTools.setSpeechListener(mTtsListener);
			mSpeechTools.startSpeech(messageText);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A row that the list reattaches after onDetachedFromWindow released its speech gets new
		// speech tools.
		if (mSpeechTools == null) {
			mSpeechTools = new SpeechTools(mContext);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops and destroys the speech tools and resets the flag, so a reattached row starts out
		// idle with fresh tools.
		mSpeechTools.stopSpeech();
		mSpeechTools.destroy();
		mSpeechTools = null;
		auto_reading_status = true;
	}
}
