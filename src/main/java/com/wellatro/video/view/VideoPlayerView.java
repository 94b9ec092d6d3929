package com.wellatro.video.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.video.model.IVideoData;

import unnamed.VideoPlayerPresenter;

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
    public void onVideoRelease(IVideoData videoData) {
        super.onVideoRelease(videoData);
        setVisibility(GONE);
    }

    @Override
    public void setPresenter(VideoPlayerPresenter presenter) {
        playerController = presenter;
    }
}
