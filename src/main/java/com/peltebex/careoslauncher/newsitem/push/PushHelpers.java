package com.peltebex.careoslauncher.newsitem.push;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 推送下载的公用对象
 */
public class PushHelpers {

	/** 重试等待时间里加上的随机量 */
	public static Random sRandom = new SecureRandom();
}
