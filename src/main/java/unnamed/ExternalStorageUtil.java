package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * The account file on shared external storage that ImeiManager keeps the device's real IMEI in
 * (JSON, key "realIMEI"), so that it outlives a reinstall. Storage counts as available only while
 * it is mounted and the app may write to it. It also notes whether the value was read from or
 * written to the file in this process.
 */
public final class ExternalStorageUtil {

    /** The account file, relative to the external storage root. */
    public static final String ACCOUNT_FILE = ".wellatro" + File.separator + "account.json";

    public static volatile boolean realImeiRead;
    public static volatile boolean realImeiWritten;

    private ExternalStorageUtil() {
    }

    public static boolean isAvailable() {
        return StorageUtils2.hasWritePermission() && StorageUtils2.isExternalMounted();
    }

    /** The account file's path; null while storage is not available. */
    public static String getRealImeiFilePath() {
        if (!isAvailable()) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), ACCOUNT_FILE).getAbsolutePath();
    }

    /** The account file's text; null when there is no file or no storage. */
    public static String readAccountFile() {
        String path = getRealImeiFilePath();
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? FileHashVerifier.readText(file) : null;
    }

    /** The account file, created (with its folder) when missing. */
    public static File getOrCreateAccountFile() throws IOException {
        String path = getRealImeiFilePath();
        if (path == null) {
            throw new IOException("external storage not available");
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    public static void markRealImeiRead() {
        realImeiRead = true;
    }

    public static void markRealImeiWritten() {
        realImeiWritten = true;
    }
}
