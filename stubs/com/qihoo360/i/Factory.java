package com.qihoo360.i;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.ComponentList;
import com.qihoo360.replugin.model.PluginInfo;

/*
 * Stand-in for RePlugin's com.qihoo360.i.Factory: the framework's lookups of a plugin's context
 * and of the components its manifest declares (through the RePlugin stand-in).
 */
public final class Factory {
    private Factory() {
    }

    public static Context queryPluginContext(String name) {
        return RePlugin.fetchContext(name);
    }

    /** The plugin's components read from its APK; null when the plugin is not installed. */
    public static ComponentList queryPluginComponentList(String name) {
        PluginInfo info = RePlugin.getPluginInfo(name);
        Context host = queryPluginContext(name);
        if (info == null || host == null) {
            return null;
        }
        PackageInfo pi = host.getPackageManager().getPackageArchiveInfo(info.getPath(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        return pi != null ? new ComponentList(pi) : null;
    }
}
