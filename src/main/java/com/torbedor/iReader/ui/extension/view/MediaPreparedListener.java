/*
 * Runs when a MediaView's player finishes preparing: it marks the view prepared, notifies its
 * prepared listener, enables the controller and records the video size. With a known size it fixes
 * the surface to that size. It applies a pending seek and start only if the target size already
 * matches; otherwise MediaSurfaceCallback applies them once the surface reaches that size. When
 * the width or height is 0, a pending seek and start are applied at once.
 */
package com.torbedor.iReader.ui.extension.view;

import android.media.MediaPlayer;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MediaView mediaView;

    public MediaPreparedListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * 视频准备完成回调
     *
     * @param mp MediaPlayer
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set before the listener call, so the listener already sees the prepared flag.
        MediaView.setPrepared(mediaView, true);
        if (MediaView.getOnPreparedListener(mediaView) != null) {
            MediaView.getOnPreparedListener(mediaView).onPrepared(MediaView.getMediaPlayer(mediaView));
        }
        if (MediaView.getController(mediaView) != null) {
            // 设置mediaController有效
            MediaView.getController(mediaView).setEnabled(true);
        }
        // 记录视频宽高
        MediaView.setVideoWidth(mediaView, mp.getVideoWidth());//视频宽度
        MediaView.setVideoHeight(mediaView, mp.getVideoHeight());//视频高度

        if (MediaView.getVideoWidth(mediaView) != 0 && MediaView.getVideoHeight(mediaView) != 0) {
            //设置Surface大小为视频文件的大小
            mediaView.getHolder().setFixedSize(MediaView.getVideoWidth(mediaView), MediaView.getVideoHeight(mediaView));
            //判断当前大小是否与视频大小一致
            if (MediaView.getTargetWidth(mediaView) == MediaView.getVideoWidth(mediaView) && MediaView.getTargetHeight(mediaView) == MediaView.getVideoHeight(mediaView)) {
                // The pending seek is applied once and reset to 0, so a later surface change does
                // not seek again.
                if (MediaView.getSeekPosition(mediaView) != 0) {
                    MediaView.getMediaPlayer(mediaView).seekTo(MediaView.getSeekPosition(mediaView));
                    MediaView.setSeekPosition(mediaView, 0);
                }
                if (MediaView.isStartWhenReady(mediaView)) {
                    MediaView.getMediaPlayer(mediaView).start();
                    // Cleared after starting, so playback is started only once per request.
                    MediaView.setStartWhenReady(mediaView, false);
                    if (MediaView.getController(mediaView) != null) {
                        // 显示mediaController
                        MediaView.getController(mediaView).show();
                    }
                } else if (!mediaView.isPlaying() && (MediaView.getSeekPosition(mediaView) != 0 || mediaView.getCurrentPosition() > 0)) {
                    if (MediaView.getController(mediaView) != null) {
                        //显示mediaController
                        MediaView.getController(mediaView).show(0);
                    }
                }
            }
        } else {
            if (MediaView.getSeekPosition(mediaView) != 0) {
                MediaView.getMediaPlayer(mediaView).seekTo(MediaView.getSeekPosition(mediaView));
                MediaView.setSeekPosition(mediaView, 0);
            }
            if (MediaView.isStartWhenReady(mediaView)) {
                MediaView.getMediaPlayer(mediaView).start();
                MediaView.setStartWhenReady(mediaView, false);
            }
        }
    }
}
