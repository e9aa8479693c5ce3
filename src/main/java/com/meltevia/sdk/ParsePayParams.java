/*
 * Turns the JSON strings given to the pay and role-upload calls into PayParams or
 * SubmitExtraDataParams beans, then logs their fields. Each public parse makes a fresh instance
 * and bean, fills the bean through a private doParse overload, and passes the result to the
 * matching logParams overload. A missing key becomes a placeholder string such as "roleId is
 * null", or -1 for count, rather than staying unset. A malformed message is caught inside doParse,
 * so callers still get a bean back.
 */
package com.meltevia.sdk;

import com.meltevia.integrate.bean.PayParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.meltevia.integrate.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePayParams {
	/**
	 * Key names read from the order JSON (orderId through oExInfo) and from the user JSON
	 * (serverId through rExInfo); createTime is read only by the role-upload parse.
	 */
	private static String ORDERID = "orderId";
	private static String PRODUCTID = "productId";
	private static String PRODUCTNAME = "productName";
	private static String MONEY = "money";
	private static String COUNT = "count";
	private static String COINTYPE = "coinType";
	private static String OEXINFO = "oExInfo";
	private static String SERVERID = "serverId";
	private static String SERVERNAME = "serverName";
	private static String ROLEID = "roleId";
	private static String ROLENAME = "roleName";
	private static String ROLELEVEL = "roleLevel";
	private static String CREATETIME = "createTime";
	private static String REXINFO = "rExInfo";

	/**
	 * Role-upload path: only userMsg is parsed, and code is copied onto the bean unchanged.
	 */
	public static SubmitExtraDataParams parse(int code,String userMsg) {
		ParsePayParams parseNdk = new ParsePayParams();
		SubmitExtraDataParams parseParams = new SubmitExtraDataParams();
		parseParams = parseNdk.doParse(parseParams,code,userMsg);
		parseNdk.logParams(parseParams);
		return parseParams;
	}

	/**
	 * Pay path: orderMsg supplies the order fields and userMsg supplies the server and role
	 * fields.
	 */
	public static PayParams parse(String orderMsg, String userMsg) {
		ParsePayParams parseNdk = new ParsePayParams();
		PayParams parseParams = new PayParams();
		parseParams = parseNdk.doParse(parseParams, orderMsg, userMsg);
		parseNdk.logParams(parseParams);
		return parseParams;
	}
	
	private SubmitExtraDataParams doParse(SubmitExtraDataParams param, int code,String userMsg){
		try {
            // Each local starts as a placeholder that names its key, so an absent key shows up in
            // the bean and the log as, for example, "serverName is null".
            String ServerId = "serverId is null", ServerName = "serverName is null", RoleId = "roleId is null", RoleName = "roleName is null", RoleLevel = "roleLevel is null", CreateTime = "createTime is null", ExInfo = "rExInfo is null";
            // Throws JSONException if userMsg is not a JSON object, which skips every setter
            // below.
            JSONObject jsonObjectUser = new JSONObject(userMsg);
            if (jsonObjectUser.has(SERVERID))
            	ServerId = jsonObjectUser.getString(SERVERID);
            if (jsonObjectUser.has(SERVERNAME))
            	ServerName = jsonObjectUser.getString(SERVERNAME);
            if (jsonObjectUser.has(ROLEID))
            	RoleId = jsonObjectUser.getString(ROLEID);
            if (jsonObjectUser.has(ROLENAME))
            	RoleName = jsonObjectUser.getString(ROLENAME);
            if (jsonObjectUser.has(ROLELEVEL))
            	RoleLevel = jsonObjectUser.getString(ROLELEVEL);
            if (jsonObjectUser.has(CREATETIME))
            	CreateTime = jsonObjectUser.getString(CREATETIME);
            if (jsonObjectUser.has(REXINFO))
            	ExInfo = jsonObjectUser.getString(REXINFO);

			// Setters run only after every read has succeeded, so any JSONException leaves the
			// bean with none of these fields set here. Example: userMsg {"roleId":"42"} gives
			// roleId "42", and every other string field keeps its placeholder.
			param.setCode(code);
			param.setrExInfo(ExInfo);
			param.setRoleId(RoleId);
			param.setRoleLevel(RoleLevel);
			param.setRoleName(RoleName);
			param.setCreateTime(CreateTime);
			param.setServerId(ServerId);
			param.setServerName(ServerName);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.e("解析支付参数错误");
		}
		return param;
	}

	private PayParams doParse(PayParams param, String orderMsg,
			String userMsg) {
		try {
			String OrderId = "orderId is null", ProductId = "productId is null", ProductName = "productName is null", Money = "money is null", CoinType = "coinType is null", OExInfo = "oExInfo is null", ServerId = "serverId is null", ServerName = "serverName is null", RoleId = "roleId is null", RoleName = "roleName is null", RoleLevel = "roleLevel is null", ExInfo = "rExInfo is null";
			// -1 marks a missing count, since an int cannot hold a placeholder string.
			int Count = -1;
            // The order JSON is parsed first, so if it is malformed the user JSON is never read.
            JSONObject jsonObjectOrder = new JSONObject(orderMsg);
			if (jsonObjectOrder.has(ORDERID))
				OrderId = jsonObjectOrder.getString(ORDERID);
			if (jsonObjectOrder.has(PRODUCTID))
				ProductId = jsonObjectOrder.getString(PRODUCTID);
			if (jsonObjectOrder.has(PRODUCTNAME))
				ProductName = jsonObjectOrder.getString(PRODUCTNAME);
			if (jsonObjectOrder.has(MONEY))
				Money = jsonObjectOrder.getString(MONEY);
			if (jsonObjectOrder.has(COUNT))
				Count = jsonObjectOrder.getInt(COUNT);
			if (jsonObjectOrder.has(COINTYPE))
				CoinType = jsonObjectOrder.getString(COINTYPE);
			if (jsonObjectOrder.has(OEXINFO))
				OExInfo = jsonObjectOrder.getString(OEXINFO);
			
			// Parsed only after all order keys have been read; createTime is not read on this
			// path.
			JSONObject jsonObjectUser = new JSONObject(userMsg);
			if (jsonObjectUser.has(SERVERID))
				ServerId = jsonObjectUser.getString(SERVERID);
			if (jsonObjectUser.has(SERVERNAME))
				ServerName = jsonObjectUser.getString(SERVERNAME);
			if (jsonObjectUser.has(ROLEID))
				RoleId = jsonObjectUser.getString(ROLEID);
			if (jsonObjectUser.has(ROLENAME))
				RoleName = jsonObjectUser.getString(ROLENAME);
			if (jsonObjectUser.has(ROLELEVEL))
				RoleLevel = jsonObjectUser.getString(ROLELEVEL);
            if (jsonObjectUser.has(REXINFO))
            	ExInfo = jsonObjectUser.getString(REXINFO);

			// As on the role-upload path, nothing is set unless both strings parsed and every read
			// succeeded.
			param.setOrderId(OrderId);
			param.setProductId(ProductId);
			param.setProductName(ProductName);
			param.setMoney(Money);
			param.setCount(Count);
			param.setCoinType(CoinType);
			param.setoExInfo(OExInfo);
			param.setServerId(ServerId);
			param.setServerName(ServerName);
			param.setRoleId(RoleId);
			param.setRoleName(RoleName);
			param.setRoleLevel(RoleLevel);
			param.setrExInfo(ExInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.e("解析支付参数错误");
		}
		return param;
	}

	/**
	 * Logs every field except code as one multi-line message, placeholders included.
	 */
	private void logParams(SubmitExtraDataParams param){
		LogUtil.e(
				"getServerId == "+ param.getServerId() +
				"\ngetServerName == "+ param.getServerName() +
				"\ngetRoleId == "+ param.getRoleId() +
				"\ngetRoleName == "+ param.getRoleName() +
				"\ngetRoleLevel == "+ param.getRoleLevel() +
				"\ngetCreateTime =="+ param.getCreateTime() +
				"\ngetrExInfo == "+ param.getrExInfo() +
				"\n");
	}
	
	/**
	 * Logs all thirteen pay fields as one multi-line message, so the placeholders show which keys
	 * were absent.
	 */
	private void logParams(PayParams param) {
		LogUtil.e(
				"getOrderId == " + param.getOrderId() +
				"\ngetProductId == " + param.getProductId() +
				"\ngetProductName == " + param.getProductName() +
				"\ngetMoney == " + param.getMoney() +
				"\ngetCount == " + param.getCount() +
				"\ngetCoinType == " + param.getCoinType() +
				"\ngetoExInfo == " + param.getoExInfo() +
				"\ngetServerId == " + param.getServerId() +
				"\ngetServerName == " + param.getServerName() +
				"\ngetRoleId == " + param.getRoleId() +
				"\ngetRoleName == " + param.getRoleName() +
				"\ngetRoleLevel == " + param.getRoleLevel() +
				"\ngetrExInfo == " + param.getrExInfo() +
				"\n");
	}
}
