package com.torbedor.iReader.tools;

import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the reader: existence tests, reading and writing whole files (text as UTF-8),
 * copying, renaming and deleting, and path name parts. Writers create missing parent directories.
 */
public class FILE {

    public static boolean isExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean isDirExist(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static long getSize(String path) {
        return path == null ? 0 : new File(path).length();
    }

    /** The file's name with its directory. */
    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    /** The file's name without directory and without extension. */
    public static String getNameNoPostfix(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    /** The extension in lower case, without the dot ("" when there is none). */
    public static String getExt(String path) {
        String name = getName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Creates the directories that the file's path needs. */
    public static File createDirWithFile(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (java.io.IOException e) {
            return null;
        }
        return file;
    }

    public static boolean delete(String path) {
        return path != null && new File(path).delete();
    }

    /** Deletes a file; a null file or one that is already gone is fine. */
    public static boolean deleteFileSafe(File file) {
        return file == null || !file.exists() || file.delete();
    }

    public static boolean deleteFileSafe(String path) {
        return path == null || deleteFileSafe(new File(path));
    }

    /** Deletes a directory with everything in it. */
    public static boolean deleteDirectorySafe(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectorySafe(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    /** Deletes the downloaded chapters of a book (chapter files, chapter packs, chapter list). */
    public static void clearChapCache(int bookId) {
        File[] files = new File(PATH.getChapDir()).listFiles();
        if (files == null) {
            return;
        }
        String prefix = bookId + "_";
        String list = bookId + ".chl";
        for (File f : files) {
            if (f.getName().startsWith(prefix) || f.getName().equals(list)) {
                f.delete();
            }
        }
    }

    /** Renames (moves) a file; an existing target is replaced. */
    public static boolean rename(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File src = new File(from);
        if (!src.exists()) {
            return false;
        }
        File dst = new File(to);
        createDirWithFile(to);
        if (dst.exists() && !dst.equals(src)) {
            dst.delete();
        }
        if (src.renameTo(dst)) {
            return true;
        }
        return copy(from, to) && src.delete();
    }

    public static boolean copy(String from, String to) {
        try {
            return copy(new FileInputStream(from), to);
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }

    /** Copies the stream into the file and closes the stream. */
    public static boolean copy(InputStream in, String to) {
        return writeFile(in, to);
    }

    // ---- reading -----------------------------------------------------------------------------

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String read(String path) {
        byte[] data = readToByte(path);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static String readPathContent(String path) {
        return read(path);
    }

    public static byte[] readToByte(String path) {
        if (!isExist(path)) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            return readAll(in);
        } catch (Exception e) {
            LOG.e(e);
            return null;
        } finally {
            close(in);
        }
    }

    /** Reads size bytes from the given position of the file into buffer at offset. */
    public static boolean readData(String path, long position, int size, byte[] buffer, int offset) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(path, "r");
            raf.seek(position);
            raf.readFully(buffer, offset, size);
            return true;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        } finally {
            close(raf);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- writing -----------------------------------------------------------------------------

    public static boolean writeFile(byte[] data, String path) {
        return writeFileReturnError(data, path).length() == 0;
    }

    public static boolean writeFile(String text, String path) {
        return text != null && writeFile(text.getBytes(StandardCharsets.UTF_8), path);
    }

    /** Writes the stream into the file and closes the stream. */
    public static boolean writeFile(InputStream in, String path) {
        if (in == null || path == null) {
            close(in);
            return false;
        }
        FileOutputStream out = null;
        try {
            createDirWithFile(path);
            out = new FileOutputStream(path);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public static boolean writePathContent(String path, String text) {
        return writeFile(text, path);
    }

    /** Writes the data; returns "" on success, else what went wrong. */
    public static String writeFileReturnError(byte[] data, String path) {
        if (data == null || path == null || path.length() == 0) {
            return "no data or no path";
        }
        FileOutputStream out = null;
        try {
            createDirWithFile(path);
            out = new FileOutputStream(path);
            out.write(data);
            out.flush();
            return "";
        } catch (Exception e) {
            return String.valueOf(e);
        } finally {
            close(out);
        }
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }
}
