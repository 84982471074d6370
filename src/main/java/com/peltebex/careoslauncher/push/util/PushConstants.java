package com.peltebex.careoslauncher.push.util;

/**
 * 推送用到的常量
 */
public class PushConstants {

	/** 应用启动时就启动推送服务 */
	public static final boolean QUICK_PUSH = true;

	/** 推送服务器 */
	public static final String PUSH_SERVER = "http://push.example/";

	/** 推送状态保存的 SharedPreferences 名 */
	public static final String PREFERENCES = "push_preferences";
}
