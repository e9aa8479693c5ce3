/*
 * Mutable holder filled through setters and read back through getters, with no checks on any
 * value. Its toString is how an order becomes readable text, for example in the simulated pay
 * dialog that NetRequestTest.chargeCard shows.
 */
package com.meltevia.integrate.bean;

/**
 * 支付参数：订单信息与角色信息
 */
public class PayParams {
	private String orderId;
	private String productId;
	private String productName;
	/**
	 * Kept as text; nothing here parses it or checks that it is a number.
	 */
	private String money;
	/**
	 * Primitive, so an unset count reads 0 rather than null.
	 */
	private int count;
	private String coinType;
	/**
	 * oExInfo sits among the order fields and rExInfo among the role fields; both are free text,
	 * stored as given.
	 */
	private String oExInfo;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String rExInfo;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getCoinType() {
		return coinType;
	}

	public void setCoinType(String coinType) {
		this.coinType = coinType;
	}

	public String getoExInfo() {
		return oExInfo;
	}

	public void setoExInfo(String oExInfo) {
		this.oExInfo = oExInfo;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getrExInfo() {
		return rExInfo;
	}

	public void setrExInfo(String rExInfo) {
		this.rExInfo = rExInfo;
	}

	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("orderId:" + orderId);
		sb.append(";productId:" + productId);
		sb.append(";productName:" + productName);
		sb.append(";money:" + money);
		sb.append(";count:" + count);
		sb.append(";coinType:" + coinType);
		sb.append(";oExInfo:" + oExInfo);
		sb.append(";serverId:" + serverId);
		sb.append(";serverName:" + serverName);
		sb.append(";roleId:" + roleId);
		sb.append(";roleName:" + roleName);
		sb.append(";roleLevel:" + roleLevel);
		sb.append(";rExInfo:" + rExInfo);
		return sb.toString();
	}
}
