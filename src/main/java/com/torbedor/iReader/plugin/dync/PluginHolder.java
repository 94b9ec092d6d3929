package com.torbedor.iReader.plugin.dync;

import android.os.Bundle;

/**
 * What a plug-in url names (see {@link PluginUriResolver}): the plug-in, the version that asked
 * for it, the page in it, an extra value of the router, and the arguments for the page.
 */
public class PluginHolder {

    public String mPluginId;
    public double mPluginVersion;
    public String mPageName;
    public String mExtra;
    public Bundle bundle;

    public PluginHolder() {
    }
}
