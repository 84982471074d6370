/*
 * Two callbacks that each receive a FilterNodes node: one shows a grid, the other updates a
 * filter.
 */
package com.peltebex.careoslauncher.mms.contact;

public interface SurnamesCallBack {

	public void showSurGrid(FilterNodes thisNode, boolean add);
	
	public void updateFilter(FilterNodes thisNode);
}
