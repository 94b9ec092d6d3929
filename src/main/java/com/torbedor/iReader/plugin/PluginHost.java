package com.torbedor.iReader.plugin;

import android.content.Context;

import com.torbedor.iReader.app.APP;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of a loaded plug-in: its context (assets, resources and class loader of the
 * plug-in's installation, see {@link PluginContext}), made once per run and plug-in until the
 * plug-in is reset (reinstalled or uninstalled).
 */
public class PluginHost {

    private static final ConcurrentHashMap<String, PluginHost> sLoaded = new ConcurrentHashMap<>();

    public final String pluginId;
    private PluginContext mContext;

    public PluginHost(String pluginId) {
        this.pluginId = pluginId;
    }

    /** The host of the plug-in, made on first use. */
    public static PluginHost getHost(String pluginId) {
        PluginHost host = sLoaded.get(pluginId);
        if (host == null) {
            host = new PluginHost(pluginId);
            PluginHost old = sLoaded.putIfAbsent(pluginId, host);
            if (old != null) {
                host = old;
            }
        }
        return host;
    }

    public static boolean isPluginLoaded(String pluginId) {
        PluginHost host = sLoaded.get(pluginId);
        return host != null && host.mContext != null;
    }

    /** Forgets the plug-in's loaded context; the next use loads the installation anew. */
    public static void reset(String pluginId) {
        sLoaded.remove(pluginId);
    }

    public synchronized Context getAPPContext() {
        if (mContext == null) {
            mContext = new PluginContext(APP.getAppContext());
            mContext.load(pluginId);
        }
        return mContext;
    }
}
