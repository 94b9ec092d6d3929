package com.ireader.ireadersdk;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/*
 * Stand-in for the iReader SDK's FileUtil (not served): the file helpers its download task uses.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** Creates the file, and its folders, when it is not there yet. */
    public static boolean createFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        if (f.exists()) {
            return true;
        }
        File parent = f.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return f.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static void closeInputStream(InputStream is) {
        closeQuietly(is);
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // Closing is best effort.
            }
        }
    }
}
