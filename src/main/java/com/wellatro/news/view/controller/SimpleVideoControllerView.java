/*
 * Minimal video controls overlay that inflates its own layout, stores the presenter and leaves
 * play completion and double tap as no-ops, with all other behaviour inherited from
 * BaseVideoControllerView.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.wellatro.video.R;
import com.wellatro.video.view.controller.BaseVideoControllerView;

import unnamed.VideoPlayerView;

public class SimpleVideoControllerView extends BaseVideoControllerView {
    public SimpleVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public SimpleVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onVideoPlayComplete() {
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void inflateLayout() {
        // Inflated with attachToRoot true, so the layout's children are added directly to this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.video_simple_controller_view, this, true);
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        // Only stores the presenter in the inherited field; nothing else reacts to it here.
        this.presenter = presenter;
    }
}
