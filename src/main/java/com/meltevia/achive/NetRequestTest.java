/*
 * Turns each simulated request into dialog text. Every method joins a fixed label with its
 * arguments and passes a title, that text and a fixed int code to SimulateSDK.showOnContext.
 */
package com.meltevia.achive;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;

/**
 * 模拟渠道的请求：不联网，每个请求的内容显示在模拟对话框中，确定即视为成功
 */
final class NetRequestTest {

	static void initSdk() {
		SimulateSDK.showOnContext("初始化", "模拟测试发送init请求", 0);
	}

	static void login(String account, String pwd) {
		SimulateSDK.showOnContext("登录", "模拟测试发送登录请求\n账号：" + account + "\n密码摘要：" + pwd, 1);
	}

	static void chargeCard(String cardNo, String cardPwd, String cardType, PayParams params) {
		SimulateSDK.showOnContext("支付", "模拟测试发送支付请求\n" + params.toString(), 3);
	}

	static void bindZone(SubmitExtraDataParams params) {
		SimulateSDK.showOnContext("绑定区服", "模拟测试发送绑定区服请求\n" + params.toString(), 7);
	}
}
