/*
 * A list of cached CareContact entries built from ';'-separated numbers or from picker ids. It can
 * be turned back into unique numbers, a joined string of names, or a ';'-joined string. serialize
 * produces the same form that getByNumbers reads.
 */
package com.peltebex.careoslauncher.mms.data;

import android.text.TextUtils;

import com.peltebex.careoslauncher.mms.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The recipients of a conversation or message.
 */
public class ContactList extends ArrayList<CareContact> {
	private static final long serialVersionUID = 1L;

	/** Numbers separated by ';'. */
	public static ContactList getByNumbers(String semiSepNumbers, boolean canBlock, boolean replaceNumber) {
		ContactList list = new ContactList();
		if (semiSepNumbers != null) {
			for (String number : semiSepNumbers.split(";")) {
				// Empty pieces from doubled or trailing ';' are skipped, so "1;;2;" gives two
				// contacts.
				if (!TextUtils.isEmpty(number)) {
					list.add(CareContact.get(number, canBlock));
				}
			}
		}
		return list;
	}

	public static ContactList getByPhoneNumber(String number, boolean canBlock) {
		return getByNumbers(number, canBlock, true);
	}

	/** Contact ids separated by ',', as the contact picker returns them. */
	public static ContactList getByContactIds(String ids, boolean canBlock) {
		ContactList list = new ContactList();
		// Each entry the id cache resolves adds one contact, in the order the entries are
		// returned.
		for (ContactIdCache.Entry entry : ContactIdCache.getAddresses(ids)) {
			list.add(CareContact.get(entry.number, canBlock));
		}
		return list;
	}

	public String[] getNumbers() {
		return getNumbers(false);
	}

	/** Each number once; with scrubForMmsAddress, numbers parsed as addresses and invalid ones left out. */
	public String[] getNumbers(boolean scrubForMmsAddress) {
		List<String> numbers = new ArrayList<String>();
		for (CareContact c : this) {
			String number = scrubForMmsAddress ? Util.parseMmsAddress(c.getNumber()) : c.getNumber();
			// A linear contains check keeps duplicates out and preserves first-seen order; for
			// example, numbers 1;2;1 give [1, 2].
			if (!TextUtils.isEmpty(number) && !numbers.contains(number)) {
				numbers.add(number);
			}
		}
		return numbers.toArray(new String[numbers.size()]);
	}

	public String formatNames(String separator) {
		String[] names = new String[size()];
		for (int i = 0; i < size(); i++) {
			names[i] = get(i).getName();
		}
		return TextUtils.join(separator, names);
	}

	/** The numbers joined by ';'. */
	public String serialize() {
		// Because getNumbers drops duplicates, two entries with the same number serialize as one.
		return TextUtils.join(";", getNumbers());
	}
}
