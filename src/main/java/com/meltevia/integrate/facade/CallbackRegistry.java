/*
 * Holds the game's callback for each SDK operation: init, login, account switch, data submit,
 * exit, pay, share, praise and invite. Each slot stores one object at a time through a plain
 * setter, and the getter returns whatever was set last. Nothing here invokes the callbacks or
 * checks them; code elsewhere reads them back through the getters. There is no locking, so a slot
 * written on one thread has no ordering guarantee for a reader on another.
 */
package com.meltevia.integrate.facade;

import com.meltevia.integrate.callback.GameExitCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.meltevia.integrate.callback.GameInviteCallBack;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.meltevia.integrate.callback.GamePariseCallBack;
import com.meltevia.integrate.callback.GamePayCallBack;
import com.meltevia.integrate.callback.GameShareCallBack;
import com.meltevia.integrate.callback.GameSubmitDataCallBack;
import com.meltevia.integrate.callback.SDKSwitchCallBack;

/**
 * 回调注册类
 */
public final class CallbackRegistry {
	// 初始化回调接口
	private GameInitCallBack initCallBack;
	// 登录回调接口
	private GameLoginCallBack loginCallBack;
	// 切换账号回调接口
	private SDKSwitchCallBack switchCallBack;
	// 提交游戏的用户信息回调接口
	private GameSubmitDataCallBack submitDataCallBack;
	// 退出游戏回调接口
	private GameExitCallBack exitCallBack;
	// 支付接口
	private GamePayCallBack payCallBack;
	// 分享接口
	private GameShareCallBack shareCallBack;
	// 赞接口
	private GamePariseCallBack pariseCallBack;
	// 邀请接口
	private GameInviteCallBack inviteCallBack;

	/**
	 * Returns null until setInitCallBack has been called, as does every getter here before its own
	 * setter runs.
	 */
	public final GameInitCallBack getInitCallBack() {
		return initCallBack;
	}

	/**
	 * A later call replaces the earlier callback; passing null clears the slot.
	 */
	public final void setInitCallBack(GameInitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}

	public final GameInviteCallBack getInviteCallBack() {
		return inviteCallBack;
	}

	public final void setInviteCallBack(GameInviteCallBack inviteCallBack) {
		this.inviteCallBack = inviteCallBack;
	}

	public final GameLoginCallBack getLoginCallBack() {
		return loginCallBack;
	}

	public final void setLoginCallBack(GameLoginCallBack loginCallBack) {
		this.loginCallBack = loginCallBack;
	}

	public final GamePariseCallBack getPariseCallBack() {
		return pariseCallBack;
	}

	public final void setPariseCallBack(GamePariseCallBack pariseCallBack) {
		this.pariseCallBack = pariseCallBack;
	}

	public final GamePayCallBack getPayCallBack() {
		return payCallBack;
	}

	/**
	 * Only one pay callback is kept, so registering a second listener replaces the first.
	 */
	public final void setPayCallBack(GamePayCallBack payCallBack) {
		this.payCallBack = payCallBack;
	}

	public final GameShareCallBack getShareCallBack() {
		return shareCallBack;
	}

	public final void setShareCallBack(GameShareCallBack shareCallBack) {
		this.shareCallBack = shareCallBack;
	}

	public final GameSubmitDataCallBack getSubmitDataCallBack() {
		return submitDataCallBack;
	}

	/**
	 * Stores the listener for user-data submission, which pairs with UserFacade.submitExtraData.
	 */
	public final void setSubmitDataCallBack(
			GameSubmitDataCallBack submitDataCallBack) {
		this.submitDataCallBack = submitDataCallBack;
	}

	public final GameExitCallBack getExitCallBack() {
		return exitCallBack;
	}

	public final void setExitCallBack(GameExitCallBack exitCallBack) {
		this.exitCallBack = exitCallBack;
	}

	public final SDKSwitchCallBack getSwitchCallBack() {
		return switchCallBack;
	}

	/**
	 * Unlike the other slots, this one takes an SDKSwitchCallBack rather than a Game-prefixed
	 * type.
	 */
	public final void setSwitchCallBack(SDKSwitchCallBack switchCallBack) {
		this.switchCallBack = switchCallBack;
	}
}
