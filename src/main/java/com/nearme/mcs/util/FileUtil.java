/*
 * Static helpers for file work: checking whether external storage is mounted, reading a whole text
 * file, overwriting a file with a string, deriving a parent directory from a path, and testing
 * whether a path is an existing file or directory. readFile and writeFile do not throw I/O
 * failures. They log them through McsLog, record a numeric code with McsUtils.recordErrorCode and
 * return a fallback value. Paths are split on File.separator, so a path without a separator has no
 * parent here.
 */
package com.nearme.mcs.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件读写工具类.
 */
public final class FileUtil {

    /**
     * log tag.
     */
    public static final String TAG = "i";

    /**
     * 判断SD卡是否被挂载.
     */
    public static boolean isSdcardMounted() {
        // Only the fully mounted state counts; a read-only mount reports MEDIA_MOUNTED_READ_ONLY
        // and so gives false.
        return Environment.getExternalStorageState().
                equals(Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
    }

    /**
     * 读取一个文件的内容.
     * @param filePath 文件地址
     * @param encode 编码方式
     * @return 返回文件内容
     */
    public static StringBuilder readFile(final String filePath,
                                         final String encode) {
        BufferedReader bufread = null;
        File file = new File(filePath);
        String read = "";
        StringBuilder strBuffer = new StringBuilder("");
        try {
            // A missing path or a directory returns null. An I/O error partway through instead
            // returns the lines read so far.
            if (!file.isFile()) {
                return null;
            }
            InputStreamReader read2;
            read2 = new InputStreamReader(new FileInputStream(file),
                    encode);
            bufread = new BufferedReader(read2);
            while ((read = bufread.readLine()) != null) {
                // A separator is added only once the buffer holds text, so lines are joined by
                // CRLF with no trailing break: "a\nb\n" reads as "a\r\nb". Empty lines at the
                // start leave the buffer empty, so "\nx" reads as "x".
                if (!strBuffer.toString().equals("")) {
                    strBuffer.append("\r\n");
                }
                strBuffer.append(read);
            }
        } catch (IOException e) {
            McsLog.logErrorWithThrowable(TAG, "readFile", e);
            McsUtils.recordErrorCode(15, e);
        } finally {
            if (bufread != null) {
                try {
                    bufread.close();
                } catch (IOException e) {
                    McsLog.logErrorWithThrowable(TAG, "readFile close exp", e);
                    McsUtils.recordErrorCode(16, e);
                }
            }

        }
        return strBuffer;
    }

    /**
     * 根据文件路径创建上层目录.
     * @param filePath 文件地址
     * @return 是否创建成功
     */
    public static boolean createParentDir(final String filePath) {
        String dirPath = filePath;
        if (!UrlUtils.isEmpty(dirPath)) {
            // The text up to the last separator is the directory: "/sdcard/a/b.ini" gives
            // "/sdcard/a". "b.ini" and "/b.ini" both give an empty string, and the method then
            // returns false.
            int end = dirPath.lastIndexOf(File.separator);
            if (end == -1) {
                dirPath = "";
            } else {
                dirPath = dirPath.substring(0, end);
            }
        }

        if (UrlUtils.isEmpty(dirPath)) {
            return false;
        }

        File file = new File(dirPath);
        if (!file.exists()) {
            // The result is whatever mkdirs reports. A directory that already exists returns true
            // without any call.
            return file.mkdirs();
        }

        return true;
    }

    /**
     * 获取文件的上一层目录路径.
     * @param filePath 文件地址
     * @return 上一层地址
     */
    public static String getParentPath(final String filePath) {
        if (UrlUtils.isEmpty(filePath)) {
            return filePath;
        }
        // Null or empty input is returned unchanged. "x.ini" gives "", and "/x.ini" gives "" too,
        // because substring(0, 0) is empty.
        int end = filePath.lastIndexOf(File.separator);
        if (end == -1) {
            return "";
        }
        String dirPath = filePath.substring(0, end);
        return dirPath;
    }

    /**
     * 写文件内容.
     * @param filePath 保存地址
     * @param content 内容
     * @return 是否写入成功
     */
    public static boolean writeFile(final String filePath, final String content) {
        // Empty content, as UrlUtils.isEmpty judges it, returns false before any directory or file
        // is touched.
        if (UrlUtils.isEmpty(content)) { // 如果要写入的字符串为空，不执行写入操作
            return false;
        }
        FileWriter filerWriter = null; // 创建FileWriter

        try {
            String parentPath = getParentPath(filePath); // 获取此文件上层目录地址
            if (!UrlUtils.isEmpty(parentPath)) {
                File file = new File(parentPath);
                if (!file.exists()) {
                    // The mkdirs result is ignored. If the directory cannot be made, the
                    // FileWriter below throws an IOException, which is caught and returns false.
                    file.mkdirs();
                }
            }
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The false flag opens the file for overwriting, not appending, so earlier content is
            // replaced.
            filerWriter = new FileWriter(filePath, false); // 创建FileWriter对象
            filerWriter.write(content);
            filerWriter.flush();
            // The finally block still runs after this return. A failure while closing is logged
            // and recorded, but the caller still gets true.
            return true;
        } catch (IOException e) {
            McsLog.logErrorWithThrowable(TAG, "writeFile", e);
            McsUtils.recordErrorCode(18, e);
        } finally {
            if (filerWriter != null) {
                try {
                    filerWriter.close();
                } catch (IOException e) {
                    McsLog.logErrorWithThrowable(TAG, "writeFile close exp", e);
                    McsUtils.recordErrorCode(19, e);
                }
            }

        }
        return false;
    }

    /**
     * 判断文件夹是否存在.
     * @param dirPath 文件夹路径
     * @return 是否存在
     */
    public static boolean isDirectory(final String dirPath) {
        if (UrlUtils.isEmpty(dirPath)) {
            return false;
        }

        File file = new File(dirPath);
        return file.exists() && file.isDirectory();
    }

    /**
     * 判断文件是否存在.
     * @param filePath 文件路径
     * @return 是否存在
     */
    public static boolean isFile(final String filePath) {
        if (UrlUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.exists() && file.isFile();
    }
}
