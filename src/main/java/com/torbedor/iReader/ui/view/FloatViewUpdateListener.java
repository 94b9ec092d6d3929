/*
 * Update listener bound directly to a FloatViewGroup. Each frame it stores the animated float as
 * the group's progress and, if exactly one child is present, applies the same shrink-and-shift
 * transform as FloatChildUpdateListener.
 */
package com.torbedor.iReader.ui.view;

import android.animation.ValueAnimator;

public class FloatViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final FloatViewGroup group;

    public FloatViewUpdateListener(FloatViewGroup group) {
        this.group = group;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a Float-valued animator, such as one from ValueAnimator.ofFloat.
        FloatViewGroup.setProgress(group, (float) animation.getAnimatedValue());
        if (group.getChildCount() == 1) {
            // 按进度平移并缩小唯一的子视图
            group.getChildAt(0).setTranslationX(
                    (float) FloatViewGroup.getChildSize(group) * FloatViewGroup.getProgress(group) * 0.19999999f / 2 + FloatViewGroup.getProgress(group) *
                            (FloatViewGroup.getChildSize(group) * 0.8f / 2));
            // With child size 200 and progress 0.5 the child gets scale 0.9, X shift 10 + 40 = 50
            // and Y shift 10.
            group.getChildAt(0).setScaleX(1.0f - FloatViewGroup.getProgress(group) * 0.19999999f);
            group.getChildAt(0).setScaleY(1.0f - FloatViewGroup.getProgress(group) * 0.19999999f);
            group.getChildAt(0).setTranslationY(
                    (float) FloatViewGroup.getChildSize(group) * FloatViewGroup.getProgress(group) * 0.19999999f / 2);
        }
    }
}
