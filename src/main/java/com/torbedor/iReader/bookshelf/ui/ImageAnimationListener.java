/*
 * Logs each animation event under the "BookShelf" tag. When the animation ends, it posts the
 * stored end action to the image view through ImageAnimationEndRunnable instead of running it
 * inside the callback.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.tools.LOG;

/**
 * 书籍图片动画监听器。动画结束时通过 post 执行回调。
 */
public class ImageAnimationListener implements Animation.AnimationListener {

    public final BookImageView imageView;
    public final Runnable endAction;

    public ImageAnimationListener(BookImageView view, Runnable action) {
        this.imageView = view;
        this.endAction = action;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LOG.E("BookShelf", "animation onAnimationEnd");
        // Posting defers the end action until after this callback has returned, on the view's
        // thread.
        imageView.post(new ImageAnimationEndRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        LOG.E("BookShelf", "animation Repeat");
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LOG.E("BookShelf", "animation onAnimationStart");
    }
}
