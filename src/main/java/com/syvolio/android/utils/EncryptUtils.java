package com.syvolio.android.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests, as lowercase hex, of the request sign and of the password sent and stored.
 */
public class EncryptUtils {

	public static String buildSign(String text) {
		return md5(text);
	}

	public static String encodePassword(String password) {
		return md5(password);
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// & 0xff makes the byte unsigned, and %02x pads it to two digits: -1 prints "ff",
				// 10 prints "0a". The result is always 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
