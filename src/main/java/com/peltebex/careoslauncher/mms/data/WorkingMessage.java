/*
 * Holds the text, subject and pending recipients of a message being written, and ties them to a
 * Conversation that must be set before saving or sending. Recipients typed on screen reach the
 * conversation only through syncWorkingRecipients, which saveDraft and send call first. A draft is
 * stored as one draft-type SMS row per thread and replaced on each save. send and discard mark the
 * message discarded, so a later saveDraft does nothing until unDiscard.
 */
package com.peltebex.careoslauncher.mms.data;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Telephony.Sms;
import android.text.TextUtils;

import com.peltebex.careoslauncher.mms.util.DraftCache;
import com.peltebex.careoslauncher.mms.util.Util;

import java.util.List;

/**
 * The message being composed: its text and subject, its conversation, and its draft in the store.
 * Messages are SMS only.
 */
public class WorkingMessage {
	/**
	 * Selects only draft-type rows, so deletes and loads never touch sent or received messages.
	 */
	private static final String SMS_DRAFT_WHERE = Sms.TYPE + "=" + Sms.MESSAGE_TYPE_DRAFT;
	private static final String[] SMS_BODY_PROJECTION = { Sms.BODY };

	private final Activity mActivity;
	private final MessageStatusListener mStatusListener;
	private Conversation mConversation;
	private CharSequence mText;
	private CharSequence mSubject;
	private boolean mDiscarded;
	private List<String> mWorkingRecipients;

	public interface MessageStatusListener {
		void onProtocolChanged(boolean mms);

		void onAttachmentChanged();

		void onPreMessageSent();

		void onMessageSent();

		void onMaxPendingMessagesReached();

		void onAttachmentError(int error);
	}

	private WorkingMessage(Activity activity) {
		mActivity = activity;
		// The activity must implement MessageStatusListener, or this cast throws a
		// ClassCastException.
		mStatusListener = (MessageStatusListener) activity;
	}

	public static WorkingMessage createEmpty(Activity activity) {
		return new WorkingMessage(activity);
	}

	/** A message to forward: the text of the stored message at uri. */
	public static WorkingMessage load(Activity activity, Uri uri) {
		WorkingMessage msg = new WorkingMessage(activity);
		// Only the body is read; a missing row leaves the text null.
		Cursor c = activity.getContentResolver().query(uri, SMS_BODY_PROJECTION, null, null, null);
		if (c != null) {
			if (c.moveToFirst()) {
				msg.mText = c.getString(0);
			}
			c.close();
		}
		return msg;
	}

	/** The draft of the conversation's thread; onDraftLoaded runs once the caller holds it. */
	public static WorkingMessage loadDraft(Activity activity, Conversation conv, Runnable onDraftLoaded) {
		WorkingMessage msg = new WorkingMessage(activity);
		// A conversation without a thread can have no draft, so no query runs.
		if (conv.getThreadId() > 0) {
			Cursor c = activity.getContentResolver().query(draftUri(conv.getThreadId()),
					SMS_BODY_PROJECTION, SMS_DRAFT_WHERE, null, null);
			if (c != null) {
				if (c.moveToFirst()) {
					msg.mText = c.getString(0);
				}
				c.close();
			}
		}
		if (onDraftLoaded != null) {
			// Posting to a Handler bound to the calling thread's Looper runs the callback on a
			// later loop turn, after loadDraft has returned the message to the caller.
			new Handler().post(onDraftLoaded);
		}
		return msg;
	}

	private static Uri draftUri(long threadId) {
		return ContentUris.withAppendedId(Sms.Conversations.CONTENT_URI, threadId);
	}

	public void setConversation(Conversation conv) {
		mConversation = conv;
	}

	public Conversation getConversation() {
		return mConversation;
	}

	public void setText(CharSequence s) {
		mText = s;
	}

	public CharSequence getText() {
		return mText;
	}

	public boolean hasText() {
		// Text made only of whitespace counts as empty.
		return mText != null && TextUtils.getTrimmedLength(mText) > 0;
	}

	public void setSubject(CharSequence s, boolean notify) {
		mSubject = s;
	}

	public boolean hasSubject() {
		return mSubject != null && TextUtils.getTrimmedLength(mSubject) > 0;
	}

	/** SMS carry no attachments. */
	public boolean hasAttachment() {
		return false;
	}

	/** Every message goes as SMS. */
	public boolean requiresMms() {
		return false;
	}

	/** Several recipients each get their own SMS, so nothing changes with their number. */
	public void setHasMultipleRecipients(boolean hasMultipleRecipients, boolean notify) {
	}

	public boolean isWorthSaving() {
		// A subject alone makes the message worth saving, but saveDraft stores only the text.
		return hasText() || hasSubject();
	}

	public void setWorkingRecipients(List<String> numbers) {
		mWorkingRecipients = numbers;
	}

	public String getWorkingRecipients() {
		// Null means no recipients were typed; an empty list is different and joins to an empty
		// string.
		return mWorkingRecipients == null ? null : TextUtils.join(";", mWorkingRecipients);
	}

	/** Gives the conversation the recipients typed so far. */
	public void syncWorkingRecipients() {
		if (mWorkingRecipients != null) {
			// setRecipients also drops the conversation's thread id, so a later ensureThreadId
			// finds the thread for the new numbers.
			mConversation.setRecipients(ContactList.getByNumbers(getWorkingRecipients(), false, true));
			// Clearing the list makes a repeated sync do nothing until new recipients are typed.
			mWorkingRecipients = null;
		}
	}

	/** Keeps the text as the draft of the conversation's thread, or drops the draft when empty. */
	public void saveDraft(boolean isStopping) {
		if (mDiscarded) {
			return;
		}
		// Recipients are synced first, so the draft lands in the thread of the numbers shown on
		// screen.
		syncWorkingRecipients();
		// The saving flag stays raised for the whole save and is lowered in finally, even on the
		// early return.
		DraftCache.getInstance().setSavingDraft(true);
		try {
			long threadId = mConversation.ensureThreadId();
			// Without recipients no thread can exist, so nothing is stored.
			if (threadId <= 0) {
				return;
			}
			// Any older draft is removed before the insert, keeping at most one per thread. With
			// empty text, this delete alone drops the draft.
			deleteDraft(threadId);
			if (hasText()) {
				ContentValues values = new ContentValues(3);
				values.put(Sms.THREAD_ID, threadId);
				values.put(Sms.BODY, mText.toString());
				values.put(Sms.TYPE, Sms.MESSAGE_TYPE_DRAFT);
				mActivity.getContentResolver().insert(Sms.Draft.CONTENT_URI, values);
			}
			// The draft cache is updated to match whether a row was just inserted.
			mConversation.setDraftState(hasText());
		} finally {
			DraftCache.getInstance().setSavingDraft(false);
		}
	}

	private void deleteDraft(long threadId) {
		mActivity.getContentResolver().delete(draftUri(threadId), SMS_DRAFT_WHERE, null);
	}

	/**
	 * Sends the text to the valid ones of the ';'-separated recipients shown on screen (the
	 * conversation's when none are given) and drops the thread's draft.
	 */
	public void send(String recipientsInUI) {
		syncWorkingRecipients();
		// A null text is sent as an empty string.
		String text = mText == null ? "" : mText.toString();
		mStatusListener.onPreMessageSent();
		// Recipients shown on screen take priority; otherwise the conversation's serialized
		// numbers are used.
		String recipients = TextUtils.isEmpty(recipientsInUI) ? mConversation.getRecipients().serialize()
				: recipientsInUI;
		// getNumbers(true) removes duplicate numbers and keeps only scrubbed addresses, so
		// "555;555" leaves one target.
		Util.sendSMS(mActivity, TextUtils.join(";",
				ContactList.getByNumbers(recipients, false, true).getNumbers(true)), text);
		// For a new conversation the thread may be created here, so that its draft row can be
		// cleared.
		long threadId = mConversation.ensureThreadId();
		if (threadId > 0) {
			deleteDraft(threadId);
			mConversation.setDraftState(false);
		}
		// Marking the message discarded stops a later saveDraft, such as one on stop, from writing
		// the sent text back as a draft.
		mDiscarded = true;
		mStatusListener.onMessageSent();
	}

	/** Drops the conversation's draft; with resetThreadId an empty thread is let go. */
	public void clearConversation(Conversation conv, boolean resetThreadId) {
		if (conv.getThreadId() > 0) {
			deleteDraft(conv.getThreadId());
		}
		conv.setDraftState(false);
		// Only a thread with no messages loses its id; a thread with history keeps it.
		if (resetThreadId && conv.getMessageCount() == 0) {
			conv.clearThreadId();
		}
	}

	public void discard() {
		if (mDiscarded) {
			return;
		}
		// The flag is set before clearing, so a repeated discard returns at once.
		mDiscarded = true;
		clearConversation(mConversation, true);
	}

	public void unDiscard() {
		mDiscarded = false;
	}

	public boolean isDiscarded() {
		return mDiscarded;
	}

	public void writeStateToBundle(Bundle bundle) {
		if (hasSubject()) {
			bundle.putString("subject", mSubject.toString());
		}
		if (hasText()) {
			bundle.putString("sms_body", mText.toString());
		}
	}

	public void readStateFromBundle(Bundle bundle) {
		if (bundle == null) {
			return;
		}
		setSubject(bundle.getString("subject"), false);
		// A missing key sets the text to null, dropping any text already held.
		mText = bundle.getString("sms_body");
	}
}
