package com.peltebex.careoslauncher.phoneutils;

/**
 * Intent names match only as exact strings, so senders and receivers must share these values.
 */
public class Globals {    
    
    /**
     * 发送 SMS 消息的 Intent action
     */
	public static final String ACTION_SEND_SMS = "com.magcomm.kook.intent.action.SEND_SMS";

    /**
     * Intent 中携带 SMS 数据的 extra 键
     */
	public static final String EXTRA_SMS_DATA = "com.magcomm.kook.intent.extra.SMS_DATA";
	
	/**
     * IMICHAT 服务的 action
     */
	public static final String IMICHAT_SERVICE = "com.magcomm.kook.service.IMICHAT";
}
