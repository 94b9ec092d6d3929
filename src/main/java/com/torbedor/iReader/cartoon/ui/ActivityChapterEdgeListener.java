/*
 * Shows a toast when the reader reaches either end of the chapter list, but only after a check on
 * the activity. The last-chapter toast is also throttled by a timestamp stored statically on
 * ActivityCartoon, so repeated hits at the end within one second show it once.
 */
package com.torbedor.iReader.cartoon.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.view.ChapterEdgeCallback;

public class ActivityChapterEdgeListener implements ChapterEdgeCallback {
    public final ActivityCartoon activity;

    public ActivityChapterEdgeListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedFirstChapter() {
        if (ActivityCartoon.shouldShowFirstChapterTip(activity)) {
            APP.showToast(R.string.tip_already_first_chapter);
        }
    }

    @Override
    public void onReachedLastChapter() {
        if (ActivityCartoon.shouldShowLastChapterTip(activity)) {
            // 一秒内不重复提示
            boolean clicked = (System.currentTimeMillis() - ActivityCartoon.getLastChapterTipTime()) > 0
                    && (System.currentTimeMillis() - ActivityCartoon.getLastChapterTipTime()) < 1000;
            if (!clicked) {
                APP.showToast(R.string.cartoon_read_lastest_chapter);
                ActivityCartoon.onLastChapterTipShown(activity);
                ActivityCartoon.setLastChapterTipTime(System.currentTimeMillis());
            }
        }
    }

}
