/*
 * Reverses a character-triplet text encoding: decode reads the input bytes three at a time,
 * rebuilds one byte from each group, and returns the bytes as a string. It returns an empty string
 * when UnsupportedEncodingException is raised.
 */
package com.meltevia.integrate.util;

import java.io.UnsupportedEncodingException;

public final class TextDecoder {

	// Every three input characters encode one output byte.
	public static String decode(String newStr) {
		String oldStr = "";
		try {
			byte[] plainText = newStr.getBytes("");
			// Integer division drops any trailing one or two bytes, so an input of 7 bytes yields
			// 2 output bytes.
			byte[] oldText = new byte[plainText.length / 3];

			int temp = 0;
			byte c1, c2, c3, b1;
			for (int i = 0; i < oldText.length; i++) {
				c1 = plainText[temp];
				c2 = plainText[temp + 1];
				c3 = plainText[temp + 2];
				temp += 3;

				// The third byte gives an offset that is subtracted from the other two. The first
				// byte gives the low nibble, and the second byte, less one, gives the high nibble.
				// For example, bytes 0x43, 0x42, 0x41 give offset 0, low 2 and high 0, so b1 is 2
				// and XOR with 0xF gives 0x0D.
				c3 = (byte) ((c3 - 0x41) / 2);
				c1 = (byte) (c1 - 0x41 - c3);
				b1 = (byte) ((byte) (c2 - 0x41 - c3 - 1) * 16 + c1);
				oldText[i] = (byte) (b1 ^ 0xF);

			}

			oldStr = new String(oldText, "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return oldStr;
	}

}
