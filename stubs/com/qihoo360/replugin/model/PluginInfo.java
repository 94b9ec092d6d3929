package com.qihoo360.replugin.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for RePlugin's PluginInfo (the RePlugin host library is not served): what the host
 * knows about one plugin: its name (alias or package name), package, version, interface API range,
 * file and where its dex and native libraries go.
 */
public class PluginInfo {
    /** Plugin types: a "p-n" plugin file copied into the plugin folder, or one built into the host. */
    public static final int TYPE_PN_INSTALLED = 1;
    public static final int TYPE_BUILTIN = 2;
    public static final int TYPE_PN_JAR = 3;

    /** Orders by version, lowest first. */
    public static final Comparator<PluginInfo> VERSION_COMPARATOR = new Comparator<PluginInfo>() {
        @Override
        public int compare(PluginInfo lhs, PluginInfo rhs) {
            return Long.compare(lhs.getVersionValue(), rhs.getVersionValue());
        }
    };

    private final String name;
    private final String packageName;
    private final String alias;
    private final int lowInterfaceApi;
    private final int highInterfaceApi;
    private final int version;
    private final String path;
    private int type = TYPE_PN_INSTALLED;
    private boolean used;
    private boolean dexExtracted;
    private boolean headerMatches = true;

    public PluginInfo(String name, String packageName, String alias, int low, int high, int version, String path) {
        this.name = name;
        this.packageName = packageName;
        this.alias = alias;
        this.lowInterfaceApi = low;
        this.highInterfaceApi = high;
        this.version = version;
        this.path = path;
    }

    /**
     * Reads a plugin from its package info: the name is the meta-data "com.qihoo360.plugin.name"
     * where the plugin sets one, else its package name; the interface API range comes from the
     * meta-data "com.qihoo360.plugin.version.low"/"high".
     */
    public static PluginInfo parseFromPackageInfo(PackageInfo pi, String path) {
        if (pi == null || pi.packageName == null) {
            return null;
        }
        ApplicationInfo ai = pi.applicationInfo;
        Bundle meta = ai != null ? ai.metaData : null;
        String alias = meta != null ? meta.getString("com.qihoo360.plugin.name") : null;
        int low = meta != null ? meta.getInt("com.qihoo360.plugin.version.low", 0) : 0;
        int high = meta != null ? meta.getInt("com.qihoo360.plugin.version.high", 0) : 0;
        String name = !TextUtils.isEmpty(alias) ? alias : pi.packageName;
        return new PluginInfo(name, pi.packageName, alias, low, high, pi.versionCode, path);
    }

    /**
     * Reads a plugin file of the plugin folder, "p-n-NAME.jar", whose header holds the interface
     * API range, the version, the MD5 of the APK, a reserved int and the APK's length. Returns
     * null for a file that is not such a plugin file or can't be read.
     */
    public static PluginInfo build(File f) {
        String fileName = f.getName();
        if (!fileName.startsWith("p-n-") || !fileName.endsWith(".jar")) {
            return null;
        }
        String name = fileName.substring(4, fileName.length() - 4);
        if (name.isEmpty()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
            int low = in.readInt();
            int high = in.readInt();
            int ver = in.readInt();
            String md5 = in.readUTF();
            in.readInt();
            int length = in.readInt();
            // Header: 3 ints, the UTF string (2-byte length + bytes), 2 ints.
            long headerSize = 12 + 2 + md5.getBytes("UTF-8").length + 8;
            PluginInfo info = new PluginInfo(name, name, null, low, high, ver, f.getAbsolutePath());
            info.type = TYPE_PN_JAR;
            info.headerMatches = f.length() - headerSize == length;
            return info;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Reads an entry of the host's built-in plugin list (assets "plugins-builtin.json"): name,
     * pkg, low, high, ver and the path of the plugin in the assets.
     */
    public static PluginInfo buildFromBuiltInJson(JSONObject jo) {
        String name = jo.optString("name");
        String pkg = jo.optString("pkg", name);
        PluginInfo info = new PluginInfo(name, pkg, name, jo.optInt("low"), jo.optInt("high"),
                jo.optInt("ver"), jo.optString("path"));
        info.type = TYPE_BUILTIN;
        return info;
    }

    /** Reads the form getJSON() writes (the host's saved plugin list); null when it has no name. */
    public static PluginInfo b(JSONObject jo) {
        String name = jo.optString("name", null);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        PluginInfo info = new PluginInfo(name, jo.optString("pkgname", name), jo.optString("ali", null),
                jo.optInt("low"), jo.optInt("high"), jo.optInt("ver"), jo.optString("path", null));
        info.type = jo.optInt("type", TYPE_PN_INSTALLED);
        info.used = jo.optBoolean("used");
        info.dexExtracted = jo.optBoolean("dex");
        return info;
    }

    /** This plugin as the host saves it in its plugin list. */
    public JSONObject getJSON() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("name", name);
            jo.put("pkgname", packageName);
            jo.put("ali", alias);
            jo.put("low", lowInterfaceApi);
            jo.put("high", highInterfaceApi);
            jo.put("ver", version);
            jo.put("path", path);
            jo.put("type", type);
            jo.put("used", used);
            jo.put("dex", dexExtracted);
        } catch (JSONException e) {
            // Only strings, numbers and booleans are put: put() does not throw for them.
        }
        return jo;
    }

    /** Deletes an obsolete plugin: its file, its optimised dex and its native libraries. */
    public void deleteObsolote(Context context) {
        if (type == TYPE_BUILTIN) {
            return;
        }
        delete(getApkFile());
        delete(getDexFile());
        delete(getNativeLibsDir());
    }

    private static void delete(File f) {
        if (f == null || !f.exists()) {
            return;
        }
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** Whether the plugin file is whole: the APK length in its header matches the file. */
    public boolean match() {
        return headerMatches;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAlias() {
        return alias;
    }

    public int getVersion() {
        return version;
    }

    public int getLowInterfaceApi() {
        return lowInterfaceApi;
    }

    public int getHighInterfaceApi() {
        return highInterfaceApi;
    }

    /** The framework version this plugin was built for: RePlugin 2.x plugins are framework 3. */
    public int getFrameworkVersion() {
        return 3;
    }

    /** One number that orders plugins: the interface API range first, then the version. */
    public long getVersionValue() {
        return ((long) lowInterfaceApi << 48) + ((long) highInterfaceApi << 32) + version;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPnPlugin() {
        return type == TYPE_PN_INSTALLED || type == TYPE_PN_JAR;
    }

    public boolean isUsed() {
        return used;
    }

    public void setIsUsed(boolean used) {
        this.used = used;
    }

    public boolean isDexExtracted() {
        return dexExtracted;
    }

    public void setDexExtracted(boolean dexExtracted) {
        this.dexExtracted = dexExtracted;
    }

    public String getPath() {
        return path;
    }

    public File getApkFile() {
        return path != null ? new File(path) : null;
    }

    /** Where the plugin's optimised dex goes: beside its file, in "oat". */
    public File getDexParentDir() {
        File apk = getApkFile();
        return apk != null ? new File(apk.getParentFile(), "oat") : null;
    }

    public File getDexFile() {
        File dir = getDexParentDir();
        return dir != null ? new File(dir, name + ".dex") : null;
    }

    public File getNativeLibsDir() {
        File apk = getApkFile();
        return apk != null ? new File(apk.getParentFile(), name + "-lib") : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PluginInfo)) {
            return false;
        }
        PluginInfo other = (PluginInfo) o;
        return TextUtils.equals(name, other.name) && version == other.version
                && TextUtils.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return (name != null ? name.hashCode() : 0) * 31 + version;
    }

    @Override
    public String toString() {
        return "PluginInfo{" + name + ", " + packageName + ", v" + version + ", " + path + "}";
    }
}
