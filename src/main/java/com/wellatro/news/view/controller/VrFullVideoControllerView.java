/*
 * Behaves like NormalVideoControllerView except that full screen is switched off once the
 * listeners are set up.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class VrFullVideoControllerView extends NormalVideoControllerView {
    public VrFullVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public VrFullVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VrFullVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        canFullScreen(false);
    }

}
