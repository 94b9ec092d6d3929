/*
 * Computes MD5 digests of file contents from a path, a File or a stream. The path and File forms
 * return null on any failure, and md5Hex turns the digest into hex text.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	public static byte[] md5OfPath(String path) {
		File f = new File(path);
		return md5OfFile(f);
	}

	public static String md5Hex(String path) {
		byte[] b = md5OfPath(path);
		if (b == null)
			return null;
		return HexUtils.toHex(b);
	}

	public static byte[] md5OfFile(File f) {
		FileInputStream fis = null;
		try {
			fis = FileStreams.openInputStream(f);
			return md5OfStream(fis);
		} catch (Exception e) {
			return null;
		} finally {
			StreamUtils2.close(fis);
		}
	}

	public static final byte[] md5OfStream(InputStream inputStream)
			throws NoSuchAlgorithmException, IOException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		byte[] buffer = new byte[4096];
		int length;
		// read returns -1 only at end of stream, and zero-length reads are skipped. A 10000-byte
		// file is digested in chunks of 4096, 4096 and 1808 bytes.
		while ((length = inputStream.read(buffer)) >= 0) {
			if (length > 0) {
				md.update(buffer, 0, length);
			}
		}
		return md.digest();
	}

}
