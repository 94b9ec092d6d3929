/*
 * Context wrapper that gives a plug-in its own assets, resources, theme and class loader and
 * delegates everything else to the host context. load must run first, because it fills the plug-in
 * id, APK path, native-library path, path info and version range that the lazy getters read.
 * getAssets adds the plug-in APK to a new AssetManager, getResources builds Resources on those
 * assets with the host's metrics and configuration, and getTheme starts from the host theme. On
 * failure the asset and resource getters fall back to the host's objects, while both class-loader
 * methods return null.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.torbedor.iReader.tools.LOG;

public class PluginContext extends ContextWrapper {
    public AssetManager assets;
    public ClassLoader classLoader;
    public PluginDexClassLoader dexClassLoader;
    public Context hostContext;
    public String libPath;
    public String pathInfo;
    public Resources resources;
    public Resources.Theme theme;
    public String pluginId;
    public String apkPath;
    public PluginConfig.PluginVersionRange pluginInfo;

    public PluginContext(final Context context) {
        super(context);
        this.assets = null;
        this.resources = null;
        this.theme = null;
        this.dexClassLoader = null;
        this.classLoader = null;
        this.hostContext = context;
    }

    public static PluginDexClassLoader getDexClassLoader(final PluginContext pluginContext) {
        return pluginContext.dexClassLoader;
    }

    @Override
    public AssetManager getAssets() {
        // Built once. If reflection fails, the host assets are returned and the field stays null,
        // so the next call tries again.
        if (this.assets == null) {
            try {
                final AssetManager assets = AssetManager.class.newInstance();
                // addAssetPath is invoked by reflection; apkPath must already have been set by
                // load.
                assets.getClass().getMethod("addAssetPath", String.class).invoke(assets, this.apkPath);
                this.assets = assets;
            }
            catch (Exception ex) {
                LOG.E("log", ex.getMessage());
                return this.hostContext.getAssets();
            }
        }
        return this.assets;
    }

    @Override
    public ClassLoader getClassLoader() {
        if (this.classLoader == null) {
            try {
                // The native-library search path is the plug-in's lib path followed by the host's
                // private 'lib' directory, joined with the platform path separator (':' by
                // default), e.g. '<libPath>:<host lib dir>'.
                final String property = System.getProperty("path.separator", ":");
                final String string = this.libPath + property + this.hostContext.getDir("lib", 0);
                // The dex loader is assigned before the wrapper loader because the wrapper reads
                // it through getDexClassLoader on every loadClass.
                this.dexClassLoader = new PluginDexClassLoader(this.pluginId, this.apkPath, PluginUtil.getDexCacheParentDirectPath(this.pluginId), string, this.pathInfo, this.hostContext.getClassLoader());
                this.classLoader = new PluginClassLoader(this, this.hostContext.getClassLoader());
            }
            catch (Exception ex) {
                LOG.E("log", ex.getMessage());
                return null;
            }
        }
        return this.classLoader;
    }

    @Override
    public Resources getResources() {
        if (this.resources == null) {
            try {
                this.resources = new Resources(this.getAssets(), this.hostContext.getResources().getDisplayMetrics(), this.hostContext.getResources().getConfiguration());
            }
            catch (Exception ex) {
                LOG.E("log", ex.getMessage());
                return this.hostContext.getResources();
            }
        }
        else if (this.hostContext.getResources().getConfiguration() != null && !this.hostContext.getResources().getConfiguration().equals(this.resources.getConfiguration())) {
            try {
                this.resources.updateConfiguration(this.hostContext.getResources().getConfiguration(), this.hostContext.getResources().getDisplayMetrics());
            }
            catch (Exception ex2) {
                LOG.E("log", ex2.getMessage());
                return this.hostContext.getResources();
            }
        }
        return this.resources;
    }

    @Override
    public Resources.Theme getTheme() {
        // Built from getResources(), which creates the resources when needed. The theme starts
        // as a copy of the host theme.
        if (this.theme == null) {
            (this.theme = this.getResources().newTheme()).setTo(this.hostContext.getTheme());
        }
        return this.theme;
    }

    public void load(final String pluginId) {
        this.pluginId = pluginId;
        this.apkPath = PluginUtil.getAPKPath(pluginId);
        this.libPath = PluginUtil.getLibFileInside(pluginId);
        this.pathInfo = PluginUtil.getPathInfo(pluginId);
        // The cast requires PluginFactory to return a DownloadablePlugin for this id; any other
        // type throws ClassCastException.
        this.pluginInfo = ((DownloadablePlugin) PluginFactory.createPlugin(pluginId)).readPluginInfo();
    }

    /**
     * Unlike getClassLoader, this method rebuilds both loaders on every call, replacing any cached
     * ones, and wraps the dex loader in PluginClassLoaderAlt.
     */
    public ClassLoader createClassLoader() {
        try {
            final String property = System.getProperty("path.separator", ":");
            final String string = this.libPath + property + this.hostContext.getDir("lib", 0);
            this.dexClassLoader = new PluginDexClassLoader(this.pluginId, this.apkPath, PluginUtil.getDexCacheParentDirectPath(this.pluginId), string, this.pathInfo, this.hostContext.getClassLoader());
            this.classLoader = new PluginClassLoaderAlt(this, this.hostContext.getClassLoader());
        }
        catch (Exception ex) {
            LOG.E("log", ex.getMessage());
            return null;
        }
        return this.classLoader;
    }
}
