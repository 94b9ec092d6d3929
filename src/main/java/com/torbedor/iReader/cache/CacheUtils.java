/*
 * Static helpers for the image cache: checking and recycling bitmaps, building cache keys from a
 * name and a size, hashing and hex-encoding keys, reading an exact byte count from a stream, and
 * gunzipping a byte array. They keep no state except the shared hexDigits table that bytesToHex
 * indexes.
 */
package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

public final class CacheUtils {

    public static char[] hexDigits = {};

    /**
     * A recycled bitmap counts as empty too, so callers treat it like a cache miss.
     */
    public static boolean isBitmapEmpty(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing for null or already recycled bitmaps, so repeated calls are harmless.
     */
    public static void recycleBitmap(Bitmap bitmap) {
        if (isBitmapEmpty(bitmap)) {
            return;
        }
        bitmap.recycle();
    }

    /**
     * Reads only the first 16 bytes, high nibble first, and each nibble indexes hexDigits; the
     * 0x0f mask keeps negative bytes in 0..15. For example, byte 0x3A gives indexes 3 then 10. A
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] charArray = new char[2 * 16];
        int i = 0;
        for (int index = 0; index < 16; index++) {
            byte b = bytes[index];
            charArray[i++] = hexDigits[(b >>> 4) & 0x0f];
            charArray[i++] = hexDigits[b & 0x0f];
        }
        return new String(charArray);
    }

    /**
     * Plain concatenation: ("cover", 120, 160) gives "cover120160", and size 0,0 appends "00".
     */
    public static final String buildCacheKey(final String cacheKey, int maxWidth,
                                             int maxHeight) {
        return cacheKey + maxWidth + maxHeight;
    }

    /**
     * A null fileName throws inside the try, and the fallback string is returned instead.
     */
    public static final String hashCodeKey(final String fileName) {
        String result = "generateName";
        try {
            result = String.valueOf(fileName.hashCode());
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Loops because read may return fewer bytes than asked. It stops at size or at end of stream
     * and throws if the stream ended early; for example, size 10 with 6 bytes available reports
     * "read 6".
     */
    public static byte[] readFully(InputStream in, int size) throws IOException {
        byte[] bytes = new byte[size];
        int count = 0, read;
        while (count < size
                && (read = in.read(bytes, count, bytes.length - count)) != -1) {
            count += read;
        }
        if (count != size) {
            throw new IOException("Expected " + size + " bytes, read " + count
                    + " bytes");
        }
        return bytes;
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.equals("");
    }

    public static String formatBytes(byte[] theBytes) {
        StringBuffer lReturnValue = new StringBuffer();
        for (int i = 0; i < theBytes.length; i++) {
            lReturnValue.append(String.format("", theBytes[i]));
        }
        return lReturnValue.toString();
    }

    public static final String md5(String key) {
        if (key == null) {
            return "123456789";
        }
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("");
            mDigest.update(key.getBytes());
            cacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = "";
        }
        return cacheKey;
    }

    //解压缩
    public static final byte[] gunzip(byte[] zippedBytes) {
        // Stays null when the input is not valid gzip or reading fails, since the catch only
        // prints the error.
        byte[] unzipedBytes = null;
        try {
            // 获取数据流
            ByteArrayInputStream bis = new ByteArrayInputStream(zippedBytes);
            // 包装解压缩数据流
            GZIPInputStream gis = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            int length = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((length = gis.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, length);
            }
            unzipedBytes = bos.toByteArray();
            // 清理
            bos.flush();
            bos.close();
            gis.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unzipedBytes;
    }
}
