package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChapterDownloadQueue;
import unnamed.ChapterDownloader;

public class Ebk3BookReader extends PatchedBookReader {
    /**
     * Created by the first getChapterList call for an online book; until then getLeftMargin and
     * getStartPage return 0.
     */
    public catalog.Ebk3ChapterCatalog onlineChapterList;

    public Ebk3BookReader(String bookPath) {
        super(bookPath);
    }

    /**
     * Returns true when the book file itself is absent and false when core reports the chapter
     * inside the file; otherwise returns true unless the chapter file is already cached on disk.
     */
    public static boolean needsDownload(String bookPath, int chapterIndex) {
        Book_Property property = LayoutCore.getFileBookProperty(bookPath);
        if (!new File(bookPath).exists()) {
            return true;
        }
        if (core.hasChap(bookPath, chapterIndex)) {
            return false;
        }
        return !isChapCached(property, chapterIndex);
    }

    /**
     * Asks the layout core whether it lacks this chapter's content; callers pair it with
     * isChapCached to decide whether a fetch is needed.
     */
    private boolean isChapMissing(int chapterIndex) {
        return mLayoutCore.isMissingChap(chapterIndex);
    }

    @Override
    public void scrollBy(float offsetX, float offsetY) {
        // Scrolling clears the book's new-chapter count before the normal scroll runs.
        mBookItem.mNewChapCount = 0;
        super.scrollBy(offsetX, offsetY);
    }

    @Override
    public boolean isLoading() {
        String position;
        if (mLayoutCore == null) {
            return false;
        }
        // Reloads the property on every call and writes author, name, id and type back to the
        // database record.
        mBookProperty = mLayoutCore.getBookProperty();
        if (mBookProperty != null) {
            mBookItem.mAuthor = mBookProperty.getBookAuthor();
            mBookItem.mName = mBookProperty.getBookName();
            mBookItem.mBookID = mBookProperty.getBookId();
            mBookItem.mType = mBookProperty.getBookType();
            DBAdapter.getInstance().updateBook(mBookItem);
        }
        prepareLayout();
        mLayoutCore.insertCover(1, PATH.getCoverDir() + "copyright.xhtml");
        mLayoutCore.insertCover(2, PATH.getCoverDir() + "copyright.xhtml");
        loadRecommend();
        prepareOpen();
        position = mReadPosition;
        // For positions with these prefixes, appends at most the first 64 summary characters; for
        // example, a 100-character summary contributes characters 0 to 63 after "_text_".
        if (position != null && (position.startsWith("|EBK3_byte_") || position.startsWith("/EBK3_c_"))) {
            String summary = mBookItem.mReadSumary;
            if (summary != null) {
                int len = summary.length();
                if (len > 64) {
                    len = 64;
                }
                position += "_text_" + summary.substring(0, len);
            }
        }
        // If the chapter at the saved position is missing from the core but its chapter file
        // exists, that file is appended so openPosition can reach it.
        if (position != null && !"".equals(position)) {
            int chapIndex = core.getPositionChapIndex(position);
            if (isChapMissing(chapIndex) && isChapCached(mBookProperty, chapIndex)) {
                String chapPath = PATH.getChapPathName(mBookItem.mBookID, chapIndex);
                mLayoutCore.appendChap(chapPath, 10, null);
            }
        }
        return mLayoutCore.openPosition(position, mIsSaving);
    }

    /**
     * Requests chapters from currentIndex+1 up to, but not including,
     * currentIndex+1+mEbk3CacheChapLen, and only those the core lacks and that have no cached
     * file. This book's earlier queued tasks are removed and the downloader queue is cleared
     * first, so each call replaces the previous request set.
     */
    public void cacheChapters(int currentIndex) {
        if (mBookProperty == null) {
            return;
        }
        LOG.E("LOG", "try cache:" + currentIndex);
        int startIndex = currentIndex + 1;
        int endIndex = startIndex + ConfigMgr.getInstance().getReadConfig().mEbk3CacheChapLen;
        ChapterDownloadQueue.getInstance().removeBookTasks(mBookProperty.getBookId(), 1);

        ChapterDownloader.getInstance().clearQueue();
        List<Integer> tasks = new ArrayList<>();
        int BUFFERED_SIZE = ChapterDownloader.getInstance().concurrency;
        ChapterDownloader.getInstance().updateWifiOnly(mBookProperty.getBookId());
        // the first chapters go straight to the downloader, the rest are queued
        int k = startIndex;
        // Example: current chapter 4, cache length 5, concurrency 2 gives chapters 5 and 6 to
        // ChapterDownloader and 7 to 9 to the queue; when isWifiOnly is false this loop does
        // nothing, so 5 to 9 all go to the queue.
        for (; k < startIndex + BUFFERED_SIZE && k < endIndex && ChapterDownloader.getInstance().isWifiOnly(); k++) {
            if (isChapMissing(k) && !isChapCached(mBookProperty, k)) {
                ChapterDownloader.getInstance().requestChapter(mBookProperty.getBookId(), k);
            }
        }
        for (; k < endIndex; k++) {
            if (isChapMissing(k) && !isChapCached(mBookProperty, k)) {
                tasks.add(Integer.valueOf(k));
            }
        }
        for (k = 0; k < tasks.size(); k++) {
            LOG.E("LOG", "cache" + tasks.get(k));
            ChapterDownloadQueue.getInstance().requestChapter(mBookProperty.getBookId(), ((Integer) tasks.get(k)).intValue(), 1);
        }
    }

    @Override
    public int getLeftMargin() {
        if (onlineChapterList == null) {
            return 0;
        }
        int temp = 0;
        // A positive catalog margin wins; 0 or a negative value falls back to the catalog's
        // default margin.
        if (onlineChapterList.leftMargin > 0) {
            temp = onlineChapterList.leftMargin;
        } else {
            temp = onlineChapterList.defaultLeftMargin;
        }
        return temp;
    }

    @Override
    public int getStartPage() {
        if (onlineChapterList == null) {
            return 0;
        }
        return onlineChapterList.startPage;
    }

    @Override
    public boolean canHighLight() {
        // Highlighting is allowed only when the stored book type is 10, the same value getBookType
        // reports.
        return mBookItem != null && mBookItem.mType == 10;
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean reload) {
        // Only online books use the catalog: the first call builds it and loads chapters, and
        // later calls pass reload to the existing catalog.
        if (mBookProperty != null && mBookProperty.isOnline()) {
            if (onlineChapterList == null) {
                this.onlineChapterList = new catalog.Ebk3ChapterCatalog(mBookItem);
                return this.onlineChapterList.loadChapters();
            } else {
                return this.onlineChapterList.getChapters(reload);
            }
        }
        return super.getChapterList(reload);
    }

    /**
     * A chapter counts as cached when a file exists at PATH.getChapPathName for the book id and
     * index; a null property gives false.
     */
    public static boolean isChapCached(Book_Property bookProperty, int chapterIndex) {
        if (bookProperty == null) {
            return false;
        }
        String chapPath = PATH.getChapPathName(bookProperty.getBookId(), chapterIndex);
        return new File(chapPath).exists();
    }

    @Override
    public void onChapterChanged(int chapterIndex) {
        // Every chapter change re-plans prefetching relative to the new chapter.
        cacheChapters(chapterIndex);
    }

    public boolean needsChapterFetch(int chapterIndex) {
        return isChapMissing(chapterIndex) && !isChapCached(mBookProperty, chapterIndex);
    }

    @Override
    public int getBookType() {
        return 10;
    }
}
