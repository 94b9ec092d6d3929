/*
 * Handles taps on the comic reader menu, choosing the action from the clicked view's String tag.
 * "Reset" returns to the position that CartoonBookParser stores for the book. "Pre" and "Next"
 * first record the page being read, then show the first page of the neighbouring chapter if it is
 * already loaded, or ask the activity to load it. After every tap, the reset button is enabled
 * only when the presenter's chapter or page differs from that stored position.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.ui.window.WindowCartoonRead;

import unnamed.ReadingSessionManager;

/**
 * 漫画阅读器点击事件处理类.
 */
public class ReadMenuClickListener implements View.OnClickListener {

    public final ActivityCartoon activity;
    public final String cartoonPath;
    public final WindowCartoonRead readWindow;

    public ReadMenuClickListener(ActivityCartoon activity, String cartoonPath, WindowCartoonRead readWindow) {
        this.activity = activity;
        this.cartoonPath = cartoonPath;
        this.readWindow = readWindow;
    }

    @Override
    public void onClick(View v) {
        // Tags are compared case-insensitively, so "reset" also matches; a tag matching none of
        // the three only refreshes the reset button below.
        String tag = (String) v.getTag();
        if (tag.equalsIgnoreCase("Reset")) {
            // There is nothing to return to until at least one chapter has been loaded.
            if (ActivityCartoon.getLoadedChapters(activity) == null || ActivityCartoon.getLoadedChapters(activity).size() < 1) return;
            int[] date = CartoonBookParser.getReadPosition(cartoonPath);
            // Index 0 of the stored position is the chapter and index 1 is the page; the jump
            // happens only when either differs, e.g. stored {3, 5} while reading chapter 3, page
            // 2.
            if (ActivityCartoon.getPresenter(activity).getReadChapter() != date[0] || ActivityCartoon.getPresenter(activity).getReadPage() != date[1]) {
                ActivityCartoon.showPage(activity, 1, date[0], date[1], 0);
            }
        } else if (tag.equalsIgnoreCase("Pre")) {
            ActivityCartoon.setSwitchingChapter(activity, true);
            // The current page is recorded before switching, so the position in the chapter being
            // left is kept; this step is skipped when no page adapter exists.
            CartoonPageAdapter chapterPageView = ActivityCartoon.getPageAdapter(activity);
            if (chapterPageView != null) {
                //记录当前看到哪一页
                CartoonBookPages.CartoonPage item = chapterPageView.getPage(chapterPageView.findPageIndex(ActivityCartoon.getPresenter(activity).getReadChapter(), ActivityCartoon.getPresenter(activity).getReadPage()));
                ActivityCartoon.recordReadingPosition(activity, item);
            }

            // indexOfKey returns a negative value when the key is absent; reading chapter 4
            // targets key 3.
            int chapIndex = ActivityCartoon.getPresenter(activity).getReadChapter() - 1;
            if (ActivityCartoon.getLoadedChapters(activity).indexOfKey(chapIndex) >= 0) {
                ActivityCartoon.showPage(activity, 1, chapIndex, 1, 0);
            } else {
                ActivityCartoon.loadChapter(activity, chapIndex, 11);
            }
        } else if (tag.equalsIgnoreCase("Next")) {
            ActivityCartoon.setSwitchingChapter(activity, true);
            CartoonPageAdapter chapterPageView = ActivityCartoon.getPageAdapter(activity);
            if (chapterPageView != null) {
                //记录当前看到哪一页
                CartoonBookPages.CartoonPage item = chapterPageView.getPage(chapterPageView.findPageIndex(ActivityCartoon.getPresenter(activity).getReadChapter(), ActivityCartoon.getPresenter(activity).getReadPage()));
                ActivityCartoon.recordReadingPosition(activity, item);
            }

            int chapIndex = ActivityCartoon.getPresenter(activity).getReadChapter() + 1;
            if (ActivityCartoon.getLoadedChapters(activity).indexOfKey(chapIndex) >= 0) {
                ActivityCartoon.showPage(activity, 1, chapIndex, 1, 0);
            } else {
                ActivityCartoon.loadChapter(activity, chapIndex, 11);
            }
            // Only forward switches mark the reading session as started from the read menu.
            ReadingSessionManager.getInstance().setExtraParams("CLI_chapter_switch", "ReadMenu");
        }

        int[] date = CartoonBookParser.getReadPosition(cartoonPath);
        readWindow.setResetButtonStatus(ActivityCartoon.getPresenter(activity).getReadChapter() != date[0]
                || ActivityCartoon.getPresenter(activity).getReadPage() != date[1]);
    }
}
