/*
 * A BaseVideoPlayerView that keeps the base class's matrix handling, reports itself as not
 * nullable, and stores the controller passed to setPresenter in the inherited playerController
 * field.
 */
package com.wellatro.news.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.video.view.BaseVideoPlayerView;

import unnamed.VideoPlayerView;

public class CommonVideoPlayerView extends BaseVideoPlayerView {
    public CommonVideoPlayerView(@NonNull Context context) {
        super(context);
    }

    public CommonVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    /**
     * Replaces any earlier controller with the one given, without other checks.
     */
    @Override
    public void setPresenter(VideoPlayerView playerController) {
        this.playerController = playerController;
    }
}
