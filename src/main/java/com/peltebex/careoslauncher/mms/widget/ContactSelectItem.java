package com.peltebex.careoslauncher.mms.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltebex.careoslauncher.mms.data.MulteContacts;
import com.zallavo.downloadprovider.R;

/**
 * One row of the multiple contact picker: check box, name and number.
 */
public class ContactSelectItem extends LinearLayout {
	private CheckBox mCheck;
	private TextView mName;
	private TextView mNumber;

	public ContactSelectItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mCheck = (CheckBox) findViewById(R.id.care_selected_checkbox);
		mName = (TextView) findViewById(R.id.care_selected_name);
		mNumber = (TextView) findViewById(R.id.care_selected_number);
	}

	public void bind(Context context, MulteContacts contact, String upperCaseQuery) {
		mName.setText(contact.getName());
		mNumber.setText(contact.getNumber());
		mCheck.setChecked(contact.isChecked());
	}

	/** While the list scrolls: an empty row. */
	public void bindDefault() {
		mName.setText("");
		mNumber.setText("");
		mCheck.setChecked(false);
	}

	public void unbind() {
		mCheck.setChecked(false);
	}
}
