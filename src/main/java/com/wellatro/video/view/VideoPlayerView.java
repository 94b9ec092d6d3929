/*
 * A BaseVideoPlayerView that reports itself as non-nullable, hides itself when the video is
 * released, and keeps the presenter it is given as its controller.
 */
package com.wellatro.video.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;


public class VideoPlayerView extends BaseVideoPlayerView {
    public VideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onVideoRelease() {
        super.onVideoRelease();
        // Set after the base release, so the view takes no layout space until it is made visible
        // again.
        setVisibility(GONE);
    }

    @Override
    public void setPresenter(unnamed.VideoPlayerView presenter) {
        // Stored directly, replacing any earlier controller.
        playerController = presenter;
    }
}
