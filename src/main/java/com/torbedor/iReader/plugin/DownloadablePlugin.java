/*
 * Manages a plugin whose files live on disk and are described by a meta file in its plugin
 * directory. readMetaFile decrypts the meta, parsePluginInfo turns it into a PluginVersionRange,
 * and readPluginInfo stores the result in the pluginInfo field. Install checks, the current
 * version and the name all rebuild that info from disk on each call, while getPluginInfo and
 * isOlderThan reuse the stored value once set. checkInstalled maps each listed file to its
 * expected path and checks that it exists, and optionally its signed digest. uninstall deletes the
 * zip, the library folder and the plugin directory, then calls PluginHost.reset for the id.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.CryptoUtils;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.RsaHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class DownloadablePlugin extends AbsPlugin {
    /**
     * Cached meta; readPluginInfo overwrites it on every call, with null when the meta is missing
     * or empty, while getPluginInfo fills it only when it is null.
     */
    public PluginConfig.PluginVersionRange pluginInfo = null;

    public DownloadablePlugin(String pluginId) {
        super(pluginId);
    }

    /**
     * True only if every file in the meta's list resolves to an existing file and, when
     * verifyDigest is set, matches its signed digest. A null range means not installed, and a null
     * file list counts as installed.
     */
    private boolean checkInstalled(PluginConfig.PluginVersionRange pluginVersionRange, double version, boolean verifyDigest) {
        File file;
        if (pluginVersionRange == null) {
            return false;
        }
        // A version of 0 skips the version ceiling; otherwise a requested version above the
        // range's max fails at once.
        if (version != 0.0d && version > pluginVersionRange.getMaxVersion()) {
            return false;
        }
        // Native libraries are recognised by an .so name that starts with the prefix for the
        // current CPU architecture; any other .so falls through to the plugin directory branch
        // below.
        String libFile = PluginUtil.getLibFile(PluginUtil.getCpuArchitecture());
        String insidePluginPath = PATH.getInsidePluginPath();
        // For id X and path info P this is <inside plugin path>X/P/, the layout extractNativeLibs
        // writes when it is given P as the folder name.
        String libDir = insidePluginPath + pluginVersionRange.pluginId + "/" + PluginUtil.getPathInfo(pluginVersionRange.pluginId) + "/";
        String plugDir = PluginUtil.getPlugDir(pluginVersionRange.pluginId);
        ArrayList<PluginConfig.PluginVersionRange.FileEntry> arrayList = pluginVersionRange.files;
        if (arrayList != null) {
            Iterator<PluginConfig.PluginVersionRange.FileEntry> it = arrayList.iterator();
            while (it.hasNext()) {
                PluginConfig.PluginVersionRange.FileEntry next = it.next();
                if (!next.fileName.endsWith(".so") || !next.fileName.startsWith(libFile)) {
                    if (next.fileName.endsWith(".apk")) {
                        // Any .apk entry maps to the single package path from getPluginFilePath,
                        // whatever its listed name; that path ends in .jar unless the id is a web
                        // plugin or a hot fix.
                        file = new File(getPluginFilePath(pluginId));
                    } else {
                        file = new File(plugDir + next.fileName);
                    }
                } else {
                    // A library may sit under its listed name or under the name
                    // PluginUtil.getFinalSoName builds with this plugin's path info; the listed
                    // name is used when that file exists.
                    if (FILE.isExist(libDir + next.fileName)) {
                        file = new File(libDir + next.fileName);
                    } else {
                        file = new File(libDir + PluginUtil.getFinalSoName(next.fileName, getPathInfo()));
                    }
                }
                // With verifyDigest off, only existence is checked; in both modes the loop returns
                // false at the first failing entry, so later entries are never examined.
                if (verifyDigest) {
                    if (!file.exists()) {
                        return false;
                    }
                    // The stored digest is signed; decrypt it with the public key and compare with the file's MD5.
                    byte[] byte2 = MD5.getByte(next.md5);
                    byte[] digest = null;
                    try {
                        digest = RsaHelper.decryptByPublicKey(byte2, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB");
                    } catch (Exception e2) {
                        LOG.E("log", e2.getMessage());
                    }
                    // A decryption failure is logged and leaves digest null, which counts as not
                    // installed.
                    if (digest == null) {
                        return false;
                    }
                    byte[] md5 = MD5.md5(file);
                    // Both digests are compared as MD5.getString strings; a null file hash or any
                    // mismatch fails, and an equal pair moves on to the next entry.
                    if (md5 != null && MD5.getString(md5).equals(MD5.getString(digest))) {
                    } else {
                        return false;
                    }
                } else if (!file.exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    public PluginConfig.PluginVersionRange readPluginInfo() {
        String readMetaFile = readMetaFile(pluginId);
        // A missing, unreadable or empty meta yields null here, and checkInstalled treats null as
        // not installed.
        this.pluginInfo = !TextUtils.isEmpty(readMetaFile) ? parsePluginInfo(readMetaFile) : null;
        return this.pluginInfo;
    }

    public PluginConfig.PluginVersionRange parsePluginInfo(String meta) {
        return new PluginConfig.PluginVersionRange(meta);
    }

    public String getPluginFilePath(String id) {
        // Web plugins and hot fixes are stored as <plugin dir><path info>.apk and all others as
        // .jar; for example, path info P gives P.jar.
        if (!PluginUtil.isWebPlugin(id) && !PluginUtil.isHotFix(id)) {
            return PluginUtil.getPlugDir(id) + getPathInfo() + ".jar";
        }
        return PluginUtil.getPlugDir(id) + getPathInfo() + ".apk";
    }

    @Override // com.torbedor.iReader.plugin.AbsPlugin
    public double getCurrVersion() {
        PluginConfig.PluginVersionRange pluginInfo2;
        // The version is read only after an install check with version 0 (no ceiling) and no
        // digest check. The meta's version string is parsed as a double, so "2.5" gives 2.5, and a
        // non-numeric string throws NumberFormatException.
        if (isInstall(0.0d, false) && (pluginInfo2 = readPluginInfo()) != null) {
            return Double.valueOf(pluginInfo2.version).doubleValue();
        }
        return 0.0d;
    }

    @Override // com.torbedor.iReader.plugin.AbsPlugin
    public String getPluginName() {
        PluginConfig.PluginVersionRange readPluginInfo = readPluginInfo();
        if (readPluginInfo != null) {
            return readPluginInfo.name;
        }
        return null;
    }

    @Override // com.torbedor.iReader.plugin.AbsPlugin
    public boolean hasUpdate(double version) {
        // An uninstalled plugin never has an update; an installed one at 2.0 reports true for 2.1
        // and false for 2.0.
        return isInstall(0.0d, false) && getCurrVersion() < version;
    }

    @Override // com.torbedor.iReader.plugin.AbsPlugin
    public boolean isInstall(double version, boolean verifyDigest) {
        // The meta is read again on each call, so the result reflects the files on disk at that
        // moment.
        return checkInstalled(readPluginInfo(), version, verifyDigest);
    }

    @Override // com.torbedor.iReader.plugin.AbsPlugin
    public boolean uninstall() {
        // Deletes in order: the zip, the library folder, then the plugin directory. An exception
        // skips the remaining deletes and returns false, and the finally block runs
        // PluginHost.reset in either case.
        try {
            FILE.delete(PluginUtil.getZipPath(pluginId));
            PluginUtil.deleteDirectory(new File(PATH.getInsidePluginPath() + pluginId + "/"));
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(pluginId)));
            return true;
        } catch (Exception e2) {
            LOG.E("log", e2.getMessage());
            return false;
        } finally {
            PluginHost.reset(pluginId);
        }
    }

    public PluginConfig.PluginVersionRange getPluginInfo() {
        // Loaded lazily: the meta is read only while nothing is cached, so a null result is
        // retried on the next call.
        if (this.pluginInfo == null) {
            this.pluginInfo = readPluginInfo();
        }
        return this.pluginInfo;
    }

    /**
     * Returns the decrypted meta text, or null when the file is missing or empty or when reading
     * or decryption throws; any exception is logged.
     */
    public String readMetaFile(String id) {
        String metaPath = getMetaPath(id);
        File file = new File(metaPath);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int total = 0;
            while (true) {
                // Reads in 512-byte chunks until read returns 0 or -1, counting the bytes so that
                // an empty file can be told apart from real content.
                int read = fileInputStream.read(buffer, 0, 512);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
                total += read;
            }
            if (total > 0) {
                // The meta file content is encrypted and is decrypted with the public key.
                String meta = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                meta = RsaHelper.decryptByPublicKey(meta, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB");
                fileInputStream.close();
                byteArrayOutputStream.close();
                return meta;
            }
            fileInputStream.close();
            byteArrayOutputStream.close();
            return null;
        } catch (Exception e2) {
            LOG.E("log", e2.getMessage());
            return null;
        }
    }

    public String getMetaPath(String id) {
        return PluginUtil.getPlugDir(id) + "plugin.meta";
    }

    /**
     * Libraries for CPU type cpuArchitecture go to a folder named libFolderName; checkInstalled
     * finds them only when libFolderName equals PluginUtil.getPathInfo(pluginId).
     */
    public boolean extractNativeLibs(String libFolderName, String cpuArchitecture) {
        // For id X and folder F the target is <inside plugin path>X/F/, and it is created first.
        // The package path from getPluginFilePath, this folder, the library prefix for
        // cpuArchitecture and the folder name go to CryptoUtils.unzipLibs, whose result is
        // returned.
        String libDir = PATH.getInsidePluginPath() + pluginId + "/" + libFolderName + "/";
        FILE.createDir(libDir);
        String libFile = PluginUtil.getLibFile(cpuArchitecture);
        String pluginFilePath = getPluginFilePath(pluginId);
        return CryptoUtils.unzipLibs(pluginFilePath, libDir, libFile, libFolderName);
    }

    public boolean extractAssets(String id, String packageName) {
        String plugDir = PluginUtil.getPlugDir(id);
        // Only the assets folder of the packageName package is unpacked into the plugin directory
        // of id.
        return CryptoUtils.unzipFolder(plugDir + packageName + ".jar", plugDir, "assets");
    }

    public boolean isOlderThan(double version) {
        PluginConfig.PluginVersionRange pluginInfo2 = getPluginInfo();
        // Uses the cached info when present; with no meta the result is false, so a plugin without
        // info never counts as older.
        return pluginInfo2 != null && Double.valueOf(pluginInfo2.version).doubleValue() < version;
    }

    @Override // com.torbedor.iReader.plugin.AbsPlugin
    public boolean isDownloadable() {
        return true;
    }
}
