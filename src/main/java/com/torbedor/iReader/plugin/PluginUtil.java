package com.torbedor.iReader.plugin;

import android.os.Build;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Where a plug-in lives and how its package is laid out. A plug-in has a folder of its own
 * ({@link #getPlugDir}) that holds the downloaded package ("<id>.zip", or "<id>.diff" for a
 * differential update), its meta ("plugin.meta"), and for each installation a code file named
 * after the installation ("<pathInfo>.apk" for web and hot-fix plug-ins, ".jar" for the others)
 * and a folder of native libraries of that name. The installation in use is written in
 * "path.info".
 */
public final class PluginUtil {

    private static final String PATH_INFO_FILE = "path.info";

    private PluginUtil() {
    }

    public static String getPlugDir(String pluginId) {
        return PATH.getInsidePluginPath() + pluginId + "/";
    }

    /** The downloaded package of the plug-in. */
    public static String getZipPath(String pluginId) {
        return getPlugDir(pluginId) + pluginId + ".zip";
    }

    /** The downloaded differential update of the plug-in. */
    public static String getDiffZipPath(String pluginId) {
        return getPlugDir(pluginId) + pluginId + ".diff";
    }

    /** The code file of the installation in use. */
    public static String getAPKPath(String pluginId) {
        return getPlugDir(pluginId) + getPathInfo(pluginId) + codeExtension(pluginId);
    }

    private static String codeExtension(String pluginId) {
        return isWebPlugin(pluginId) || isHotFix(pluginId) ? ".apk" : ".jar";
    }

    /** The name of the installation in use ("" before the first one). */
    public static String getPathInfo(String pluginId) {
        String info = FILE.read(getPlugDir(pluginId) + PATH_INFO_FILE);
        return info == null ? "" : info.trim();
    }

    public static void writePathInfo(String pluginId, String pathInfo) {
        writeFile(getPlugDir(pluginId) + PATH_INFO_FILE, pathInfo.getBytes());
    }

    /** The folder of the native libraries of the installation in use. */
    public static String getLibFileInside(String pluginId) {
        return getPlugDir(pluginId) + getPathInfo(pluginId) + "/";
    }

    /** Where the plug-in's optimised code is kept. */
    public static String getDexCacheParentDirectPath(String pluginId) {
        return createDir(getPlugDir(pluginId) + "dex/");
    }

    /** Web plug-ins (store pages) have ids that start with "pluginweb". */
    public static boolean isWebPlugin(String pluginId) {
        return pluginId != null && pluginId.startsWith("pluginweb");
    }

    public static boolean isHotFix(String pluginId) {
        return pluginId != null && pluginId.contains("hotfix");
    }

    public static String getCpuArchitecture() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : Build.CPU_ABI;
    }

    /** The folder in the package that holds the native libraries for the CPU ("lib/<abi>/"). */
    public static String getLibFile(String cpuArchitecture) {
        return "lib/" + cpuArchitecture + "/";
    }

    /** The name a native library of the package has once it is unpacked. */
    public static String getFinalSoName(String fileName, String pathInfo) {
        int slash = fileName.lastIndexOf('/');
        return slash >= 0 ? fileName.substring(slash + 1) : fileName;
    }

    /**
     * Unpacks the downloaded package as installation pathInfo: the code file becomes
     * "<pathInfo>.apk/.jar", the rest goes into the plug-in's folder (native libraries are put in
     * place by the installer).
     */
    public static boolean unZipPlugin(String pluginId, String pathInfo) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(getZipPath(pluginId));
            String dir = getPlugDir(pluginId);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (entry.isDirectory() || name.contains("..")) {
                    continue;
                }
                String target;
                if (name.endsWith(".apk") || name.endsWith(".jar")) {
                    target = dir + pathInfo + codeExtension(pluginId);
                } else {
                    target = dir + name;
                }
                InputStream in = zip.getInputStream(entry);
                try {
                    copy(in, target);
                } finally {
                    in.close();
                }
            }
            return true;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** The newest version known: the one being downloaded, else the one in use. */
    public static double getPluginNewestVersion(String pluginId) {
        double current = PluginManager.getPluginVersion(pluginId);
        DownloadTask task = FileDownloadManager.getInstance().getProperty(getZipPath(pluginId));
        return task != null && task.version > current ? task.version : current;
    }

    public static String createDir(String path) {
        new File(path).mkdirs();
        return path;
    }

    public static boolean deleteFile(File file) {
        return deleteDirectory(file);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteDirectory(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return file.delete();
    }

    private static void copy(InputStream in, String target) throws java.io.IOException {
        File file = new File(target);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[16 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
        }
    }

    private static void writeFile(String path, byte[] data) {
        try {
            InputStream in = new java.io.ByteArrayInputStream(data);
            copy(in, path);
        } catch (Exception e) {
            LOG.e(e);
        }
    }
}
