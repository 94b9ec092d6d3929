/*
 * Updates a MediaView's recorded video size whenever the player reports a new one. It fixes the
 * surface buffer to that size only when both dimensions are non-zero.
 */
package com.torbedor.iReader.ui.extension.view;

import android.media.MediaPlayer;

public class MediaVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {

    public final MediaView mediaView;

    public MediaVideoSizeListener(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    /**
     * 视频宽高变化回调
     *
     * @param mp     MediaPlayer
     * @param width  视频宽度
     * @param height 视频高度
     */
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // 获取视频原始大小
        MediaView.setVideoWidth(mediaView, mp.getVideoWidth());
        // Reads the size from the player rather than from the width and height arguments. A 0 in
        // either dimension leaves the surface size unchanged.
        MediaView.setVideoHeight(mediaView, mp.getVideoHeight());
        if (MediaView.getVideoWidth(mediaView) != 0 && MediaView.getVideoHeight(mediaView) != 0) {
            // 让图像大小一直保持一致，不会随着mp大小而改变
            mediaView.getHolder().setFixedSize(MediaView.getVideoWidth(mediaView), MediaView.getVideoHeight(mediaView));
        }
    }
}
