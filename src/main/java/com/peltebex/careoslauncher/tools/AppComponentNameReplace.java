package com.peltebex.careoslauncher.tools;

import android.content.Context;

/**
 * 应用组件名替换工具；设置界面只创建它。
 */
public class AppComponentNameReplace {

	Context mContext;

	public AppComponentNameReplace(Context context) {
		mContext = context;
	}
}
