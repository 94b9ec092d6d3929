/*
 * Concrete confirm layer that keeps every behaviour of VideoBaseConfirmControllerView and passes
 * the no-wifi toast straight to it.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.video.model.IVideoData;

public class VideoConfirmControllerView extends VideoBaseConfirmControllerView {
    public VideoConfirmControllerView(@NonNull Context context) {
        super(context);
    }

    public VideoConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showNoWifiToast(IVideoData videoData) {
        // Delegates unchanged, so the toast and its context check are those of the base class.
        super.showNoWifiToast(videoData);
    }
}
