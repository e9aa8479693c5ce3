/*
 * Mutable holder of server and role fields, with no validation. NetRequestTest.bindZone puts its
 * toString into the simulated bind dialog.
 */
package com.meltevia.integrate.bean;

/**
 * 提交的角色数据，code 为数据类型
 */
public class SubmitExtraDataParams {
	/**
	 * Primitive, so an unset code is 0.
	 */
	private int code;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	/**
	 * Stored as given; no date parsing happens here.
	 */
	private String createTime;
	private String rExInfo;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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
		sb.append("code:" + code);
		sb.append(";serverId:" + serverId);
		sb.append(";serverName:" + serverName);
		sb.append(";roleId:" + roleId);
		sb.append(";roleName:" + roleName);
		sb.append(";roleLevel:" + roleLevel);
		sb.append(";createTime:" + createTime);
		sb.append(";rExInfo:" + rExInfo);
		return sb.toString();
	}
}
