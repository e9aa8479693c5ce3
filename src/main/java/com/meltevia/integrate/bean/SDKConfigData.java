/*
 * Wraps a Properties table of channel configuration values, with lookups that return null for
 * absent keys and a toString that lists one key:value per line.
 */
package com.meltevia.integrate.bean;

import java.util.Properties;

/**
 * SDK配置文件参数数据
 */
public class SDKConfigData {
	private Properties configs;
	
	public SDKConfigData() {
		configs=new Properties();
	}
	
	public SDKConfigData(Properties pro) {
		this();
		if(pro!=null){
			// Each key is read back with getProperty and stored again as a String pair in a fresh
			// table.
			for(Object keys : pro.keySet()){
				put(keys.toString(), pro.getProperty(keys.toString()));
			}
		}
	}
	
	public void put(String key, String value){
		configs.put(key, value);
	}
	
	public boolean contains(String key){
		return configs.containsKey(key);
	}
	
	/**
	 * Returns null for a missing key, so callers that parse numbers must handle that case.
	 */
	public String getValue(String key){
		if(configs.containsKey(key)){
			return configs.getProperty(key);
		}
		
		return null;
		
	}
	
	@Override
	public final String toString() {
		StringBuilder builder=new StringBuilder("渠道配置数据为：\n");
		
		if(configs!=null){
			for(Object keys : configs.keySet()){
				builder.append(keys.toString()).append(":")
				.append(configs.getProperty(keys.toString())).append("\n");
			}
		}
		
		return builder.toString();
	}
}
