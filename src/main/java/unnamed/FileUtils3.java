package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stream and file helpers used by the web app, splash ad, channel and test loaders: read a whole
 * stream as UTF-8 text or as JSON, and delete a directory tree. The stream is read to its end but
 * not closed: the callers close it.
 */
public class FileUtils3 {

    /**
     * The whole stream as UTF-8 text; a null stream gives null.
     */
    public static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static String readString(InputStream in) throws IOException {
        return readAll(in);
    }

    /**
     * The stream parsed as one JSON object; null when it is empty or not valid JSON.
     */
    public static JSONObject readJsonObject(InputStream in) throws IOException {
        String text = readAll(in);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject readJson(InputStream in) throws IOException {
        return readJsonObject(in);
    }

    /**
     * The JSON objects the stream holds: either one JSON array of objects, or one object per line.
     * Entries that are not objects (or lines that do not parse) are skipped; an empty stream gives
     * an empty list.
     */
    public static ArrayList<JSONObject> readJsonObjects(InputStream in) throws IOException {
        ArrayList<JSONObject> result = new ArrayList<>();
        String text = readAll(in);
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        text = text.trim();
        if (text.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        result.add(item);
                    }
                }
            } catch (JSONException e) {
                // not an array after all: nothing to add
            }
            return result;
        }
        for (String line : text.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            try {
                result.add(new JSONObject(line));
            } catch (JSONException e) {
                // skip the line that is not an object
            }
        }
        return result;
    }

    public static ArrayList<JSONObject> readJsonObjectList(InputStream in) throws IOException {
        return readJsonObjects(in);
    }

    /**
     * Deletes the file or the whole directory tree at path; an empty path does nothing.
     */
    public static void deleteRecursively(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        deleteRecursively(new File(path));
    }

    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
