/*
 * Handles a pick in the option-six dialog menu. It moves the menu's selection to the picked
 * position, runs onOptionSix for the stored task only when the item id is 6, and then dismisses
 * the dialog.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.ui.view.widget.dialog.OnZYItemClickListener;
import com.torbedor.iReader.ui.view.widget.dialog.ZYDialog;

public class PluginOptionSixListener implements OnZYItemClickListener {
    public final ActivityPluginBase activity;
    public final DownloadTask task;

    public PluginOptionSixListener(ActivityPluginBase activity, DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void onItemClick(ZYDialog dialog, AdapterView<?> parent, View v, int position, long id) {
        ActivityPluginBase.getOptionSixMenu(this.activity).updateView(position);
        // The long id is cast to int before the comparison, and any other id only updates the
        // selection.
        if ((int) id == 6) {
            this.activity.onOptionSix(task);
        }
        // The dialog is dismissed only when it exists and is showing, so a null dialog is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
