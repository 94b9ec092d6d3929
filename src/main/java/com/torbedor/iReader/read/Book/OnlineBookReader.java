/*
 * Reads type-24 online books whose chapters are stored as serialized EPUB chapter files and whose
 * catalog comes from a SerializedEpubCatalog. Opening through isLoading fills the book record from
 * the layout core's property once, then lays out and opens at the saved position. getChapterList
 * builds the catalog on first use, after the same property load. Each chapter change requests
 * missing following chapters through ChapterOrderDispatcher, and a ChapterDownloadCallback reports
 * each result. Page resources are served by an OnlineResourceHandler, which stores its open stream
 * in resourceStream.
 */
package com.torbedor.iReader.read.Book;

import catalog.SerializedEpubCatalog;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.InputStream;
import java.util.ArrayList;

import unnamed.MediaExporter;
import unnamed.ReadOrderTaskManager;
import unnamed.ReadingSessionManager;
import unnamed.ChapterOrderDispatcher;

public class OnlineBookReader extends PatchedBookReader {
    public SerializedEpubCatalog onlineChapterSource;
    public InputStream resourceStream;

    public OnlineBookReader(String bookPath) {
        super(bookPath);
    }

    /**
     * Runs only while mBookProperty is still null, so the record is filled and saved at most once
     * per loaded property.
     */
    private void loadBookProperty() {
        if (mLayoutCore != null && mBookProperty == null) {
            mBookProperty = mLayoutCore.getBookProperty();
            if (mBookProperty != null) {
                mBookItem.mAuthor = mBookProperty.getBookAuthor();
                mBookItem.mName = mBookProperty.getBookName();
                mBookItem.mBookID = mBookProperty.getBookId();
                mBookItem.mType = mBookProperty.getBookType();
                // When this book is the one pending in ReadingSessionManager and its auto-order
                // flag differs, the flag is adopted and the pending id is cleared; if the flags
                // already match, the pending id stays set.
                if (mBookItem.mBookID != 0
                        && mBookItem.mBookID == ReadingSessionManager.getInstance().getPendingBookId()) {
                    if (mBookItem.mAutoOrder != (ReadingSessionManager.getInstance().isPendingAutoOrder() ? 1 : 0)) {
                        mBookItem.mAutoOrder = ReadingSessionManager.getInstance().isPendingAutoOrder() ? 1 : 0;
                        ReadingSessionManager.getInstance().clearPendingBookId();
                    }
                }
                // The fine-book flag from the property is forwarded to the layout core as well as
                // kept here.
                mIsFineBook = mBookProperty.isFineBookNotFromEbk;
                mLayoutCore.setFineBook(mIsFineBook);
                DBAdapter.getInstance().updateBook(mBookItem);
            }
        }
    }

    /**
     * Depends on onlineChapterSource, which exists only after getChapterList has been called.
     */
    public boolean isCatalogValid() {
        return  onlineChapterSource.isCatalogValid();
    }

    @Override
    public void scrollBy(float offsetX, float offsetY) {
        mBookItem.mNewChapCount = 0;
        super.scrollBy(offsetX, offsetY);
    }

    @Override
    public boolean isLoading() {
        if (mLayoutCore == null) {
            return false;
        }
        loadBookProperty();
        prepareLayout();
        loadRecommend();
        prepareOpen();
        String position = mReadPosition;
        return mLayoutCore.openPosition(position, mIsSaving);
    }

    @Override
    public MediaExporter getBookPage() {
        if (mPageLoader == null) {
            mPageLoader = new OnlineResourceHandler(this);
        }
        return mPageLoader;
    }

    @Override
    public int getLeftMargin() {
        if (this.onlineChapterSource == null) {
            return 0;
        } else if (this.onlineChapterSource.leftMargin > 0) {
            return this.onlineChapterSource.leftMargin;
        } else {
            return this.onlineChapterSource.defaultLeftMargin;
        }
    }

    @Override
    public int getStartPage() {
        if (this.onlineChapterSource == null) {
            return 0;
        }
        return this.onlineChapterSource.startPage;
    }

    @Override
    public int getBookType() {
        return 24;
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean reload) {
        // The property is loaded first so mBookItem holds the id and name before the catalog is
        // built from it.
        if (onlineChapterSource == null) {
            loadBookProperty();
            onlineChapterSource = new SerializedEpubCatalog(mBookItem);
            return onlineChapterSource.loadChapters();
        } else {
            return onlineChapterSource.getChapters(reload, getChapterListOption());
        }
    }

    /** How many chapters the layout core knows of: the catalog lists at least these. */
    public int getChapterListOption() {
        return mLayoutCore == null ? 0 : mLayoutCore.getCatalogCount();
    }

    @Override
    public void onChapterChanged(int chapterIndex) {
        if (mBookProperty == null) {
            return;
        }
        // The range is inclusive at both ends: chapter 3 with a maximum of 2 concurrent tasks
        // requests chapters 4, 5 and 6, skipping any whose serialized chapter file already exists.
        int startChapter = chapterIndex + 1;
        int endChapter = startChapter + ReadOrderTaskManager.getInstance().getMaxConcurrent();
        for (int i = startChapter; i <= endChapter; i++) {
            if (!FILE.isExist(PATH.getSerializedEpubChapPathName(mBookProperty.getBookId(), i))) {
                ChapterOrderDispatcher.getInstance().requestChapFee(mBookProperty.getBookId(), i,
                        new ChapterDownloadCallback(this, i), true);
            }
        }
    }

    /**
     * A chapter is missing when the core's catalog lacks it; with no core, nothing counts as
     * missing.
     */
    public boolean isChapterMissing(int chapterIndex) {
        if (mLayoutCore == null) {
            return false;
        } else {
            return !mLayoutCore.hasCatalogChapter(chapterIndex);
        }
    }

    @Override
    public boolean canHighLight() {
        return false;
    }
}
