/*
 * Check-state callback for a VoiceAlbumInfo row, set up by VoiceAlbumAdapter.bind. It stores 1 or
 * 0 on the album and calls the adapter listener's onAllChecked when a listener is set.
 */
package com.torbedor.iReader.batch.adapter;

import com.torbedor.iReader.batch.model.VoiceAlbumInfo;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;

public class VoiceAlbumCheckListener implements ThreeStateCheckBox.OnCheckStateListener {

    public final VoiceAlbumAdapter adapter;
    public final VoiceAlbumInfo album;

    public VoiceAlbumCheckListener(VoiceAlbumAdapter adapter, VoiceAlbumInfo albumInfo) {
        this.adapter = adapter;
        album = albumInfo;
    }

    @Override
    public void onCheckStateChanged(boolean checked) {
        album.setCheckStatus(checked ? 1 : 0);
        if (adapter.listener != null) {
            adapter.listener.onAllChecked();
        }
    }
}
