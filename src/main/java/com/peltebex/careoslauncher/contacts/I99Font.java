/*
 * Holds one title font size, in sp, for contact screens.
 */
package com.peltebex.careoslauncher.contacts;

/**
 * 联系人界面的字号(sp)
 */
public class I99Font {
	public static final float TITLE = 24;
}
