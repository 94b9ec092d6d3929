package com.torbedor.iReader.batch.adapter;

import android.view.View;

import com.torbedor.iReader.batch.model.DownloadData;

/**
 * Passes a click on the whole downloading row to the holder's listener as onDownloadStart for the
 * item captured when the row was bound.
 */
public class RootClickListener implements View.OnClickListener {

    public final DownloadingViewHolder viewHolder;
    public final DownloadData data;

    public RootClickListener(DownloadingViewHolder viewHolder, DownloadData data) {
        this.viewHolder = viewHolder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        DownloadingViewHolder.getListener(viewHolder).onDownloadStart(data);
    }
}
