/*
 * A confirm controller that behaves exactly like VideoBaseConfirmControllerView; its only
 * override, showNoWifiToast, passes the call straight to the parent.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wellatro.video.model.IVideoData;

public class VineConfirmControllerView extends VideoBaseConfirmControllerView {
    public VineConfirmControllerView(@NonNull Context context) {
        super(context);
    }

    public VineConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VineConfirmControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showNoWifiToast(IVideoData videoData) {
        super.showNoWifiToast(videoData);
    }
}
