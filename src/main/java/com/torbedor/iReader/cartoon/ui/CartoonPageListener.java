/*
 * Routes page view selections to the activity. A selected index jumps to that chapter, and a
 * selected page reference makes the presenter's page loader reload at that page. Both show a
 * no-network toast when the net type is -1 and then continue anyway.
 */
package com.torbedor.iReader.cartoon.ui;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.view.CartoonPageView;

public class CartoonPageListener implements CartoonPageView.PageViewListener {

    public final ActivityCartoon activity;

    public CartoonPageListener(ActivityCartoon activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.booklist_nonet_toast);
        }
        ActivityCartoon.jumpToChapter(activity, i, 11);
    }

    @Override
    public void onChapterSelected(CartoonBookPages.CartoonPage chapterRef) {
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.booklist_nonet_toast);
        }
        // The loader is reset before loadPageAt. The page's local path, its owner's page count and
        // its index are passed with the same 11 that onPageSelected passes.
        ActivityCartoon.getPresenter(activity).pageLoader.reset();
        ActivityCartoon.getPresenter(activity).loadPageAt(chapterRef.localPath, chapterRef.owner.pageCount, chapterRef.pageIndex, 11);
    }
}
