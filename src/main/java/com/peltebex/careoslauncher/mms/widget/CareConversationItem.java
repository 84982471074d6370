package com.peltebex.careoslauncher.mms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltebex.careoslauncher.mms.data.Conversation;
import com.peltebex.careoslauncher.mms.util.Util;
import com.zallavo.downloadprovider.R;

/**
 * One row of the conversation list: the contact names or numbers, the last message, its date, and
 * the unread and draft marks; on the delete screen also the check box.
 */
public class CareConversationItem extends LinearLayout {
	private TextView mReceiver;
	private TextView mSnippet;
	private TextView mDate;
	private View mDraft;
	private CheckBox mCheck;
	private boolean mCheckVisible;

	public CareConversationItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mReceiver = (TextView) findViewById(R.id.care_sms_receiver);
		mSnippet = (TextView) findViewById(R.id.care_sms_snippet);
		mDate = (TextView) findViewById(R.id.care_sms_date);
		mDraft = findViewById(R.id.care_draft);
		mCheck = (CheckBox) findViewById(R.id.care_delte_check);
	}

	public void setCheckVisible(boolean visible) {
		mCheckVisible = visible;
	}

	public void bind(Context context, Conversation conv) {
		boolean unread = conv.hasUnreadMessages();
		mReceiver.setText(conv.getRecipients().formatNames(", "));
		mReceiver.setTextColor(getResources().getColor(unread ? R.color.list_item_unread_color : R.color.list_item_color));
		mSnippet.setText(conv.getSnippet());
		mSnippet.setTextColor(getResources().getColor(unread ? R.color.list_item_sub_unread_color : R.color.list_item_sub_color));
		mDate.setText(Util.formatTimeStampString(context, conv.getDate(), false));
		mDraft.setVisibility(conv.hasDraft() ? View.VISIBLE : View.GONE);
		mCheck.setVisibility(mCheckVisible ? View.VISIBLE : View.GONE);
		mCheck.setChecked(conv.isChecked());
	}

	/** While the list scrolls: an empty row. */
	public void bindDefault() {
		mReceiver.setText("");
		mSnippet.setText("");
		mDate.setText("");
		mDraft.setVisibility(View.GONE);
	}

	public void unbind() {
		mCheck.setChecked(false);
	}
}
