/*
 * Reads the current process's name from /proc/self/cmdline, returning null when nothing is read or
 * on any error.
 */
package unnamed;

import java.io.FileInputStream;

public final class ProcessNameUtils {

    public static String readProcessName() {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // Stops at the first zero byte, which ends the first command-line argument, at end of
            // file, or once 256 bytes are held.
            while ((b = fis.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            if (len > 0) {
                String s = new String(buffer, 0, len, "UTF-8");
                return s;
            }
        } catch (Throwable e) {
            LogUtil4.error("Plugin.SysUtils", e.getMessage(), e);
        } finally {
            KeyboardUtils.closeQuietly(fis);
        }
        return null;
    }
}
