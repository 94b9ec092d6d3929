/*
 * Gzips strings into byte arrays and restores them, streaming through 1024-byte buffers. Both
 * methods log IO errors and return whatever was produced.
 */
package com.oppo.statistics.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {
	public static final int IO_BUF_SIZE = 1024;

	/**
	 * 压缩
	 */
	public static byte[] compress(String istr) {
		GZIPOutputStream gos = null;
        // Null or empty input yields an empty array, not a gzip stream with only a header.
        if (istr == null || istr.length() == 0){
            return "".getBytes();
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();

		ByteArrayInputStream input = new ByteArrayInputStream(istr.getBytes());
		try {
			gos = new GZIPOutputStream(output);

			byte[] buf_bytes = new byte[IO_BUF_SIZE];
			int readlen;
			while ((readlen = input.read(buf_bytes)) > 0) {
				gos.write(buf_bytes, 0, readlen);
				gos.flush();
			}

		} catch (IOException ex) {
			LogUtil.e(ex);
		} finally {
			try {
				input.close();
				gos.close();
				output.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}


		// Read only after gos.close in the finally block, which writes the gzip trailer; reading
		// earlier would give an incomplete stream.
		return output.toByteArray();
	}

	/**
	 * 解压缩
	 */
	public static String uncompress(byte[] input) {
		GZIPInputStream gis = null;
		if (input == null || input.length == 0){
		    return "";
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
		ByteArrayInputStream inputs = new ByteArrayInputStream(input);
		try {
			// Throws when the data lacks a gzip header, leaving gis null and the result empty.
			gis = new GZIPInputStream(inputs);

			byte[] buf_bytes = new byte[IO_BUF_SIZE];
			int readlen;
			while ((readlen = gis.read(buf_bytes)) > 0) {
				output.write(buf_bytes, 0, readlen);
				output.flush();
			}

		} catch (IOException ex) {
			LogUtil.e(ex);
		} finally {
			try {
			    inputs.close();
			    // 输入不是gzip数据时gis未创建
			    if (gis != null) {
			        gis.close();
			    }
			    output.close();
			} catch (IOException ex) {
			    ex.printStackTrace();
			}
		}

		// Converts the bytes with the platform charset, matching compress, which used getBytes()
		// without a charset.
		return output.toString();
	}

}
