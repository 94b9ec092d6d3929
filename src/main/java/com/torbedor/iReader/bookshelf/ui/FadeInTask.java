/*
 * Removes the fragment's overlay view from the root layout if it is attached, then shows the head
 * view and fades it in over 300 ms. The listener attached here posts the follow-up task, so on
 * this path the head-animating flag is cleared only after the fade ends. If the overlay is absent
 * or detached, nothing happens at all.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class FadeInTask implements Runnable {

    public FadeInTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (BookShelfFragment.getOverlayView(fragment) != null
                && BookShelfFragment.getOverlayView(fragment).getParent() != null) {
            BookShelfFragment.getRootLayout(fragment).removeView(BookShelfFragment.getOverlayView(fragment));
            BookShelfFragment.setOverlayView(fragment, (View) null);
            if (BookShelfFragment.getShelfHeadView(fragment) != null) {
                BookShelfFragment.getShelfHeadView(fragment).setVisibility(View.VISIBLE);
                Animation fadein = new AlphaAnimation(0.0f, 1.0f);                                    //将alpha从0变到1
                fadein.setDuration(300);                                            //为动画设置持续时间
                fadein.setAnimationListener(new FadeAnimationListener(this));
                BookShelfFragment.getShelfHeadView(fragment).startAnimation(fadein);            //开始动画
            }
        }
    }

    public final BookShelfFragment fragment;
}
