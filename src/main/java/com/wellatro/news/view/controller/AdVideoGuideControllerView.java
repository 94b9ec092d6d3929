/*
 * Reuses the video guide controller for ads and only relabels the get-more button.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class AdVideoGuideControllerView extends VideoGuideControllerView {
    public AdVideoGuideControllerView(@NonNull Context context) {
        super(context);
    }

    public AdVideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdVideoGuideControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setup() {
        // The label is set after the base setup, so this text replaces any text the setup
        // assigned.
        super.setup();
        getMoreButton.setText("详情");
    }
}
