/*
 * Forwards a delete tap to the listener returned by DownloadingViewHolder.getListener for this
 * holder, passing the DownloadData captured when the listener was built.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;

import com.torbedor.iReader.batch.model.DownloadData;

public class DownloadDeleteClickListener implements View.OnClickListener {
    public final DownloadingViewHolder panel;
    public final DownloadData data;

    public DownloadDeleteClickListener(DownloadingViewHolder viewHolder, DownloadData data) {
        this.panel = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        DownloadingViewHolder.getListener(panel).onDeleteClick(data);
    }
}
