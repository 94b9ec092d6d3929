package com.torbedor.iReader.tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Packing of the reader's cloud payloads (gzip: encode/decode) and unpacking of zip archives
 * (emoticon packs, plug-ins and their native libraries). Entries that would land outside the
 * target directory are skipped.
 */
public class CryptoUtils {

    /** The payload as it goes to the cloud (gzip). */
    public static byte[] encode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gz = new GZIPOutputStream(bos);
            gz.write(data);
            gz.close();
            return bos.toByteArray();
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }

    /** A payload from the cloud, unpacked; null when it is no gzip data. */
    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = gz.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            gz.close();
            return out.toByteArray();
        } catch (Exception e) {
            LOG.e(e);
            return null;
        }
    }

    public static byte[] decrypt(byte[] data) {
        return decode(data);
    }

    /** Unpacks the whole archive into dir; with overwrite false, existing files are kept. */
    public boolean unzip(String zipPath, String dir, boolean overwrite) {
        return unzipEntries(zipPath, dir, null, null, overwrite);
    }

    /** Unpacks the entries below folder (e.g. "assets") into dir, keeping their paths. */
    public static boolean unzipFolder(String zipPath, String dir, String folder) {
        return unzipEntries(zipPath, dir, folder + "/", null, true);
    }

    /**
     * Unpacks a plug-in's native libraries for the given ABI ("lib/<abi>/") into dir, flat.
     * libFile, when given, names the only library wanted.
     */
    public static boolean unzipLibs(String zipPath, String dir, String libFile, String abi) {
        return unzipEntries(zipPath, dir, "lib/" + abi + "/", libFile, true);
    }

    private static boolean unzipEntries(String zipPath, String dir, String prefix, String onlyName, boolean overwrite) {
        File target = new File(dir);
        target.mkdirs();
        ZipInputStream zin = null;
        try {
            String root = target.getCanonicalPath() + File.separator;
            zin = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = zin.getNextEntry()) != null) {
                String name = entry.getName();
                if (prefix != null && !name.startsWith(prefix)) {
                    continue;
                }
                boolean flat = prefix != null && prefix.startsWith("lib/");
                String outName = flat ? name.substring(name.lastIndexOf('/') + 1) : name;
                if (outName.length() == 0 || (onlyName != null && onlyName.length() > 0 && !outName.equals(onlyName))) {
                    continue;
                }
                File out = new File(target, outName);
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                if (out.exists() && !overwrite) {
                    continue;
                }
                out.getParentFile().mkdirs();
                FileOutputStream fos = new FileOutputStream(out);
                try {
                    int n;
                    while ((n = zin.read(buf)) > 0) {
                        fos.write(buf, 0, n);
                    }
                } finally {
                    fos.close();
                }
            }
            return true;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        } finally {
            FILE.close(zin);
        }
    }
}
