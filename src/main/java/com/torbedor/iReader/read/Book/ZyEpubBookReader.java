/*
 * Reads type-5 EPUB books, optionally DRM-protected, through the layout core. openBook does not
 * call the inherited openBook, so the chapter-directory check from PatchedBookReader never runs
 * here. Instead it registers the patch callback itself, opens the file with a DRM file path when
 * one exists, and extracts and converts a cover image if none is recorded. isLoading copies the
 * property's metadata into the book record, inserts horizontal and vertical cover pages and, for
 * trial books, a download page before opening at the saved position. Resources are served by an
 * EpubResourceHandler that stores its stream in resourceStream. isPaginated and isEpubTrail read
 * the property that isLoading sets, so before isLoading both return false.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.drm.DrmHelper;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.InputStream;

import unnamed.MediaExporter;

public class ZyEpubBookReader extends PatchedBookReader {
    public InputStream resourceStream;
    public String chapterFilePath;

    public ZyEpubBookReader(String bookPath) {
        super(bookPath);
    }

    /**
     * When the record has no book id, it is taken from the file's property; a missing property or
     * an id of 0 gives null. The DRM path is returned only if that file exists.
     */
    private String getDrmPath() {
        if (mBookItem.mBookID == 0) {
            Book_Property property = LayoutCore.getFileBookProperty(mBookItem.mFile);
            if (property == null || property.getBookId() == 0) {
                return null;
            }
            if (property != null && property.getBookId() != 0) {
                mBookItem.mBookID = property.getBookId();
            }
        }
        String fileName = DrmHelper.getDrmFilePath(mBookItem.mBookID);
        if (FILE.isExist(fileName)) {
            return fileName;
        } else {
            return null;
        }
    }

    @Override
    public int openBook() {
        int pageMode = 0;
        mLayoutCore.setChapterPatchLoadCallback(this);
        // mBookItem.mBookID may already be filled in by getDrmPath when this call runs.
        pageMode = mLayoutCore.openBook(mBookItem.mFile, getDrmPath());
        if (mBookItem.mCoverPath == null || "".equals(mBookItem.mCoverPath)) {
            String coverPath = PATH.getCoverPathName(mBookItem.mFile);
            if (!new File(coverPath).exists()) {
                // The cover is extracted to a ".tmp" file, then converted into the final cover
                // path. If conversion throws, the error is logged and the cover path stays unset.
                String tempPath = coverPath + ".tmp";
                if (core.extractCover(mBookItem.mFile, tempPath)) {
                    try {
                        BitmapUtil.convertCover(tempPath, coverPath);
                        FILE.delete(tempPath);
                        mBookItem.mCoverPath = coverPath;
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
            } else {
                mBookItem.mCoverPath = coverPath;
            }
        }
        // Stored here because the inherited openBook, which would otherwise keep it, is not
        // called.
        mPageMode = pageMode;
        return pageMode;
    }

    @Override
    public boolean isLoading() {
        if (mLayoutCore == null) {
            return false;
        }
        mBookProperty = mLayoutCore.getBookProperty();
        if (mBookProperty != null) {
            mBookItem.mAuthor = mBookProperty.getBookAuthor();
            mBookItem.mName = mBookProperty.getBookName();
            mBookItem.mBookID = mBookProperty.getBookId();
            mBookItem.mType = mBookProperty.getBookType();
            mBookItem.mResourceId = mBookProperty.getBookMagazineId();
            mBookItem.mResourceType = mBookProperty.getZYBookType();
            mBookItem.mResourceName = mBookProperty.getBookMagazineName();
            // Opening clears the new-chapter count and sets the finished status to 1 on every
            // load.
            mBookItem.mNewChapCount = 0;
            mBookItem.mBookOverStatus = 1;
            DBAdapter.getInstance().updateBook(mBookItem);
        }
        prepareLayout();
        mLayoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
        mLayoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        loadRecommend();
        // isEpubTrail is true only with a non-null property, so the book id in the link is
        // available here.
        if (isEpubTrail()) {
            mLayoutCore.insertEpubDownload(PATH.getCoverDir() + "totalbookdown.xhtml", "iReaderEpub://book?bookid=" + mBookProperty.getBookId());
        }
        prepareOpen();
        return mLayoutCore.openPosition(mReadPosition, mIsSaving);
    }

    @Override
    public MediaExporter getBookPage() {
        if (mPageLoader == null) {
            mPageLoader = new EpubResourceHandler(this);
        }
        return mPageLoader;
    }

    @Override
    public boolean isPaginated() {
        return mBookProperty != null && mBookProperty.isZYEpub();
    }

    @Override
    public boolean isEpubTrail() {
        return mBookProperty != null && mBookProperty.isZYEpubTrail();
    }

    @Override
    public boolean canHighLight() {
        // Highlighting depends only on whether the record is a magazine.
        return mBookItem.isMagazine();
    }

    @Override
    public int getBookType() {
        return 5;
    }
}
