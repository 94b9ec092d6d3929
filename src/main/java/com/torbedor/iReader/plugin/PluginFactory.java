package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.plugin.dync.PluginLauncher;

/**
 * Makes the plug-in objects by id (every plug-in comes as a downloaded package, see
 * {@link ZipPluginInstaller}) and opens the search plug-in's page.
 */
public final class PluginFactory {

    public static final String PLUGIN_SEARCH = "pluginweb_search";

    private PluginFactory() {
    }

    public static AbsPlugin createPlugin(String pluginId) {
        return new ZipPluginInstaller(pluginId);
    }

    /** Opens the search page; from tells where it was opened (1 the top bar, 2 the book library). */
    public static void launchSearchPlugin(Activity activity, int from) {
        launchSearchPlugin(activity, from, null);
    }

    /** Same, with the hint that the search box shows. */
    public static void launchSearchPlugin(Activity activity, int from, String hint) {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpSource", from);
        if (!TextUtils.isEmpty(hint)) {
            bundle.putString("search_hint", hint);
        }
        PluginLauncher.startPluginPage(activity, PluginLauncher.getPluginPath(PLUGIN_SEARCH), bundle);
    }
}
