/*
 * Handles the delete entry in the popup from VoiceAlbumMenuListener. It dismisses the popup first,
 * then hands the menu's album to the adapter listener's onItemStopped, doing nothing more when no
 * listener is set.
 */
package com.torbedor.iReader.batch.adapter;

import android.view.View;
import android.widget.PopupWindow;

public class VoiceAlbumDeleteListener implements View.OnClickListener {

    public final VoiceAlbumMenuListener menuListener;
    public final PopupWindow popupWindow;

    public VoiceAlbumDeleteListener(VoiceAlbumMenuListener menuListener, PopupWindow popupWindow) {
        this.menuListener = menuListener;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        if (menuListener.adapter.listener != null) {
            menuListener.adapter.listener.onItemStopped(menuListener.album);
        }
    }
}
