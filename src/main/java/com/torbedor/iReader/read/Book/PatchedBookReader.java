/*
 * Base for readers whose layout core can add chapter patches, which here means ad footers appended
 * after chapter content. openBook registers the reader as the core's patch callback before the
 * inherited open, so loadChapterFooter can be called for each chapter. It then runs a weekly size
 * check on the shared chapter directory and picks up an existing cover file. getChapterIndex
 * converts the inherited index into a catalog index for books the core reports as type 5 or 24.
 * Footers depend on the BookBrowserFragment given through setBrowserFragment; without it, no
 * footer is produced.
 */
package com.torbedor.iReader.read.Book;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.util.ScanTool;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.module.idriver.ad.AdUtil;
import com.torbedor.iReader.module.idriver.ad.IAdView;
import com.torbedor.iReader.read.ui.BookBrowserFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class PatchedBookReader extends BaseBookReader implements JNIChapterPatchLoadCallback {
    public static final int MAX_CHAP_FILES = 15000;

    public BookBrowserFragment browserFragment;
    public int currentChapIndex = -1;

    public PatchedBookReader(String bookPath) {
        super(bookPath);
    }

    /**
     * At most once per 7 days (604,800,000 ms, tracked by a stored timestamp), the chapter
     * directory is emptied if it holds more than MAX_CHAP_FILES files; the timestamp is updated
     * even when nothing is deleted.
     */
    private void cleanChapDirIfNeeded() {
        long lastCheckTime = SPHelper.getInstance().getLong("chap_dir_checked_time", 0L);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCheckTime > 7L * 24 * 60 * 60 * 1000) {
            SPHelper.getInstance().setLong("chap_dir_checked_time", currentTime);
            if (ScanTool.getFileCountInDir(PATH.getChapDir()) > MAX_CHAP_FILES) {
                ScanTool.delFilesInDir(PATH.getChapDir());
            }
        }
    }

    @Override
    public int getChapterIndex() {
        int chapterIndex;
        if (mLayoutCore == null) {
            return 0;
        }
        chapterIndex = super.getChapterIndex();
        // For core types 5 and 24, the index is mapped to its catalog index, and a negative result
        // is treated as chapter 0.
        if (mLayoutCore.getBookInfo() != null && (mLayoutCore.getBookInfo().mBookType == 5
                || mLayoutCore.getBookInfo().mBookType == 24)) {
            chapterIndex = mLayoutCore.getChapterCatalogIndex(chapterIndex);
            if (chapterIndex < 0) {
                chapterIndex = 0;
            }
        }
        return chapterIndex;
    }


    public void setBrowserFragment(BookBrowserFragment fragment) {
        browserFragment = fragment;
    }

    @Override
    public int openBook() {
        int pageMode;
        // Must be registered before the core opens the book so footers can be requested during
        // layout.
        mLayoutCore.setChapterPatchLoadCallback(this);
        pageMode = super.openBook();
        cleanChapDirIfNeeded();
        // An existing cover file is adopted only when the record has no cover path yet.
        if (mBookItem.mCoverPath == null) {
            String coverPath = PATH.getCoverPathName(mBookItem.mFile);
            if (new File(coverPath).exists()) {
                mBookItem.mCoverPath = coverPath;
            }
        }
        return pageMode;
    }

    @Override // com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback
    public List<JNIChapterPatchItem> loadChapterFooter(int chapterIndex) {
        List<JNIChapterPatchItem> items = new ArrayList<>();
        try {
            if (browserFragment != null) {
                IAdView adView = browserFragment.getAdView();
                if (adView != null) {
                    boolean book = browserFragment.canShowAd();
                    if (AdUtil.isShowAdFooter(adView, chapterIndex, book)) {
                        String html = AdUtil.getAdFooterHtml(adView, chapterIndex);

                        if (!TextUtils.isEmpty(html)){
                            items.add(new JNIChapterPatchItem("","",html.getBytes("utf-8")));
                        }
                    }
                }
            }


        } catch (Throwable e) {
        }
        return items;
    }
}
