/*
 * A plain View that shows a circular loading animation: onDraw paints a CircleLoadingDrawable, the
 * start and stop calls are passed on to it, and the background follows the night-mode preference.
 * Once the view leaves the window, the drawable is stopped and released. After that, every call
 * that would reach it does nothing.
 */
package com.wellatro.news.ui.Animate;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.Group;

import unnamed.CircleLoadingDrawable;
import unnamed.NightModePrefs;

public class WebLoadingAnimate extends View {
    public CircleLoadingDrawable loader;

    public WebLoadingAnimate(Context context, Group group, int channelID) {
        super(context);
        // This runs before the loader exists, so it only sets the background. Callers can run it
        // again after a night-mode switch to swap the panel color.
        updateBackground();
        loader = new CircleLoadingDrawable(context, this, group, channelID);
    }

    public void stopLoading() {
        if (loader != null) {
            loader.stop();
        }
    }

    public final void updateBackground() {
        boolean nightModePrefs = NightModePrefs.getInstance().isNightMode();
        if (!nightModePrefs) {

            setBackgroundResource(R.color.panel_bg);
        } else {

            setBackgroundResource(R.color.panel_bg_nt);

        }
    }

    public void startLoading() {
        if (loader != null) {
            loader.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (loader != null) {
            loader.stop();
            // Dropping the reference is what makes startLoading, stopLoading, onDraw and setGroup
            // skip their work after detach, because each one checks loader for null.
            loader = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (loader != null)
            loader.draw(canvas);
    }


    public void setGroup(Group group) {
        if (group != null && loader != null)
            loader.setGroup(group);
    }


}
