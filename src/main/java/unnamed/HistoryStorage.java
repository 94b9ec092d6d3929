package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Keeps objects between runs as Java-serialized files: the cached channel cards, search and push
 * histories, recommended apps and the like. A name without a folder is kept in the app's
 * temporary folder. A file is written to a temporary file first and then renamed, so a crash never
 * leaves half an object; reading a missing or unreadable file gives null.
 */
public final class HistoryStorage {

    private HistoryStorage() {
    }

    private static File fileFor(String path) {
        if (path.indexOf(File.separatorChar) < 0) {
            return new File(FileCacheUtil.getTempDir(), path);
        }
        return new File(path);
    }

    // ---- writing ----

    /** Writes the object (which must be serializable); true when it was written. */
    public static boolean writeObject(Object object, String path) {
        if (object == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File target = fileFor(path);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        File temp = new File(target.getPath() + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(temp));
            out.writeObject(object);
            out.close();
            out = null;
            return temp.renameTo(target) || (target.delete() && temp.renameTo(target));
        } catch (IOException e) {
            LogUtils3.logException(e);
            temp.delete();
            return false;
        } finally {
            FileHashVerifier.closeQuietly(out);
        }
    }

    public static boolean save(Object object, String path) {
        return writeObject(object, path);
    }

    public static boolean saveObject(Object object, String path) {
        return writeObject(object, path);
    }

    public static boolean saveHistory(Object history, String path) {
        return writeObject(history, path);
    }

    /** Writes a list of cards (as it is: the list must be serializable). */
    public static boolean saveCards(List<?> cards, String path) {
        return writeObject(cards, path);
    }

    // ---- reading ----

    /** The object kept under the path, or null when there is none or it can't be read. */
    public static Object readObject(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = fileFor(path);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            LogUtils3.logException(e);
            return null;
        } finally {
            FileHashVerifier.closeQuietly(in);
        }
    }

    public static Object load(String path) {
        return readObject(path);
    }

    public static Object loadObject(String path) {
        return readObject(path);
    }
}
