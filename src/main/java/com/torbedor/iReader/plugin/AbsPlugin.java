package com.torbedor.iReader.plugin;

import com.torbedor.iReader.tools.FILE;

/**
 * A plug-in of the reader, known by its id: whether and in which version it is installed, its
 * name, and installing (from its downloaded package, see {@link PluginUtil#getZipPath}) and
 * uninstalling it. pathInfo names the installation (see {@link PluginUtil}).
 */
public abstract class AbsPlugin {

    /** Web plug-ins (store pages) and their differential updates: installed without a toast. */
    public static final int TYPE_WEB = 4;
    public static final int TYPE_WEB_DIFF = 5;
    public static final int TYPE_CODE = 1;

    public String pluginId;
    public String pathInfo;

    public AbsPlugin(String pluginId) {
        this.pluginId = pluginId;
    }

    public abstract double getCurrVersion();

    public abstract String getPluginName();

    public abstract boolean hasUpdate(double version);

    /** Whether the plug-in is installed (no newer than version, 0 for any), its files checked when check is set. */
    public abstract boolean isInstall(double version, boolean check);

    public abstract boolean uninstall();

    public abstract boolean isDownloadable();

    /**
     * Installs the downloaded package; here only whether there is one. Subclasses unpack it and
     * return whether the result is installed.
     */
    public boolean install() {
        return FILE.isExist(PluginUtil.getZipPath(pluginId));
    }

    /** The installation being made, else the one in use. */
    public String getPathInfo() {
        return pathInfo != null ? pathInfo : PluginUtil.getPathInfo(pluginId);
    }

    public int getType() {
        if (pluginId != null && pluginId.startsWith("pluginwebdiff")) {
            return TYPE_WEB_DIFF;
        }
        return PluginUtil.isWebPlugin(pluginId) ? TYPE_WEB : TYPE_CODE;
    }
}
