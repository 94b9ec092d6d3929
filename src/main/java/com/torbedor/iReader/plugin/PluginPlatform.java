package com.torbedor.iReader.plugin;

import android.app.Activity;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.IPlatform;

import java.io.Serializable;
import java.util.Map;

import unnamed.CapturePluginLauncher;

/**
 * What the app offers a plug-in page (handed to it as the "platForm" argument): statistics events
 * and the code scanner. Knows the plug-in it was made for (none for the app's own pages).
 */
public class PluginPlatform implements IPlatform, Serializable {

    private static final long serialVersionUID = 1L;

    public final String pluginId;

    public PluginPlatform() {
        this(null);
    }

    public PluginPlatform(String pluginId) {
        this.pluginId = pluginId;
    }

    public void event(String name, Map<String, String> params) {
        BEvent.event(name, params);
    }

    /** Opens the code scanner over the activity. */
    public void startCaptureActivity(Activity activity) {
        if (activity != null) {
            CapturePluginLauncher.launchCapturePlugin(activity);
        }
    }
}
