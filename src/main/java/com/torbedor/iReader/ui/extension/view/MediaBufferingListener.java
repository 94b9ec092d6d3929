/*
 * Copies the MediaPlayer's buffering percentage onto the MediaView each time the player reports
 * buffering progress.
 */
package com.torbedor.iReader.ui.extension.view;

import android.media.MediaPlayer;

public class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    public final MediaView mediaView;

    public MediaBufferingListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        MediaView.setBufferPercent(mediaView, percent);
    }
}
