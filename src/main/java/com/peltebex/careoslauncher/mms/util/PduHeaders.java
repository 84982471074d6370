/*
 * Stores MMS header values in one map keyed by field number. Each field holds an Integer octet, a
 * Long, a single EncodedStringValue or a list of them, and getters cast to the kind their setter
 * stored. Only the priority field is range-checked.
 */
package com.peltebex.careoslauncher.mms.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * MMS header values by header key (133 date, 143 priority, 150 subject, 151 to).
 */
public class PduHeaders {
	private static final int PRIORITY = 143;

	private final HashMap<Integer, Object> mHeaderMap = new HashMap<Integer, Object>();

	public int getOctet(int field) {
		Integer value = (Integer) mHeaderMap.get(field);
		// An absent octet reads as 0.
		return value == null ? 0 : value;
	}

	/** The priority must be low (128), normal (129) or high (130). */
	public void setOctet(int value, int field) throws InvalidHeaderValueException {
		// Only the priority field is checked. Other octet fields take any value.
		if (field == PRIORITY && (value < 128 || value > 130)) {
			throw new InvalidHeaderValueException("Invalid Octet value!");
		}
		mHeaderMap.put(field, value);
	}

	public long getLongInteger(int field) {
		Long value = (Long) mHeaderMap.get(field);
		// An absent long reads as -1, which keeps it distinct from a stored 0.
		return value == null ? -1 : value;
	}

	public void setLongInteger(long value, int field) {
		mHeaderMap.put(field, value);
	}

	public EncodedStringValue getEncodedStringValue(int field) {
		return (EncodedStringValue) mHeaderMap.get(field);
	}

	public void setEncodedStringValue(EncodedStringValue value, int field) {
		mHeaderMap.put(field, value);
	}

	@SuppressWarnings("unchecked")
	public EncodedStringValue[] getEncodedStringValues(int field) {
		ArrayList<EncodedStringValue> list = (ArrayList<EncodedStringValue>) mHeaderMap.get(field);
		// Returns null when nothing was appended. Otherwise it returns a fresh array in append
		// order.
		return list == null ? null : list.toArray(new EncodedStringValue[list.size()]);
	}

	@SuppressWarnings("unchecked")
	public void appendEncodedStringValue(EncodedStringValue value, int field) {
		ArrayList<EncodedStringValue> list = (ArrayList<EncodedStringValue>) mHeaderMap.get(field);
		if (list == null) {
			list = new ArrayList<EncodedStringValue>();
			// The first append for a field creates its list. Later appends add to it, so two "to"
			// values come back as an array of 2 in order.
			mHeaderMap.put(field, list);
		}
		list.add(value);
	}
}
