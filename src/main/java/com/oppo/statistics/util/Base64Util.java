/*
 * Converts strings to and from Base64 text, returning an empty string when encoding or decoding
 * throws.
 */
package com.oppo.statistics.util;

import android.util.Base64;

public class Base64Util {

	/**
	 * Base64编码
	 */
	public static String base64Encode(String istr) {
		String ostr = "";
		byte[] mbyte = null;

		try {
			// Input bytes use the platform charset, and Base64.DEFAULT wraps output lines and ends
			// with a newline.
			mbyte = Base64.encode(istr.getBytes(), Base64.DEFAULT);
			ostr = new String(mbyte, "UTF-8");
		} catch (Exception ex) {
			LogUtil.e(ConstantsUtil.TAG, ex);
		}

		return ostr;
	}

	/**
	 * Base64解码
	 */
	public static String base64Decode(String istr) {
		String ostr = "";
		byte[] mbyte = null;

		try {
			mbyte = Base64.decode(istr, Base64.DEFAULT);
			ostr = new String(mbyte, "UTF-8");
		} catch (Exception ex) {
			LogUtil.e(ConstantsUtil.TAG, ex);
		}

		return ostr;
	}
}
