/*
 * Animates an upload status view vertically. On each frame it computes the negated
 * downloading-style offset from the animated fraction and the view and child heights. It then
 * stores the offset on the view and invalidates it to redraw.
 */
package com.torbedor.iReader.batch.ui.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

public class UploadStatusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final UploadStatusView statusView;

    public UploadStatusUpdateListener(UploadStatusView aView) {
        this.statusView = aView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void onAnimationUpdate(ValueAnimator animator) {
        // Skips the frame while either child view is absent, because both heights feed the
        // formula.
        if ((UploadStatusView.getTopView(this.statusView) != null)
                && (UploadStatusView.getBottomView(this.statusView) != null)) {
            // With top 40, bottom 20 and view 200 pixels high, fraction 0 gives 40 and fraction 1
            // gives -110, since the inner value runs from -40 to 110 before negation.
            float fraction = animator.getAnimatedFraction();
            // Same travel as the downloading view, in the opposite direction
            int offsetY = -(int) (-UploadStatusView.getTopView(this.statusView).getHeight() + ((this.statusView.getHeight() / 2) + UploadStatusView.getTopView(this.statusView).getHeight() + UploadStatusView.getBottomView(this.statusView).getHeight() / 2) * fraction);
            UploadStatusView.setOffsetY(this.statusView, offsetY);
            this.statusView.invalidate();
        }
    }
}
