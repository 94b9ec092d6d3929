package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import plugin.PluginMeta;

/**
 * Knows the reader's plug-ins: the ones that come with the app (their versions, from the app's
 * asset "plugin/default.json"), the ones installed on the phone (their metas under
 * {@link PATH#getInsidePluginPath()}), and the web-diff plug-ins loaded in this run.
 */
public final class PluginManager {

    public static final String PLUGIN_BOOKSTORE = "pluginwebdiff_bookstore";

    private static HashMap<String, Double> sDefaultPlugins;
    private static final HashMap<String, Object> sLoadedDiffPlugins = new HashMap<>();

    private PluginManager() {
    }

    /** Plug-ins that come with the app, with their versions. */
    public static synchronized HashMap<String, Double> getDefaultPlugin() {
        if (sDefaultPlugins == null) {
            sDefaultPlugins = new HashMap<>();
            InputStream in = null;
            try {
                in = APP.getAppContext().getAssets().open("plugin/default.json");
                byte[] data = new byte[in.available()];
                int read = in.read(data);
                JSONObject object = new JSONObject(new String(data, 0, Math.max(read, 0), "utf-8"));
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    sDefaultPlugins.put(key, object.optDouble(key, 0d));
                }
            } catch (Exception e) {
                // the app brings no plug-ins
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return sDefaultPlugins;
    }

    /** Plug-ins installed on the phone, by id, read from their meta files. */
    public static ConcurrentHashMap<String, PluginMeta> getInstalledPlugin() {
        ConcurrentHashMap<String, PluginMeta> installed = new ConcurrentHashMap<>();
        File[] dirs = new File(PATH.getInsidePluginPath()).listFiles();
        if (dirs == null) {
            return installed;
        }
        for (File dir : dirs) {
            File meta = new File(dir, "plugin.meta");
            if (!dir.isDirectory() || !meta.isFile()) {
                continue;
            }
            String text = FILE.read(meta.getAbsolutePath());
            if (text == null || text.length() == 0) {
                continue;
            }
            PluginMeta pluginMeta = new PluginMeta(text);
            installed.put(pluginMeta.pluginId == null ? dir.getName() : pluginMeta.pluginId, pluginMeta);
        }
        return installed;
    }

    /** The version of the plug-in in use: the installed one, else the one the app brings, else 0. */
    public static double getPluginVersion(String pluginId) {
        PluginMeta installed = getInstalledPlugin().get(pluginId);
        if (installed != null) {
            return installed.getVersion();
        }
        Double version = getDefaultPlugin().get(pluginId);
        return version == null ? 0d : version;
    }

    /** The book store plug-in's version, as the store's urls send it ("plug"). */
    public static int getBookStoreVersion() {
        return (int) getPluginVersion(PLUGIN_BOOKSTORE);
    }

    /**
     * Loads a web-diff plug-in for this run: it must be installed or come with the app. True when
     * it is (or already was) loaded.
     */
    public static synchronized boolean loadDiffPlugin(String pluginId) {
        if (sLoadedDiffPlugins.containsKey(pluginId)) {
            return true;
        }
        double version = getPluginVersion(pluginId);
        if (version <= 0d) {
            LOG.I("plugin", "not installed: " + pluginId);
            return false;
        }
        sLoadedDiffPlugins.put(pluginId, version);
        return true;
    }

    public static synchronized boolean isLoaded(String pluginId) {
        return sLoadedDiffPlugins.containsKey(pluginId);
    }

    /** The web-diff plug-ins loaded in this run, with their versions. */
    public static synchronized HashMap<String, Object> getLoadedDiffPlugin() {
        return new HashMap<>(sLoadedDiffPlugins);
    }
}
