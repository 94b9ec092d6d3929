/*
 * Static file helpers that use the current context from ContextHolder4. They copy asset trees to
 * disk, hash files with MD5, delete directory trees, unzip archives into a freshly cleared
 * directory and read streams into strings. unzip clears its target with deleteRecursively, then
 * checks each entry with isInsideDirectory and writes it through writeZipEntry. fileMd5 reads the
 * whole file into memory, passes the bytes to md5, and md5 hex-encodes the digest through
 * bytesToHex. Most helpers report failure by returning false, null or an empty string, while unzip
 * and writeZipEntry throw IOException.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File Utils
 */
public class FileUtil2 {
    /**
     * 递归将Asset目录下的文件拷贝到指定目录下
     *
     * @param assetDir asset下的目录
     * @param dir      目标目录
     * @return 是否拷贝成功
     */
    public static boolean copyAssetsDir(String assetDir, String dir) {
        try {
            Context context = ContextHolder4.getCurrentContext();
            // Asset listing cannot tell an empty directory from a file, so a non-empty list is
            // treated as a directory and an empty list as a file to open.
            String[] files = context.getAssets().list(assetDir);
            boolean isSuccess = true;//递归调用返回值
            if (files == null) {
                return false;//列举失败
            } else if (files.length > 0) {
                //是目录
                File file = new File(dir);
                // mkdir creates only one level. This works here because the recursion creates each
                // parent directory before it copies that directory's children.
                if (!file.exists()) {
                    //如果文件夹不存在，则创建
                    file.mkdir();
                }
                for (String fileName : files) {
                    // The && short-circuits, so once one child fails, the remaining children are
                    // not copied at all.
                    isSuccess = isSuccess && copyAssetsDir(assetDir + File.separator + fileName, dir + File.separator + fileName);
                }
            } else {
                InputStream is = ContextHolder4.getCurrentContext().getAssets().open(assetDir);
                File file = new File(dir);
                // An existing non-empty target is kept without comparing its content, so a rerun
                // only fills in missing or empty files.
                if (file.exists() && 0 != file.length()) {
                    return true;
                }
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int byteCount;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            }
            return isSuccess;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 获取文件的md5值
     *
     * @param file 文件
     * @return md5值，失败时返回null
     */
    public static String fileMd5(File file) {
        FileInputStream fis;
        ByteArrayOutputStream baos;
        try {
            fis = new FileInputStream(file);
            // The whole file is buffered in memory before hashing, so memory use grows with the
            // file's size.
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = fis.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            fis.close();
            baos.close();
            return md5(baos.toByteArray());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5(byte[] bytes) {
        final MessageDigest digest;
        // Any failure, including an unavailable algorithm, makes this method return null.
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            return bytesToHex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Bytes to hex string.
     *
     * @param bytes the bytes
     * @return the string
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sbx = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF maps the signed byte to 0..255, so -1 becomes "ff" rather than "ffffffff".
            // A single-digit result such as "a" gets a leading zero, which keeps two characters
            // per byte and gives 32 characters for an MD5 digest.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sbx.append(hex);
        }
        return sbx.toString();
    }

    /**
     * 删除应用files目录下的指定目录
     */
    public static void deleteAppFilesDir(String dir) {
        // dir is resolved relative to the app's internal files directory.
        deleteRecursively(new File(ContextHolder4.getCurrentContext().getFilesDir(), dir));
    }

    /**
     * 递归删除文件或目录
     *
     * @param file 文件或目录
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. If
        // listFiles returns null, only the directory itself is tried.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        //noinspection ResultOfMethodCallIgnored
        file.delete();
    }

    /**
     * 将zip文件解压到指定路径下
     *
     * @param file     zip文件
     * @param destPath 目标路径
     * @param isFolder 是否是文件夹
     * @throws IOException 解压异常
     */
    public static void unzip(File file, String destPath, boolean isFolder) throws IOException {
        File directory = new File(destPath);
        if (directory.exists()) { // 如果目标目录已存在，则删除此路径下所有文件
            deleteRecursively(directory);
        }
        directory.mkdir(); // 创建目标目录
        ZipInputStream in = new ZipInputStream(new FileInputStream(file));
        ZipEntry entry;
        entry = in.getNextEntry();
        // An archive with no entries leaves only the empty target directory.
        if (entry == null) {
            in.close();
            return;
        }
        String firstEntry = entry.getName();
        // When isFolder is set and the first entry is a directory, that folder's name is replaced
        // by destPath. For example, with first entry "pkg/" and destPath "/x", the entry
        // "pkg/a.txt" maps to "/x/a.txt" instead of "/x/pkg/a.txt".
        boolean directoryExists = entry.isDirectory() && isFolder;
        while (entry != null) {
            String name = entry.getName();
            String entryDestPath = directoryExists ? name.replaceFirst(firstEntry, destPath + File.separator) :
                    destPath + File.separator + name;
            // Each mapped path is checked before anything is written. An entry that resolves
            // outside destPath, for example through "../", stops the whole extraction with an
            // IOException, and the stream is closed first.
            if (!isInsideDirectory(directory, entryDestPath)) {
                in.close();
                throw new IOException("Zip entry is outside of the target directory: " + name);
            }
            if (!entry.isDirectory()) { // 如果是文件，则将文件写入
                //noinspection ResultOfMethodCallIgnored
                new File(entryDestPath).getParentFile().mkdirs();
                // Parent directories are created just above because a file entry can come before
                // its directory entry, or with no directory entry at all.
                writeZipEntry(in, entryDestPath);
            } else {
                File temp = new File(entryDestPath);
                //noinspection ResultOfMethodCallIgnored
                temp.mkdir();// 如果是目录（文件夹），则创建目录
            }
            in.closeEntry();
            entry = in.getNextEntry();
        }
        in.close();
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The base gets a trailing
     * separator so that a sibling such as "/data/out2" does not count as inside "/data/out".
     */
    private static boolean isInsideDirectory(File directory, String path) throws IOException {
        String base = directory.getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * 将输入流写入指定文件路径对应的文件
     *
     * @param in       zip输入流
     * @param destPath 文件输出路径
     * @throws IOException 写入文件异常
     */
    public static void writeZipEntry(ZipInputStream in, String destPath) throws IOException {
        // ZipInputStream.read returns -1 at the end of the current entry, not the end of the
        // archive, so only this entry is written. An existing file at destPath is overwritten.
        BufferedOutputStream dest = new BufferedOutputStream(new FileOutputStream(destPath));
        int read;
        byte data[] = new byte[4096];
        while ((read = in.read(data)) != -1)
            dest.write(data, 0, read);
        dest.close();
    }

    /**
     * 将输入流输出字符串
     *
     * @param inputStream inputStream
     * @return string
     */
    public static String readStream(InputStream inputStream) {
        // A null stream and any read error both give an empty string.
        if (inputStream == null) {
            return "";
        }
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // Every line is rejoined with '\n', so "\r\n" endings become "\n". The final trim
                // then drops the last newline along with any surrounding whitespace of the whole
                // text.
                buffer.append(line).append('\n');
            }
            in.close();
            return buffer.toString().trim();
        } catch (IOException ignored) {
            return "";
        }
    }
}
