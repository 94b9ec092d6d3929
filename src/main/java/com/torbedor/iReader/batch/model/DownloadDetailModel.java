package com.torbedor.iReader.batch.model;

import java.util.List;

/**
 * Model of the detail page of one downloaded book or album: loads its downloaded chapters and
 * deletes chapters. Results go to the presenter through {@link IDownloadDetailListener}; the
 * comic and voice downloads each have their own model.
 */
public abstract class DownloadDetailModel {

    /** Receives the chapter list and the outcome of deletions. */
    public interface IDownloadDetailListener<T> {
        void deleteSuccessful();

        void deleteFailed();

        /** A chapter's state changed: the page redraws its list. */
        void refreshView();

        /** The downloaded chapters, how many of them are on the device, and the book's id. */
        void onLoadChapterList(List<T> list, int localCount, String bookId);

        void onLoadChapterListFailed(Exception e);
    }

    /** Loads the downloaded chapters of the book or album with this id. */
    public abstract void loadChapterListById(String id, int reqType);

    public abstract void deleteChapter(DownloadData chapter);

    public abstract void deleteChapterList(List<DownloadData> list);

    /** Releases what the model holds when the page goes away. */
    public abstract void recycle();
}
