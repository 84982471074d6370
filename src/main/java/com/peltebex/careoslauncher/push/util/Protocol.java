package com.peltebex.careoslauncher.push.util;

/**
 * 一次推送请求：地址和要取的字节范围；isBreakPoint 表示服务器是否按范围（断点）回答
 */
public class Protocol {

	private String mUrl;
	private int mStartPos = -1;
	private int mEndPos = -1;
	private boolean mIsBreakPoint;

	public Protocol(String url) {
		mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}

	public int getStartPos() {
		return mStartPos;
	}

	public void setStartPos(int startPos) {
		mStartPos = startPos;
	}

	public int getEndPos() {
		return mEndPos;
	}

	public void setEndPos(int endPos) {
		mEndPos = endPos;
	}

	public boolean getIsBreakPoint() {
		return mIsBreakPoint;
	}

	public void setIsBreakPoint(boolean isBreakPoint) {
		mIsBreakPoint = isBreakPoint;
	}
}
