/*
 * Helpers for plugin directories and the config.json inside them, which holds a "version" string
 * and a "file_quantity" count. parseConfig turns a config stream into a ConfigJsonObject, used
 * both for a directory's file and for the copy in app assets. Versions are X.Y strings reduced to
 * two ints, with any unparseable text treated as 0.0.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginConfigUtils {

    /**
     * Expects a name of at least 9 characters, since a shorter one makes substring throw; a null
     * file returns an empty string.
     */
    public static String getNameSuffix(File file) {
        if (file == null) {
            return "";
        }
        // skips the fixed 9-character name prefix
        return file.getName().substring(9);
    }

    public static boolean isValidPluginDir(File file) {
        if (file == null) {
            return false;
        }
        File config = new File(file, "config.json");
        if (!config.exists()) {
            return false;
        }
        int fileQuantity;
        try {
            ConfigJsonObject configJsonObject = parseConfig(new FileInputStream(config));
            fileQuantity = configJsonObject.fileQuantity;
            countFiles(file);
            // A missing or non-numeric file_quantity reads as 0 through optInt, so such a config
            // makes the directory invalid.
            if (fileQuantity > 0) {
                return true;
            }

        } catch (FileNotFoundException e) {
            LogUtils3.logException(e);
        } catch (NumberFormatException nFE) {
            LogUtils3.logException(nFE);
        }
        return false;
    }

    /**
     * Counts regular files recursively, skipping any file or folder whose name contains "git"; for
     * example a.txt, sub/b.txt and a .git folder holding ten files give 2. A null, missing,
     * non-directory or unlistable path gives 0.
     */
    public static int countFiles(File file) {
        if (file != null && file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) return 0;
            int count = 0;
            for (File innerFile : files) {
                if (innerFile.isDirectory()) {
                    String name = innerFile.getName();
                    if (!TextUtils.isEmpty(name) && !name.contains("git")) {
                        count += countFiles(innerFile);
                    }
                } else {
                    String name = innerFile.getName();
                    if (!TextUtils.isEmpty(name) && !name.contains("git")) {
                        count++;
                    }
                }
            }
            return count;
        }
        return 0;
    }


    /**
     * 版本格式为 X.Y，X 与 Y 都相同时返回 true
     */
    public static boolean isSameVersion(String version1, String version2) {
        int[] versionArray1 = parseVersion(version1);
        int[] versionArray2 = parseVersion(version2);
        // Only the first two dot parts count, so "1.2.9" equals "1.2"; two unparseable versions
        // both become {0,0} and compare equal.
        return versionArray1[0] == versionArray2[0] && versionArray1[1] == versionArray2[1];
    }

    public static int[] parseVersion(String version) {
        /* 取 X.Y 中的 X 和 Y，解析失败时返回 {0, 0} */
        if (!TextUtils.isEmpty(version)) {
            try {
                // A version without a dot, such as "3", fails on digitArray[1], and a part like
                // "x" fails parseInt; both are logged and fall back to {0,0}.
                String[] digitArray = version.split("\\.");
                int v1 = Integer.parseInt(digitArray[0]);
                int v2 = Integer.parseInt(digitArray[1]);
                return new int[]{v1, v2};
            } catch (Exception e) {
                LogUtils3.logException(e);
            }
        }
        return new int[]{0, 0};
    }

    /*
     * 对比 version1 和 version2，版本格式为 X.Y
     * version1 的 X 更大，或 X 相同且 Y 更大时返回 true
     */
    public static boolean isNewerVersion(String version1, String version2) {
        int[] versionArray1 = parseVersion(version1);
        int[] versionArray2 = parseVersion(version2);
        // Parts compare as numbers, not text: "1.10" against "1.9" has equal X and 10 > 9, so it
        // is newer.
        if (versionArray1[0] > versionArray2[0]) {
            return true;
        } else if (versionArray1[0] == versionArray2[0] && versionArray1[1] > versionArray2[1]) {
            return true;
        }
        return false;
    }

    /**
     * Reads the whole stream; malformed JSON gives the default ("0.0", 0), while a valid object
     * missing version gives an empty version string.
     */
    public static ConfigJsonObject parseConfig(InputStream inputStream) {
        try {
            String configTxt = FileUtil2.readStream(inputStream);
            JSONObject configJson = new JSONObject(configTxt);
            String version = configJson.optString("version");
            int fileQuantity = configJson.optInt("file_quantity");
            return new ConfigJsonObject(version, fileQuantity);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return new ConfigJsonObject("0.0", 0);
    }

    public static String readAssetVersion() {
        try {
            // An empty asset path or an IOException while opening the asset both return "0.0"
            // without reading anything.
            if (TextUtils.isEmpty(Chameleon.sharedInstance().getAssetPath())) {
                return "0.0";
            }

            return parseConfig(ContextHolder4.getCurrentContext().getAssets().open(
                    Chameleon.sharedInstance().getAssetPath() + File.separator + "config.json")).version;
        } catch (IOException e1) {
            LogUtils3.logException(e1);
        }
        return "0.0";
    }

    /** The two values of a plugin directory's config.json: its version and its file count. */
    public static class ConfigJsonObject {
        public final String version;
        public final int fileQuantity;

        public ConfigJsonObject(String version, int fileQuantity) {
            this.version = version;
            this.fileQuantity = fileQuantity;
        }
    }
}
