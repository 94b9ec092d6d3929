package com.torbedor.iReader.plugin;

import dalvik.system.DexClassLoader;

/**
 * Loads the code of one installation (pathInfo) of a plug-in: its code file, with the optimised
 * code kept in the plug-in's cache folder and the native libraries found on libSearchPath.
 */
public class PluginDexClassLoader extends DexClassLoader {

    public final String pluginId;
    public final String pathInfo;

    public PluginDexClassLoader(String pluginId, String codePath, String optimizedDir, String libSearchPath,
                                String pathInfo, ClassLoader parent) {
        super(codePath, optimizedDir, libSearchPath, parent);
        this.pluginId = pluginId;
        this.pathInfo = pathInfo;
    }

    /** Made public so that the plug-in's class loader can ask this one before its parent. */
    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException {
        return super.loadClass(name);
    }
}
