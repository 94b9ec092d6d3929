/*
 * Turns strings, byte arrays and file contents into hexadecimal digest strings with
 * java.security.MessageDigest. Strings go through digestBytes, which formats with toHexString at
 * two characters per byte. digestFile streams the file and formats the result through BigInteger
 * with left padding. Failures in the digest lookup, in digesting or in file reading are reported
 * by returning null.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class DigestUtils {
	static {
		new HashMap();
		new HashMap();
	}

	public static String digestString(String s) {
		// Encodes with the platform default charset, so the same text can produce different
		// digests on devices with different defaults.
		return digestBytes(s.getBytes());
	}

	public static String digestBytes(byte[] bytes) {
		String hexString = null;
		byte[] bs = null;
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("");
			bs = messageDigest.digest(bytes);
		} catch (Exception exception) {
			return null;
		}
		hexString = toHexString(bs);
		return hexString;
	}

	public static String digestFile(File file) {
		MessageDigest messagedigest = null;
		RandomAccessFile in = null;
		try {
			messagedigest = MessageDigest.getInstance("");
			if (file == null) {
				return null;
			}
			if (false == file.exists()) {
				return null;
			}
			in = new RandomAccessFile(file, "");
			// Reads in 128 KiB chunks so the file is never held in memory whole; only the bytes
			// read in each pass are fed to the digest.
			byte[] buf = new byte[1024 * 128];
			int fileSize;
			while ((fileSize = in.read(buf)) != -1) {
				messagedigest.update(buf, 0, fileSize);
			}
			// Signum 1 keeps the value non-negative, but BigInteger drops leading zero bytes, so
			// the hex string can come out short. The loop restores leading zeros up to 32
			// characters; for example, a digest starting 0x0A gives "a..." and gets one "0"
			// prepended.
			BigInteger bi = new BigInteger(1, messagedigest.digest());
			StringBuilder builder = new StringBuilder(bi.toString(16));
			while (builder.length() < 32) {
				builder.insert(0, "0");
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException exception) {
			exception.printStackTrace();
			return null;
		} catch (FileNotFoundException exception) {
			exception.printStackTrace();
			return null;
		} catch (IOException exception) {
			exception.printStackTrace();
			return null;
		} finally {
			// Closes the file whether hashing finished or failed; in stays null if the method
			// returned before opening it.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
	}

	public static String toHexString(byte[] data) {
		StringBuilder builder = new StringBuilder();
		byte[] bytes = data;
		int length = bytes.length;
		for (int j = 0; j < length; j++) {
			int value = bytes[j];
			// Masking with 0xFF maps negative bytes to 0-255, so -1 prints as "ff". Single digits
			// such as 5 are padded to "05" to keep two characters per byte.
			String str = Integer.toHexString(value & 0xFF);
			if (str.length() == 1) {
				str = "0" + str;
			}
			builder.append(str);
		}
		return builder.toString();
	}
}
