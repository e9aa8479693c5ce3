/*
 * sign chains digest and encode: UTF-8 bytes, then MD5, then two hex characters per byte, so any
 * input gives 32 characters.
 */
package com.meltevia.integrate.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名工具：MD5 摘要，以小写十六进制输出
 */
public final class SignUtil {

	public static String sign(String md5Str) {
		return encode(digest(md5Str));
	}

	public static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("MD5").digest(text.getBytes("utf-8"));
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encode(byte[] digest) {
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// b & 0xff turns a signed byte such as -1 into 255, and %02x pads, so 0x0a prints as
			// 0a.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
