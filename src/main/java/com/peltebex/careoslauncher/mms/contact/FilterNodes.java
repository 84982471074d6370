/*
 * Builds a tree of characters in which each node keeps its text, a link to its parent and an
 * ordered list of children. addChildren is the only place the parent link is set.
 */
package com.peltebex.careoslauncher.mms.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * One character of the contact-name tree of the surname pop-up: a root holds the first letter of
 * the sort key, each level below the next character of the names.
 */
public class FilterNodes {
	private String mData;
	private FilterNodes mParent;
	private final List<FilterNodes> mChildren = new ArrayList<FilterNodes>();

	public String getData() {
		return mData;
	}

	public void setData(String data) {
		mData = data;
	}

	public FilterNodes getParent() {
		return mParent;
	}

	public List<FilterNodes> getChildren() {
		return mChildren;
	}

	public void addChildren(FilterNodes child) {
		// Setting the parent here lets the adapters climb back up one level from any shown child.
		child.mParent = this;
		mChildren.add(child);
	}
}
