/*
 * Removes one view from a FragmentViewContainer after its view animation finishes: the end
 * callback posts a DelayedViewRemoveRunnable on the application handler, and start and repeat
 * events are ignored.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.view.View;
import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

public class ViewRemoveAnimListener implements Animation.AnimationListener {

    public final FragmentViewContainer container;
    public final View view;

    public ViewRemoveAnimListener(FragmentViewContainer container, View view) {
        this.container = container;
        this.view = view;
    }

    /**
     * The removal runs 80 ms after the end callback, not inside it, through the application's
     * handler.
     */
    @Override
    public void onAnimationEnd( Animation animation ) {
        // Remove the view shortly after the animation ends.
        IreaderApplication.getInstance().getHandler().postDelayed( new DelayedViewRemoveRunnable(this), 80 );
    }

    @Override
    public void onAnimationRepeat( Animation animation ) {
        // Ignore
    }

    @Override
    public void onAnimationStart( Animation animation ) {
        // Ignore
    }

}
