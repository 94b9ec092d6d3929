/*
 * Links the read window's seek bar to the activity. While dragging, adjust updates the chapter
 * name and page percent shown in the window. On release, onSeek shows the chosen page, enables the
 * reset button when the position differs from saved progress, and reports a slide event. dataPath
 * is where the saved progress is read from.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.ui.window.WindowCartoonRead;

public class CartoonSeekListener implements ListenerSeek {

    public final ActivityCartoon activity;
    public final WindowCartoonRead window;
    public final String dataPath;

    public CartoonSeekListener(ActivityCartoon activity, WindowCartoonRead window, String dataPath) {
        this.activity = activity;
        this.window = window;
        this.dataPath = dataPath;
    }

    @Override
    public void adjust(View view, int percent, int max) {
        // Both callbacks do nothing while no chapters are loaded.
        if (ActivityCartoon.getLoadedChapters(activity) == null || ActivityCartoon.getLoadedChapters(activity).size() < 1) {
            return;
        }
        // Only adjust rejects a negative percent or a max of zero or below.
        if (percent < 0 || max <= 0) {
            return;
        }
        // The loaded chapter is looked up by the current read chapter, and the window is updated
        // only when that entry exists.
        CartoonBookPages page = ActivityCartoon.getLoadedChapters(activity).get(ActivityCartoon.getPresenter(activity).getReadChapter());
        if (page != null) {
            window.setRemindVisible(0);
            window.setChapName(ActivityCartoon.getPresenter(activity).getChapterTitle(ActivityCartoon.getPresenter(activity).getReadChapter() - 1));
            // Seek values are scaled by 100 and integer division drops the remainder, so percent
            // 2550 with max 10000 becomes 25 of 100.
            percent /= 100;
            max /= 100;
            window.setPagePercent(percent, max);
        }
    }

    @Override
    public void onSeek(View view, int percent, int max) {
        if (ActivityCartoon.getLoadedChapters(activity) == null || ActivityCartoon.getLoadedChapters(activity).size() < 1) {
            return;
        }
        percent /= 100;
        max /= 100;
        window.setPagePercent(percent, max);
        int chapId = ActivityCartoon.getPresenter(activity).getReadChapter();
        int alignMode = 0;
        // The page is shown at the scaled percent of the current chapter, with 1 as the first
        // argument and align mode 0.
        ActivityCartoon.showPage(activity, 1, chapId, percent, alignMode);
        // progress[0] is the saved chapter and progress[1] the saved page. The reset button is
        // enabled when either differs from the presenter's position after the jump.
        int[] progress = CartoonBookParser.getReadProgress(dataPath);
        window.setResetButtonStatus(ActivityCartoon.getPresenter(activity).getReadChapter() != progress[0]
                || ActivityCartoon.getPresenter(activity).getReadPage() != progress[1]);

        // The slide event is sent only when a presenter and a book item exist.
        if (ActivityCartoon.getPresenter(activity) != null && ActivityCartoon.getPresenter(activity).getBookItem() != null)
            AppEventReporter.reportClickWithBlock("reading", ActivityCartoon.getPresenter(activity).getBookItem().mName,
                    "" + ActivityCartoon.getPresenter(activity).getBookItem().mBookID, "slide",
                    "", "", "", null);
    }
}
