/*
 * On each animation frame, sets a size label to "current/total" formatted with
 * Util.fastFileSizeToM, followed by a tap-to-pause hint.
 */
package com.torbedor.iReader.batch.adapter;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;

public class DownloadProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final DownloadingViewHolder panel;
    public final TextView sizeView;
    public final long totalSize;

    public DownloadProgressUpdater(DownloadingViewHolder viewHolder, TextView statusView, long totalSize) {
        this.panel = viewHolder;
        this.sizeView = statusView;
        this.totalSize = totalSize;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Long, because it is unboxed to long here; an animator that
        // produces Integer or Float values throws ClassCastException.
        long current = (long)animation.getAnimatedValue();
        String sizeInfo = Util.fastFileSizeToM(current) + "/" + Util.fastFileSizeToM(totalSize);
        sizeInfo += "  点击暂停";
        sizeView.setText(sizeInfo);
    }
}
