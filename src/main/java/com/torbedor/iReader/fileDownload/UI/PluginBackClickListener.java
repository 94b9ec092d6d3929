/*
 * Finishes the plugin activity when the back view is clicked, closing it the same way the close
 * listener does.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

public class PluginBackClickListener implements View.OnClickListener {
    public final ActivityPluginBase activity;

    public PluginBackClickListener(ActivityPluginBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
