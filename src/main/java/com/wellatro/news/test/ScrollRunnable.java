/*
 * Scrolls the test screen's ScrollView to the bottom so the newest output line shows;
 * LargeScaleTask posts it after each write.
 */
package com.wellatro.news.test;

import android.view.View;

public class ScrollRunnable implements Runnable {
    public final LargeScaleTask task;

    public ScrollRunnable(LargeScaleTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
