package com.torbedor.iReader.batch.model;

/**
 * One entry of the batch download lists (a book chapter, an audio programme, a comic chapter or
 * a comic book): who it belongs to, its download state and whether it is ticked in the manage
 * mode. The subclasses tell their ids and names; the state is kept here.
 */
public abstract class DownloadData {

    /** Download state: 0 none, 1 waiting, 2 running, 3 paused, 4 done, 5 failed. */
    public int downloadStatus;
    /** Tick state in the select and manage modes: 0 not ticked, 1 ticked, 2 partly (a book). */
    public int mCheckStatus;
    /** Delivered with the app or the book itself, so it needs no download. */
    public boolean asset;

    public abstract String getBookId();

    public abstract String getBookName();

    public abstract int getChapterId();

    public abstract String getChapterName();

    /** The kind of book (the store's type: audio, comic, ...). */
    public abstract int getType();

    /** Same book and chapter. */
    public abstract boolean checkEquals(String bookId, int chapterId);

    public boolean checkEquals(int bookId, int chapterId) {
        return checkEquals(String.valueOf(bookId), chapterId);
    }

    public boolean checkEquals(Object other) {
        return other instanceof DownloadData
                && checkEquals(((DownloadData) other).getBookId(), ((DownloadData) other).getChapterId());
    }

    /** The size of the file as the list shows it; empty when unknown. */
    public String getFileSize() {
        return "";
    }

    public boolean isAsset() {
        return asset;
    }

    public void setAsset(boolean asset) {
        this.asset = asset;
    }

    public void setDownloaded() {
        downloadStatus = 4;
    }

    public int getCheckedStatus() {
        return mCheckStatus;
    }

    public void setCheckStatus(int status) {
        mCheckStatus = status;
    }

    public void setNeedsDownload() {
        downloadStatus = 0;
    }
}
