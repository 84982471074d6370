package com.peltebex.careoslauncher.push.impl;

import com.peltebex.careoslauncher.push.util.Protocol;
import com.peltebex.careoslauncher.push.util.PushConstants;

/**
 * 推送服务器的请求：激活、设置、列表、详情，以及按 id 或地址取图片和 APK
 */
public class ProtocolFactory {

	public Protocol activateProtocol() {
		return new Protocol(PushConstants.PUSH_SERVER + "activate");
	}

	public Protocol pushSettingsProtocol() {
		return new Protocol(PushConstants.PUSH_SERVER + "settings");
	}

	public Protocol pushListProtocol() {
		return new Protocol(PushConstants.PUSH_SERVER + "list");
	}

	public Protocol pushDetailProtocol(int id) {
		return new Protocol(PushConstants.PUSH_SERVER + "detail?id=" + id);
	}

	public Protocol downloadPushImageProtocol(int id) {
		return new Protocol(PushConstants.PUSH_SERVER + "image?id=" + id);
	}

	public Protocol downloadPushImageProtocol(String url) {
		return new Protocol(url);
	}

	public Protocol downloadPushApkProtocol(int id) {
		return new Protocol(PushConstants.PUSH_SERVER + "apk?id=" + id);
	}

	public Protocol downloadPushApkProtocol(String url) {
		return new Protocol(url);
	}
}
