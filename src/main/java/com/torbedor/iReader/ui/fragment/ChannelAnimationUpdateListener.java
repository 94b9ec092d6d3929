/*
 * Per-frame update callback for a channel manager animation that forces the moving view and its
 * grid to redraw, and only on API levels below 18.
 */
package com.torbedor.iReader.ui.fragment;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.widget.GridView;

public class ChannelAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChannelManagerFragment fragment;
    public final View view;
    public final GridView gridView;
    public final boolean expanded;

    public ChannelAnimationUpdateListener(ChannelManagerFragment fragment, View view, GridView gridView, boolean expanded) {
        this.fragment = fragment;
        this.view = view;
        this.gridView = gridView;
        this.expanded = expanded;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (Build.VERSION.SDK_INT < 18) {
            // Redraws on every frame while collapsing; while expanding, only once the view's top
            // is below the grid height minus the view's height, so a grid 800 high and a view 100
            // high redraw once y passes 700.
            if (view.getY() > gridView.getHeight() - view.getHeight() || !expanded) {
                view.invalidate();
                gridView.invalidate();
            }
        }
    }
}
