/*
 * Reacts to the end of an UploadIconImageView animation according to the state held in its
 * AnimationState. State 3 reports onFinished, and state 1 marks the view started and reports
 * onStarted. State 2 applies the view's scale to its width and height once, redraws, then reports
 * onStarted. The start and repeat callbacks do nothing.
 */
package com.torbedor.iReader.uploadicon;

import android.view.animation.Animation;

public class UploadIconAnimationListener implements Animation.AnimationListener {
    public final UploadIconImageView.AnimationState holder;

    public UploadIconAnimationListener(UploadIconImageView.AnimationState holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation is cleared first, whatever the state.
        holder.imageView.clearAnimation();
        if (UploadIconImageView.AnimationState.getState(holder) == 3) {
            if (UploadIconImageView.getListener(holder.imageView) != null) {
                UploadIconImageView.getListener(holder.imageView).onFinished();
            }
        } else if (UploadIconImageView.AnimationState.getState(holder) == 1) {
            if (UploadIconImageView.getListener(holder.imageView) != null) {
                // In state 1 the started flag is set only when a listener exists.
                UploadIconImageView.setStarted(holder.imageView, true);
                UploadIconImageView.getListener(holder.imageView).onStarted();
            }
        } else if (UploadIconImageView.AnimationState.getState(holder) == 2) {
            // The frameReady flag makes the state-2 resize happen only once; later ends in this
            // state change nothing.
            if (!UploadIconImageView.isFrameReady(holder.imageView)) {
                UploadIconImageView.setFrameReady(holder.imageView, true);
                int tempWidth = holder.imageView.getViewWidth();
                int tempHeight = holder.imageView.getViewHeight();
                // Width and height are scaled and then truncated to int, so a scale of 1.5 on 201
                // by 100 gives 301 by 150.
                UploadIconImageView
                        .setWidth(holder.imageView, (int) (UploadIconImageView.getScale(holder.imageView) * tempWidth));
                UploadIconImageView.setHeight(holder.imageView,
                                              (int) (UploadIconImageView.getScale(holder.imageView) * tempHeight));
                holder.imageView.invalidateState(false);
                if (UploadIconImageView.getListener(holder.imageView) != null) {
                    UploadIconImageView.setStarted(holder.imageView, true);
                    UploadIconImageView.getListener(holder.imageView).onStarted();
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
