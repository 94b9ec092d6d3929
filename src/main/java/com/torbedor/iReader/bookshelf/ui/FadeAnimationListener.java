/*
 * Animation listener for the head fade-in. When the animation ends, it posts a PostFadeTask to the
 * fragment's handler instead of running it directly, and skips it when the fragment has no
 * handler. Start and repeat events are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.os.Handler;
import android.view.animation.Animation;

public class FadeAnimationListener implements Animation.AnimationListener {

    public FadeAnimationListener(FadeInTask fadeTask) {
        this.fadeTask = fadeTask;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Handler handler = fadeTask.fragment.getHandler();
        if (handler != null) {
            handler.post(new PostFadeTask(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    public final FadeInTask fadeTask;
}
