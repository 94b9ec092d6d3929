/*
 * In-memory gzip compression and decompression of whole byte arrays, with data copied through
 * 4096-byte buffers.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil2 {
    public static byte[] compress(byte[] input) throws IOException {
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream os = null;
        GZIPOutputStream gos = null;
        try {
            bis = new ByteArrayInputStream(input);
            os = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(os);

            byte[] buffer = new byte[4096];
            int readSize;
            // Copies the whole input in chunks of up to 4096 bytes.
            while ((readSize = bis.read(buffer)) != -1) {
                gos.write(buffer, 0, readSize);
            }
            gos.flush();
            // finish writes the gzip trailer, and it must run before toByteArray or the returned
            // data would lack it.
            gos.finish();

            return os.toByteArray();
        } finally {
            // Each close has its own try so that a failing or null stream does not stop the
            // others. A stream is null if an earlier constructor threw. Catching these exceptions
            // keeps the first exception or the return value.
            try {
                bis.close();
            } catch (Exception e) {
            }
            try {
                os.close();
            } catch (Exception e) {
            }
            try {
                gos.close();
            } catch (Exception e) {
            }
        }

    }

    public static byte[] decompress(byte[] input) throws IOException {
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream bos = null;
        GZIPInputStream gis = null;
        try {
            bis = new ByteArrayInputStream(input);
            // The constructor reads the gzip header. Input without one throws an IOException here,
            // which reaches the caller after the finally block runs.
            gis = new GZIPInputStream(bis);
            byte[] buffer = new byte[4096];
            bos = new ByteArrayOutputStream();
            int readSize = 0;
            // Reads until end of stream, so the output size does not have to be known in advance.
            while ((readSize = gis.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, readSize);
            }
            bos.flush();
            return bos.toByteArray();
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
            }
            try {
                gis.close();
            } catch (Exception e) {
            }
            try {
                bis.close();
            } catch (Exception e) {
            }
        }
    }

}
