/*
 * Offers decrypt only, and reports every failure as a thrown Exception, from bad Base64 to a wrong
 * key length or bad padding.
 */
package com.meltevia.integrate.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 平台服务器协议的加密：AES/ECB/PKCS5Padding，密钥为 encryptKey 的 UTF-8 字节（16、24 或 32 字节），
 * 密文以 Base64 传输
 */
public final class CryptoUtil {

	public static String decrypt(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("utf-8"), "AES"));
		// Base64 decoding comes first, since the cipher works on raw bytes.
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "utf-8");
	}
}
