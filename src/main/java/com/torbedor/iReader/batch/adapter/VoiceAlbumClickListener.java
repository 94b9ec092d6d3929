/*
 * Row tap handler created by VoiceAlbumAdapter.bind. When isEditMode was true at bind time, a tap
 * flips the album's check status and refreshes the checkbox. In both modes it then reports the
 * album through onItemClicked, if the adapter has a listener.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;

import com.torbedor.iReader.batch.model.VoiceAlbumInfo;

public class VoiceAlbumClickListener implements View.OnClickListener {

    public final VoiceAlbumAdapter adapter;
    public final boolean isEditMode;
    public final VoiceAlbumInfo album;
    public final BaseDownloadViewHolder holder;

    public VoiceAlbumClickListener(VoiceAlbumAdapter adapter, boolean isEditMode, VoiceAlbumInfo albumInfo, BaseDownloadViewHolder holder) {
        this.adapter = adapter;
        this.isEditMode = isEditMode;
        album = albumInfo;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (isEditMode) {
            // Checkbox status 1 becomes 0, and 0 or any other value becomes 1. The album is
            // updated before updateState is called.
            album.setCheckStatus(holder.checkBox.getCheckedStatus() == 1 ? 0 : 1);
            holder.checkBox.updateState();
        }
        if (adapter.listener != null) {
            adapter.listener.onItemClicked(album);
        }
    }
}
