/*
 * Handles playback completion for a MediaView: it hides the media controller if one is set, then
 * forwards the event to the view's own completion listener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.media.MediaPlayer;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MediaView mediaView;

    public MediaCompletionListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * 播放完成回掉
     *
     * @param mp MediaPlayer
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放完成隐藏 MediaController
        if (MediaView.getController(mediaView) != null) {
            MediaView.getController(mediaView).hide();
        }

        if (MediaView.getCompletionListener(mediaView) != null) {
            // Passes on the view's stored player, not the mp argument this callback received.
            MediaView.getCompletionListener(mediaView).onCompletion(MediaView.getMediaPlayer(mediaView));
        }
    }
}
