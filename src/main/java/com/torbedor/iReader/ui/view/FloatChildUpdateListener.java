/*
 * Update listener that FloatViewAnimationRunnable attaches to the group's animator. Each frame it
 * copies the animated float into the group's progress and, when the group holds exactly one child,
 * shrinks and shifts that child according to that progress.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

public class FloatChildUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FloatViewAnimationRunnable owner;

    public FloatChildUpdateListener(FloatViewAnimationRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        FloatViewGroup.setProgress(owner.group, (float) animation.getAnimatedValue());
        // Scale is 1 - 0.2p, the X shift works out to half the child size times p, and the Y shift
        // to a tenth of it; with size 100 and p 1 the child is at scale 0.8, moved 50 right and 10
        // down.
        if (owner.group.getChildCount() == 1) {
            // 按进度平移并缩小唯一的子视图
            owner.group.getChildAt(0).setTranslationX(
                    (float) FloatViewGroup.getChildSize(owner.group) * FloatViewGroup.getProgress(owner.group) * 0.19999999f / 2 + FloatViewGroup
                            .getProgress(owner.group) * (FloatViewGroup.getChildSize(owner.group) * 0.8f / 2));
            owner.group.getChildAt(0).setScaleX(1.0f - FloatViewGroup.getProgress(owner.group) * 0.19999999f);
            owner.group.getChildAt(0).setScaleY(1.0f - FloatViewGroup.getProgress(owner.group) * 0.19999999f);
            owner.group.getChildAt(0).setTranslationY(
                    (float) FloatViewGroup.getChildSize(owner.group) * FloatViewGroup.getProgress(owner.group) * 0.19999999f / 2);
        }
    }
}
