/*
 * Runnable that animates a FloatViewGroup's progress down to 0, reusing the animator stored on the
 * group, with FloatChildUpdateListener applying each frame to the child.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

public class FloatViewAnimationRunnable implements Runnable {

    public final FloatViewGroup group;

    public FloatViewAnimationRunnable(FloatViewGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        if (FloatViewGroup.getAnimator(group) != null && FloatViewGroup.getAnimator(group).isRunning()) {
            FloatViewGroup.getAnimator(group).cancel();
        }
        // A first run animates from 1, while later runs start from the current progress, so an
        // interrupted animation carries on without a jump.
        if (FloatViewGroup.getAnimator(group) == null) {
            FloatViewGroup.setAnimator(group, ValueAnimator.ofFloat(1.0f, 0.0f));
        } else {
            FloatViewGroup.getAnimator(group).setFloatValues(FloatViewGroup.getProgress(group), 0.0f);
        }
        // Duration scales with the remaining progress: progress 0.6 gives 150 ms, and progress 0
        // gives 0 ms.
        FloatViewGroup.getAnimator(group).setDuration((long) (250 * FloatViewGroup.getProgress(group)));
        FloatViewGroup.getAnimator(group).addUpdateListener(new FloatChildUpdateListener(this));
        FloatViewGroup.getAnimator(group).start();
    }
}
