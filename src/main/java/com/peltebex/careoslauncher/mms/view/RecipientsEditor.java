/*
 * Parses the text of a multi-entry field into numbers and builds it back from contacts. getNumbers
 * splits on commas or semicolons and takes the bracketed part of a "Name <number>" entry. The
 * count, validity checks and contact lookup all start from that list, and populate appends entries
 * in the same forms.
 */
package com.peltebex.careoslauncher.mms.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.MultiAutoCompleteTextView;

import com.peltebex.careoslauncher.mms.data.CareContact;
import com.peltebex.careoslauncher.mms.data.ContactList;
import com.peltebex.careoslauncher.mms.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipients field: comma-separated numbers or "Name <number>" entries, with contacts
 * suggested as one types.
 */
public class RecipientsEditor extends MultiAutoCompleteTextView {
	public RecipientsEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The comma tokenizer ends each picked suggestion with ", ", so the next entry starts
		// cleanly.
		setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
		// Suggestions start from the first typed character.
		setThreshold(1);
	}

	/** The number of each entry: the part in angle brackets, or the entry itself. */
	public List<String> getNumbers() {
		List<String> numbers = new ArrayList<String>();
		// For example, "Ann <555>, 123; " gives 555 and 123.
		for (String entry : getText().toString().split("[,;]")) {
			entry = entry.trim();
			// The last '<' is used, so a name that itself contains '<' still yields the final
			// bracketed number.
			int open = entry.lastIndexOf('<');
			if (open >= 0 && entry.endsWith(">")) {
				entry = entry.substring(open + 1, entry.length() - 1).trim();
			}
			if (entry.length() > 0) {
				numbers.add(entry);
			}
		}
		return numbers;
	}

	public int getRecipientCount() {
		return getNumbers().size();
	}

	public ContactList constructContactsFromInput(boolean blocking) {
		// Numbers are joined with ';' for the lookup.
		return ContactList.getByNumbers(TextUtils.join(";", getNumbers()), blocking, true);
	}

	/** Adds the contacts after the entries already typed. */
	public void populate(ContactList list) {
		// Trailing separators and spaces are stripped first, so no empty entry appears between the
		// old and the new text.
		StringBuilder sb = new StringBuilder(getText().toString().replaceAll("[,;\\s]+$", ""));
		for (CareContact c : list) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			// A contact whose name equals its number is written as the bare number.
			sb.append(TextUtils.equals(c.getName(), c.getNumber()) ? c.getNumber()
					: c.getName() + " <" + c.getNumber() + ">");
		}
		if (sb.length() > 0) {
			// The trailing ", " lets the next typed entry start a new one.
			sb.append(", ");
		}
		setText(sb);
		setSelection(length());
	}

	public boolean hasValidRecipient(boolean isMms) {
		for (String number : getNumbers()) {
			// One well-formed number is enough. The invalid ones are reported separately by
			// formatInvalidNumbers.
			if (Util.isWellFormedSmsAddress(number)) {
				return true;
			}
		}
		return false;
	}

	public boolean hasInvalidRecipient(boolean isMms) {
		// True when at least one entry fails isWellFormedSmsAddress.
		return formatInvalidNumbers(isMms).length() > 0;
	}

	public String formatInvalidNumbers(boolean isMms) {
		StringBuilder sb = new StringBuilder();
		for (String number : getNumbers()) {
			if (!Util.isWellFormedSmsAddress(number)) {
				if (sb.length() != 0) {
					sb.append(", ");
				}
				sb.append(number);
			}
		}
		return sb.toString();
	}

	/** r runs when a suggested contact is picked. */
	public void setOnSelectChipRunnable(final Runnable r) {
		setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				r.run();
			}
		});
	}
}
