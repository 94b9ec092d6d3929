package com.torbedor.iReader.JNI.runtime;

import java.io.File;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the native comic engine: reads a comic chapter's header file (the page list). The
 * stand-in keeps headers as plain UTF-8 JSON; null when the file can't be read.
 */
public class cartcore {

    public static String decodeHeader(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Closes an opened comic file. The stand-in reads headers whole and keeps no native handle
     * open, so there is nothing to free.
     */
    public void closeCart() {
    }
}
