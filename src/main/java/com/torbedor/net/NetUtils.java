/*
 * Static helpers used by the network code: file checks, deletion, writing and renaming,
 * blank-string tests, IPv4 lookup, MIME type guessing and small logging wrappers.
 */
package com.torbedor.net;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class NetUtils {

    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;

        File file = new File(filePath);
        // Directories count as not existing, so only a path to a non-directory passes.
        return (!file.isDirectory()) && file.exists();
    }

    public static long getFileLength(String filePath) {
        long length = 0;
        if (TextUtils.isEmpty(filePath))
            return length;

        File file = new File(filePath);
        // Missing paths and directories give 0.
        if (file.isFile())
            length = file.length();

        return length;
    }

    /**
     * Returns the first IPv4 address; if there is none, it returns the last address checked, and
     * null when the host is empty or the lookup fails, since that failure is swallowed.
     */
    public static InetAddress resolveIpv4(String host) throws UnknownHostException {
        if (TextUtils.isEmpty(host))
            return null;

        InetAddress addr = null;
        InetAddress[] INets = null;

        try {
            INets = InetAddress.getAllByName(host);
        } catch (Exception e) {
        }

        if (INets != null) {
            for (int i = 0; i < INets.length; i++) {
                addr = INets[i];
                if (addr != null && addr instanceof Inet4Address) {
                    return addr;
                }
            }
        }

        return addr;
    }

    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    public static boolean isBlankOrNull(String str) {
        boolean res = isBlank(str);
        // Blank strings and the literal "null" in any case count as blank, e.g. "  " and "NULL"
        // give true and "x" gives false.
        return !res ? str.equalsIgnoreCase("null") : res;
    }

    public static File ensureDirectory(String path) {
        File file = null;

        file = new File(path);
        // A path ending in "/" is treated as the directory itself; otherwise its parent is
        // created, e.g. "/a/b/c.txt" makes "/a/b".
        if (!path.endsWith("/"))
            file = file.getParentFile();

        if (!file.exists())
            file.mkdirs();

        return file;
    }

    public static String getMimeType(String fileUrl) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = null;
        try {
            // The path is URL-encoded before the extension lookup; when no type is found the
            // result is "application/octet-stream".
            type = fileNameMap.getContentTypeFor(URLEncoder.encode(fileUrl, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }

	/* file operation */

    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;

        File file = new File(filePath);
        // Only regular files are deleted; directories and missing paths return false.
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    public static void addIfNotNull(LogSink log, String key, String value) {
        if (log != null) {
            // A null log is ignored; this helper writes at info level.
            log.info(key, value);
        }
    }

    public static void putIfNotNull(LogSink log, String key, String value) {
        if (log != null) {
            // A null log is ignored; this helper writes at error level.
            log.error(key, value);
        }
    }

    public static boolean writeBytes(byte[] bytes, String file) {
        boolean result = false;
        BufferedOutputStream bos = null;
        try {
            File desFile = new File(file);
            // An existing file is deleted and the stream then recreates it, so the bytes replace
            // the old content. The parent directory must already exist, and any failure returns
            // false.
            if (desFile.exists()) {
                desFile.delete();
            } else {
                desFile.createNewFile();
            }
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(bytes);
            bos.flush();
            result = true;
        } catch (Exception e) {
            result = false;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean renameFile(String oldFilePath, String newFilePath) {
        if (TextUtils.isEmpty(oldFilePath))
            return false;

        if (TextUtils.isEmpty(newFilePath))
            return false;

        // Any file already at the target is removed and the target's parent directory created
        // before renaming; the result is renameTo's.
        deleteFile(newFilePath);

        File oldFile = new File(oldFilePath);
        File newFile = new File(newFilePath);

        File dir = newFile.getParentFile();
        if (!dir.exists())
            dir.mkdirs();

        return oldFile.renameTo(newFile);
    }

    public static String readAsString(InputStream in) throws IOException {
        char[] buf = new char[2048];
        // Decodes UTF-8 in 2048-char chunks until end of stream; the caller still owns and closes
        // the stream.
        Reader reader = new InputStreamReader(in, "UTF-8");
        StringBuilder builder = new StringBuilder();
        while (true) {
            int read = reader.read(buf);
            if (read < 0) {
                break;
            }
            builder.append(buf, 0, read);
        }
        return builder.toString();
    }
}
