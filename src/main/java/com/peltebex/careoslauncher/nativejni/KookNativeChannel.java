/*
 * Declares native lookups for channel values, which need a matching JNI implementation at runtime,
 * and GetChannel, which ignores its context and returns a fixed string. isExist ignores its
 * argument and is true when the native net channel value is non-null.
 */
package com.peltebex.careoslauncher.nativejni;

import android.content.Context;

/**
 * 
 * 插入各个渠道商生成的渠道值
 * 
 * 
 */
public class KookNativeChannel extends KookNative {
	public static native String MagcommChannelNet();

	public static native String KLTChannel();

	public static native String MagcommChannel();
	
	public static native String[] Replace(String split,String text);

	public boolean isExist(String f) {
		return MagcommChannelNet() != null;
	}

	public static String GetChannel(Context context) {
		return "7871bcc507ae2ce314f242aa45ffa931";
	}
}
