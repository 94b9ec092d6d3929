/*
 * Downloadable plug-in that installs from a zip and checks whether the host version falls inside
 * the plug-in's supported range. install clears the old plug-in directories and unzips into a new
 * directory named by the current time. It then extracts native libraries for the device CPU and
 * saves that name through PluginUtil.writePathInfo. Class loading uses the host's plug-in context
 * and posts either the loaded class or the failure to a callback on the application handler.
 * isVersionCompatible compares dotted versions part by part against the fixed host version 7.14.0.
 */
package com.torbedor.iReader.plugin;

import unnamed.InstallCallback;
import plugin.PluginMeta;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.ActivityUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;

public class ZipPluginInstaller extends DownloadablePlugin {
    public boolean installed;

    public ZipPluginInstaller(String pluginId) {
        super(pluginId);
        this.installed = false;
    }

    public static boolean isInstalled(ZipPluginInstaller plugin) {
        return plugin.installed;
    }

    /**
     * Loads the class named by readPluginInfo through the host's plug-in class loader. On success
     * or ClassNotFoundException, the callback, if any, is posted to the application handler rather
     * than called on this thread; other exceptions propagate.
     */
    private boolean loadClassInternal(PluginHost host, InstallCallback cb) {
        try {
            Class<?> loadedClass = host.getAPPContext().getClassLoader().loadClass(readPluginInfo().className);
            if (cb != null) {
                IreaderApplication.getInstance().getHandler().post(new ClassLoadCallbackRunnable(this, cb, loadedClass));
            }
            return true;
        } catch (ClassNotFoundException e) {
            LOG.E("log", e.getMessage());
            if (cb != null) {
                IreaderApplication.getInstance().getHandler().post(new PluginCheckRunnable(this, cb));
            }
            return false;
        }
    }

    private String getAppSignature() {
        try {
            return ActivityUtil.getSignature(APP.getAppContext(), APP.getPackageName());
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return null;
        }
    }

    public static boolean loadPluginClass(ZipPluginInstaller plugin, PluginHost host, InstallCallback callback) {
        return plugin.loadClassInternal(host, callback);
    }

    public static boolean setInstalled(ZipPluginInstaller plugin, boolean value) {
        plugin.installed = value;
        return value;
    }

    @Override
    public boolean install() {
        // Both old locations are removed whether they are files or directories, and
        // PluginHost.reset runs even if deletion throws.
        super.install();
        try {
            String currentPluginDir = PATH.getInsidePluginPath() + this.pluginId + "/";
            File currentPluginDirFile = new File(currentPluginDir);
            if (!currentPluginDirFile.isDirectory()) {
                PluginUtil.deleteFile(currentPluginDirFile);
            } else {
                PluginUtil.deleteDirectory(currentPluginDirFile);
            }
            File currentPluginShadowFile = new File(PluginUtil.getPlugDir(this.pluginId));
            if (!currentPluginShadowFile.isDirectory()) {
                PluginUtil.deleteFile(currentPluginShadowFile);
            } else {
                PluginUtil.deleteDirectory(currentPluginShadowFile);
            }
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        } finally {
            PluginHost.reset(this.pluginId);
        }
        PluginUtil.createDir(PluginUtil.getPlugDir(this.pluginId));
        // The millisecond timestamp names this install's unpack target. It is written as path info
        // only after the unzip and the native-library extraction both succeed.
        pathInfo = String.valueOf(System.currentTimeMillis());
        if (!FILE.isExist(PluginUtil.getZipPath(this.pluginId))) {
            return false;
        }
        if (!PluginUtil.unZipPlugin(this.pluginId, pathInfo)) {
            return false;
        }
        if (!extractNativeLibs(pathInfo, PluginUtil.getCpuArchitecture())) {
            return false;
        }
        PluginUtil.writePathInfo(this.pluginId, pathInfo);
        return isInstall(0.0, true);
    }

    /**
     * Loading runs on a new thread, not on the caller's.
     */
    public void loadAsync(PluginHost host, InstallCallback callback) {
        new Thread(new AsyncLoadTask(this, callback, host)).start();
    }

    /** The installed plug-in's meta (id, version, files), or null when it can't be read. */
    public PluginMeta getPluginMeta() {
        String meta = readMetaFile(pluginId);
        return TextUtils.isEmpty(meta) ? null : new PluginMeta(meta);
    }

    public boolean isCompatible() {
        return isVersionCompatible(readPluginInfo());
    }

    /**
     * A null range means incompatible, and so does a part that fails to parse as a number.
     */
    public boolean isVersionCompatible(PluginConfig.PluginVersionRange pluginVersionRange) {
        if (pluginVersionRange == null) {
            return false;
        }
        try {
            String[] startVersion = pluginVersionRange.minVersion.split("\\.");
            String[] endVersion = pluginVersionRange.maxVersion.split("\\.");
            String[] currentVersion = "7.14.0".split("\\.");
            if (!isZeroVersion(startVersion)) {
                boolean allEqualToCurrent = true;
                int start = startVersion.length < currentVersion.length ? startVersion.length : currentVersion.length;
                for (int i = 0; i < start; i++) {
                    if (Integer.valueOf(startVersion[i]).intValue() > Integer.valueOf(currentVersion[i]).intValue()) {
                        return false;
                    }
                    if (Integer.valueOf(startVersion[i]).intValue() >= Integer.valueOf(currentVersion[i]).intValue()) {
                    } else {
                        allEqualToCurrent = false;
                        break;
                    }
                }
                if (allEqualToCurrent && startVersion.length > currentVersion.length) {
                    return false;
                }
            }
            // An empty or all-zero max means no upper bound. E.g. max 7.15: 15>14, accepted; max
            // 7.14 equals the first two parts but is shorter than 7.14.0, rejected; max 7.14.0,
            // accepted.
            if (isZeroVersion(endVersion)) {
                return true;
            }
            boolean allEqualToCurrent2 = true;
            int end = endVersion.length < currentVersion.length ? endVersion.length : currentVersion.length;
            for (int i2 = 0; i2 < end; i2++) {
                if (Integer.valueOf(endVersion[i2]).intValue() < Integer.valueOf(currentVersion[i2]).intValue()) {
                    return false;
                }
                if (Integer.valueOf(endVersion[i2]).intValue() > Integer.valueOf(currentVersion[i2]).intValue()) {
                    allEqualToCurrent2 = false;
                    break;
                }
            }
            if (!allEqualToCurrent2 || endVersion.length >= currentVersion.length) {
                return true;
            }
            return false;
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
            return false;
        }
    }

    /**
     * Empty parts count as zero. A non-numeric part throws NumberFormatException, which
     * isVersionCompatible catches and treats as incompatible.
     */
    private boolean isZeroVersion(String[] version) {
        if (version == null || version.length == 0) {
            return true;
        }
        for (String v : version) {
            if (!TextUtils.isEmpty(v) && Integer.valueOf(v).intValue() != 0) {
                return false;
            }
        }
        return true;
    }
}
