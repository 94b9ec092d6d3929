package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Utility methods for dealing with I/O tasks.
 */
public class IoUtils {
    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing if 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Only IOException is swallowed; runtime exceptions from close() still propagate.
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    public static void setFilePermissions(String file, int mode) {
        ReflectUtils.invokeStaticQuietly("android.os.FileUtils", "setPermissions", new Object[]{file, mode, -1, -1});
    }

    /**
     * Closes the given zip file, handling nulls and ignoring any IOException.
     */
    public static void closeQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException ignored) {
        }
    }

    public static boolean makeDirs(String filePath) {
        // mkdirs() returns false when the directory already exists, and also when creation fails.
        return new File(filePath).mkdirs();
    }
}
