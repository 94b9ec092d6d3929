/*
 * Runs once the bottom bar has finished animating in. It pads the bottom of the padded content
 * view by the bar's measured height so the last rows stay visible, then adds the shadow view to
 * the root layout just above the bar.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;

public class BottomBarPaddingRunnable implements Runnable {
    public final BottomBarAnimListener listener;

    public BottomBarPaddingRunnable(BottomBarAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.fragment.getPaddedView()
                .setPadding(0, 0, 0, listener.owner.fragment.getBottomNavLayout().getHeight());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                APP.getResources().getDimensionPixelSize(R.dimen.theme_shadow_up_height)
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom margin equals the bottom navigation bar height, so the shadow strip sits on
        // the bar's top edge rather than behind it.
        lp.bottomMargin = listener.owner.fragment.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_height);
        listener.owner.fragment.getRootLayout().addView(listener.owner.fragment.getShadowView(), lp);
    }
}
