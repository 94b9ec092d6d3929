/*
 * Drives a vertical slide for a downloading status view. On each animator frame it works out an
 * offset from the animated fraction and the heights of the view and its top and bottom views. It
 * stores the offset in the view and invalidates it so the next draw uses it.
 */
package com.torbedor.iReader.batch.ui.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

public class DownloadingStatusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final DownloadingStatusView statusView;

	public DownloadingStatusUpdateListener(DownloadingStatusView aView) {
		this.statusView = aView;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
	public void onAnimationUpdate(ValueAnimator animator) {
		// Skips the frame while either child view is missing, because the offset needs both
		// heights.
		if ((DownloadingStatusView.getTopView(this.statusView) != null)
				&& (DownloadingStatusView.getBottomView(this.statusView) != null)) {
			// With top 40, bottom 20 and view 200 pixels high, fraction 0 gives -40 and fraction 1
			// gives -40 + (100 + 40 + 10) = 110; the int cast truncates toward zero.
			float fraction = animator.getAnimatedFraction();
			// Moves the content from above the view towards its centre as the animation runs
			int offsetY = (int) (-DownloadingStatusView.getTopView(this.statusView)
					.getHeight()
					+ (this.statusView.getHeight() / 2
							+ DownloadingStatusView.getTopView(this.statusView)
									.getHeight() + DownloadingStatusView
							.getBottomView(this.statusView).getHeight() / 2)
					* fraction);
			DownloadingStatusView.setOffsetY(this.statusView, offsetY);
			this.statusView.invalidate();
		}
	}
}
