/*
 * Runnable that clears the book status and then opens ActivityWeb from the given activity, passing
 * url, naviIndex and rightStr as extras, with a push-left transition.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Intent;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;

public class WebLaunchTask implements Runnable {
    public final PluginHost owner;
    public final Activity activity;
    public final String url;
    public final int naviIndex;
    public final String rightStr;

    public WebLaunchTask(final PluginHost pluginHost, final Activity activity, final String url, final int naviIndex, final String rightStr) {
        this.owner = pluginHost;
        this.activity = activity;
        this.url = url;
        this.naviIndex = naviIndex;
        this.rightStr = rightStr;
    }

    @Override
    public void run() {
        APP.clearBookStatus();
        final Intent intent = new Intent(this.activity, ActivityWeb.class);
        intent.putExtra("url", this.url);
        intent.putExtra("naviIndex", this.naviIndex);
        intent.putExtra("rightStr", this.rightStr);
        // Request code 4099 identifies this launch when the result comes back to the activity's
        // onActivityResult.
        this.activity.startActivityForResult(intent, 4099);
        Util.overridePendingTransition(this.activity, R.anim.push_left_in, R.anim.push_left_out);
    }
}
