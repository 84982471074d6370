package com.peltebex.careoslauncher;

import java.io.File;

public class JavaNameOperating {

	/** 去掉路径和扩展名后的文件名 */
	public static String getFileNameNoEx(String filename) {
		String name = new File(filename).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}
}
