package com.torbedor.iReader.plugin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The description ("plugin.meta") that every plug-in carries: which plug-in it is, its version,
 * the app versions it works with, the class to start, and its files with their signed digests.
 */
public class PluginConfig {

    /** One plug-in's meta, parsed from its JSON text. */
    public static class PluginVersionRange {
        public String pluginId;
        /** The name the user sees. */
        public String name;
        public String version;
        public String minVersion;
        public String maxVersion;
        public String className;
        public ArrayList<FileEntry> files;

        /** One file of the plug-in and its signed MD5 digest. */
        public static class FileEntry {
            public String fileName;
            public String md5;
        }

        public PluginVersionRange(String json) {
            try {
                JSONObject object = new JSONObject(json);
                pluginId = object.optString("pluginId", null);
                name = object.optString("name", null);
                version = object.optString("version", "0");
                minVersion = object.optString("minVersion", "0");
                maxVersion = object.optString("maxVersion", "0");
                className = object.optString("className", null);
                JSONArray array = object.optJSONArray("files");
                if (array != null) {
                    files = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (item == null) {
                            continue;
                        }
                        FileEntry entry = new FileEntry();
                        entry.fileName = item.optString("fileName", "");
                        entry.md5 = item.optString("md5", "");
                        files.add(entry);
                    }
                }
            } catch (Exception e) {
                version = "0";
                minVersion = "0";
                maxVersion = "0";
            }
        }

        /** The plug-in's own version as a number (0 when it is not one). */
        public double getVersion() {
            return toDouble(version);
        }

        /** The highest version this meta covers, as a number. */
        public double getMaxVersion() {
            return toDouble(maxVersion);
        }

        private static double toDouble(String value) {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                return 0d;
            }
        }
    }
}
