/*
 * Copies every top-level key of a JSON string into config as a string, so nested objects and
 * arrays become their JSON text. On malformed JSON it prints the stack trace and returns config
 * unchanged.
 */
package com.meltevia.integrate.util;

import com.meltevia.integrate.bean.SDKConfigData;

import java.util.Iterator;

import org.json.JSONObject;

public final class ConfigJsonParser {

	public static SDKConfigData fillConfig(SDKConfigData config,String strJson) {
		try {
			JSONObject object = new JSONObject(strJson);
			Iterator<String> keyIter = object.keys();
			while (keyIter.hasNext()) {
				String key = keyIter.next();
				Object value = object.get(key);
				config.put(key, value.toString());
			}
			return config;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return config;
	}

}
