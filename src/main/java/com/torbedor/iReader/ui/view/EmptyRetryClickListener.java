/*
 * Click handler that, only while its EmptyViewGroup is in state 1, hides the clicked view and the
 * error view, starts the loading ball animation, then calls the group's retry listener if one is
 * set.
 */
package com.torbedor.iReader.ui.view;

import android.view.View;

public class EmptyRetryClickListener implements View.OnClickListener {

    public final EmptyViewGroup group;

    public EmptyRetryClickListener(EmptyViewGroup group) {
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (EmptyViewGroup.getState(this.group) == 1) {
            v.setVisibility(View.GONE);
            this.group.loadingView.setVisibility(View.VISIBLE);
            this.group.loadingView.startBallAnimation();
            this.group.errorView.setVisibility(View.GONE);
            if (EmptyViewGroup.getOnRetryListener(this.group) != null) {
                EmptyViewGroup.getOnRetryListener(this.group).onRetry();
            }
        }
    }
}
