/*
 * Tracks the lifecycle of a MediaView's drawing surface. On creation it stores the holder and
 * opens the video. On a size change it records the surface size; if a player exists, the surface
 * is ready and the size equals the video size, it applies a pending seek and start and shows the
 * controller. On destruction it drops the holder, hides the controller, and resets, releases and
 * clears the player.
 */
package com.torbedor.iReader.ui.extension.view;

import android.view.SurfaceHolder;

public class MediaSurfaceCallback implements SurfaceHolder.Callback {

    public final MediaView mediaView;

    public MediaSurfaceCallback(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // Recorded before the check, so the view keeps the current surface size even when playback
        // is not applied here.
        MediaView.setSurfaceWidth(mediaView, w);
        MediaView.setSurfaceHeight(mediaView, h);
        // The pending seek and start are applied only once the surface has reached the video's
        // size. MediaPreparedListener defers them to this point.
        boolean isValidState = (MediaView.getMediaPlayer(mediaView) != null && MediaView.isSurfaceReady(mediaView) && MediaView.getVideoWidth(mediaView) == w && MediaView.getVideoHeight(mediaView) == h);
        if (isValidState) {
            if (MediaView.getSeekPosition(mediaView) != 0) {
                MediaView.getMediaPlayer(mediaView).seekTo(MediaView.getSeekPosition(mediaView));
                MediaView.setSeekPosition(mediaView, 0);
            }
            if (MediaView.isStartWhenReady(mediaView)) {
                MediaView.getMediaPlayer(mediaView).start();
                MediaView.setStartWhenReady(mediaView, false);
            }
            if (MediaView.getController(mediaView) != null) {
                MediaView.getController(mediaView).show();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MediaView.setSurfaceHolder(mediaView, holder);
        // The holder is stored first, so it is already in place when openVideo is called.
        MediaView.openVideo(mediaView);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        MediaView.setSurfaceHolder(mediaView, null);
        // 隐藏mediaController
        if (MediaView.getController(mediaView) != null) {
            MediaView.getController(mediaView).hide();
        }
        if (MediaView.getMediaPlayer(mediaView) != null) {
            // 重置MediaPlayer
            MediaView.getMediaPlayer(mediaView).reset();
            // 释放MediaPlayer
            MediaView.getMediaPlayer(mediaView).release();
            // Nulled after release, since a released MediaPlayer cannot be reused and later
            // callbacks must see no player.
            MediaView.setMediaPlayer(mediaView, null);
        }
    }
}
