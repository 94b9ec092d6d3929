/*
 * Large video controller for immersive playback that remembers whether the activity was paused. On
 * resume after a pause, it refreshes the speed UI, sets the player state to non-full-screen with
 * the value 3000, and clears the flag. A resume with no earlier pause does nothing beyond the base
 * behavior.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class ImmerseVideoControllerView extends LargeVideoControllerView {
    public boolean pausedInBackground = false;

    public ImmerseVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public ImmerseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImmerseVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        pausedInBackground = true;
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // The flag is cleared after the refresh, so the work runs once for each pause.
        if (pausedInBackground) {
            updateSpeedUI();
            setPlayerState(false, 3000);
            pausedInBackground = false;
        }
    }
}
