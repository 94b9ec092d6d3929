/*
 * Static helpers for text files. They write or append a string, read a whole file line by line,
 * split a file's first line into space-separated tokens, and delete files or directory trees. They
 * also save and load request dumps: a JSON object with url, body, dump_file and encrypt fields.
 * saveRequestDumpWithFile writes the JSON that readDumpRequest parses back. appendLog adds
 * timestamped lines to the crash log file through writeFile.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>文件流读写工具类.
 */
public class FileIoUtils {

    public static void writeFile(@NonNull File file, @NonNull String content, boolean append) throws IOException {
        // Null or empty content returns at once, so the file is neither created nor truncated.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //文件不存在的话,创建目录(必须)
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            // getBytes() uses the platform default charset, the same one FileReader uses when
            // readFileLines reads the file back.
            out.write(content.getBytes());
            out.flush();
        } finally {
            // Closing in finally releases the stream even when write throws; the IOException still
            // reaches the caller.
            IoUtils.closeQuietly(out);
        }
    }

    public static String readFile(String path) throws IOException {
        // No separator is added between lines, so a file holding "a\nb" reads back as "ab".
        return readFileLines(path, null);
    }

    public static ParsedResult readDumpRequest(String filePath) {
        try {
            // writeFile stores the dump as one line of JSON, so readFile dropping line breaks
            // leaves it intact.
            String content = readFile(filePath);
            JSONObject jsonObject = new JSONObject(content);

            ParsedResult result = new ParsedResult();
            // Missing keys fall back to the opt defaults: an empty url and dump_file, a null body
            // and false for encrypt.
            result.setUrl(jsonObject.optString("url"));

            result.setBody(jsonObject.optJSONObject("body"));
            result.setDumpFile(jsonObject.optString("dump_file"));
            boolean isEncrypt = jsonObject.optBoolean("encrypt", false);
            result.setEncrypt(isEncrypt);
            return result;

        } catch (Throwable e) {
        }
        // Every failure returns null, for example an empty path (readFile gives null) or invalid
        // JSON, so callers must check for null.
        return null;
    }

    /**
     * 返回文件第一行按空格拆分后的结果
     */
    @Nullable
    public static String[] readFirstLineTokens(String filePath) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)), 1000);
            String line;

            // An empty file makes readLine return null, and the indexOf call then throws; the
            // catch prints it and the method returns null.
            line = reader.readLine();
            int patternIndex;
            // When ")" appears after the first character, the text up to it plus one more
            // character is cut. For example, "12 (name) S 1 2" becomes "S 1 2" and splits into
            // ["S","1","2"].
            if ((patternIndex = line.indexOf(")")) > 0) {
                line = line.substring(patternIndex + 2);
            }

            // split(" ") does not merge repeated spaces, so "a  b" yields an empty token between
            // "a" and "b".
            return line.split(" ");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return null;
    }

    /**
     * Null or empty paths return false; otherwise the result is true only when the file existed
     * and was deleted.
     */
    public static boolean deleteFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static boolean deleteFile(File file) {
        return file.exists() && file.delete();
    }

    public static boolean deleteFileOrDir(@NonNull File filePath, boolean recursive) {
        // Without recursion, or for a plain file, a single delete is tried, and File.delete fails
        // on a non-empty directory.
        if (!recursive || filePath.isFile()) {
            return deleteFile(filePath);
        }

        boolean result = true;
        // A path that is neither a file nor a directory, such as a missing one, returns true
        // because result starts as true.
        if (filePath.isDirectory()) {
            File[] files = filePath.listFiles();
            // listFiles may return null, for example for an unreadable directory; the loop is then
            // skipped and only the directory itself is deleted.
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isFile()) {
                    // &= keeps going after a failed delete, so every entry is still tried, and the
                    // result is false if any of them failed.
                    result &= deleteFile(files[i]);
                } else {
                    result &= deleteFileOrDir(files[i], true);
                }
            }
            // The directory is deleted last, after its children, because a non-empty directory
            // cannot be removed.
            result &= deleteFile(filePath);
        }
        return result;
    }

    /**
     * used by {@link #readFile(String)}
     *
     * @param linesSpan 每行数据之后追加的分隔符. 若为null则表示不添加分隔符
     */
    public static String readFileLines(String filePath, String linesSpan) throws IOException {
        // A null or empty path returns null; a missing file throws FileNotFoundException from
        // FileReader.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        StringBuilder result = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;

            while ((line = reader.readLine()) != null) {
                result.append(line);
                // The span follows every line, the last one included: with "\n", a file holding
                // "a\nb" reads back as "a\nb\n".
                if (linesSpan != null) {
                    result.append(linesSpan);
                }
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }

        return result.toString();
    }


    public static String saveRequestDump(File dir, String fileName, String url, JSONObject body,
                                         boolean encrypt) {
        // Passes a null absolutePath, which is stored as an empty dump_file.
        return saveRequestDumpWithFile(dir, fileName, url, body, null, encrypt);
    }

    public static String saveRequestDumpWithFile(File dir, String fileName, String url,
                                                 JSONObject body, String absolutePath,
                                                 boolean encrypt) {
        //文件不存在的话,创建目录(必须)
        if (!dir.exists()) {
            dir.mkdirs();
        }

        //单个url文件
        File file = new File(dir, fileName);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);

            jsonObject.put("body", body);
            // A null path becomes an empty string, so readDumpRequest always finds a string there.
            jsonObject.put("dump_file", absolutePath == null ? "" : absolutePath);
            jsonObject.put("encrypt", encrypt);
            // append is false, so an earlier dump with the same file name is overwritten.
            writeFile(file, jsonObject.toString(), false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The absolute path is returned whether or not the write succeeded, because JSON and IO
        // errors are caught and only printed.
        return file.getAbsolutePath();
    }

    public static void appendLog(Context context, String type, String log) {
        try {
            // Each entry is "<millis> <type> <log>\n", with a null type or log written as the text
            // "null"; for example, time 1000, type "anr" and log "x" give "1000 anr x\n".
            String output = System.currentTimeMillis() + " " +
                    (type == null ? "null" : type) + " " +
                    (log == null ? "null" : log) + "\n";
            writeFile(CrashLogFiles.getLogFile(context), output, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
