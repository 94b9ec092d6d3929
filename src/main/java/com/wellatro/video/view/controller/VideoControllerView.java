/*
 * Concrete controller that inflates video_simple_controller_view into itself and stores the
 * presenter it is given. The presenter must be set before any callback or click that forwards to
 * it, such as setControlsVisible or a seek drag. Double-tap does not hide the controls here, and
 * hideControls does nothing.
 */
package com.wellatro.video.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.wellatro.video.R;

import unnamed.VideoPlayerView;

public class VideoControllerView extends BaseVideoControllerView {

    public VideoControllerView(@NonNull Context context) {
        super(context);
    }

    public VideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateLayout() {
        // Runs from the base constructor before this class's initializers, so it uses only
        // getContext; attachToRoot true adds the views to this layout for findViews.
        LayoutInflater.from(getContext()).inflate(R.layout.video_simple_controller_view, this, true);
    }

    @Override
    public void setPresenter(VideoPlayerView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void hideControls() {

    }
}
