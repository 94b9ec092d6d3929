/*
 * Describes one downloadable cartoon chapter for the batch download framework, with its download
 * status, size, and a remote path looked up when no local paint file exists. checkLocalFile is
 * what fills remotePath, so it must run before hasRemotePath gives a meaningful answer.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.down.DownloadStatus;

import java.io.Serializable;

import unnamed.PaintCache;

public class CartoonChapter extends DownloadData implements Serializable {
    public static final int TYPE_FREE = 1;

    public static final int TYPE_VIP = 2;

    public DownloadStatus status;
    public String bookName;
    public String bookId;
    public int chapterId;
    public String chapterName;
    public int fileSize;
    public boolean flag;
    public double progress;
    public String remotePath;
    public boolean bundled;
    public boolean assetSet;

    public CartoonChapter(String bookId, int chapterId, String chapterName, int size) {
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.chapterName = chapterName;
        this.fileSize = size;
    }

    /**
     * Casts its argument, so anything other than a CartoonChapter throws ClassCastException;
     * matching uses chapterId only and ignores bookId.
     */
    @Override
    public boolean checkEquals(Object chapter) {
        return isSameChapter((CartoonChapter) chapter);
    }

    @Override
    public String getBookId() {
        return this.bookId;
    }

    @Override
    public String getBookName() {
        return this.bookName;
    }

    @Override
    public int getChapterId() {
        return this.chapterId;
    }

    @Override
    public String getChapterName() {
        return this.chapterName;
    }

    @Override
    public String getFileSize() {
        return String.valueOf(this.fileSize);
    }

    @Override
    public int getType() {
        return 0;
    }

    /**
     * setAsset only changes assetSet, so a chapter with bundled set stays an asset whatever
     * setAsset receives.
     */
    @Override
    public boolean isAsset() {
        return this.bundled || this.assetSet;
    }

    public boolean isFinished() {
        return this.status != null && this.status.equals(DownloadStatus.FINISH);
    }

    /**
     * Clears remotePath and progress first. When the paint file for this book and chapter is
     * missing, it fills remotePath from PaintCache and returns false.
     */
    public boolean checkLocalFile() {
        this.remotePath = "";
        this.progress = 0.0;
        boolean available = FILE.isExist(PATH.getPaintPath(this.bookId, String.valueOf(this.chapterId)));
        if (!available) {
            this.remotePath = PaintCache.getInstance().getEntry(this.bookId, this.chapterId);
        }
        return available;
    }

    /**
     * Returns true if remotePath is not empty
     */
    public boolean hasRemotePath() {
        return !StringUtils2.isEmpty(this.remotePath);
    }

    @Override
    public void setAsset(boolean bundled) {
        this.assetSet = bundled;
    }

    @Override
    public void setDownloaded() {
        this.status = DownloadStatus.FINISH;
    }

    @Override
    public void setNeedsDownload() {
        // Clearing status makes isFinished return false.
        this.status = null;
    }

    public boolean isSameChapter(CartoonChapter cartoonChapter) {
        return cartoonChapter != null && this.chapterId == cartoonChapter.chapterId;
    }

    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        // An empty or null argument returns false before this.bookId is read; a null this.bookId
        // with a non-empty argument throws.
        return !StringUtils2.isEmpty(bookId) && this.bookId.equals(bookId) && chapterId == this.chapterId;
    }

    @Override
    public boolean checkEquals(int bookId, int chapterId) {
        // Compares the decimal text of the int, so 42 matches "42" but not "042".
        return this.bookId.equals(String.valueOf(bookId)) && chapterId == this.chapterId;
    }
}
