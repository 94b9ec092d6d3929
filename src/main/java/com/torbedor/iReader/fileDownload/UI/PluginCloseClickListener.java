/*
 * Finishes the given plugin activity when the close view is clicked; it keeps no state besides
 * that activity reference.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

public class PluginCloseClickListener implements View.OnClickListener {
    public final ActivityPluginBase activity;

    public PluginCloseClickListener(ActivityPluginBase activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
