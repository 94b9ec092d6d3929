package com.torbedor.iReader.batch.model;

import android.os.Bundle;

import java.util.List;

/**
 * Model of the "downloaded" list of the download page: scans the finished books or albums of one
 * kind of download, deletes them and keeps the list across re-creation. Results go to the
 * presenter through {@link IDownloadListener}.
 */
public abstract class DownloadedModel<T extends DownloadData> {

    /** Receives the downloaded list and the outcome of deletions. */
    public interface IDownloadListener<T> {
        void deleteFailed();

        void deleteSuccessful();

        /** The finished items and the storage space they take, already formatted. */
        void onLoadBookList(List<T> list, String storageSpace);

        void onLoadBookListFailed(Exception e);
    }

    /** Scans the finished downloads and hands them to the listener. */
    public abstract void loadBookList();

    public abstract void deleteBook(T data);

    public abstract void deleteBookList(List<T> list);

    /** Saves the loaded list into the page's saved state. */
    public abstract void onSaveInstanceState(Bundle outState);

    /** The list saved by {@link #onSaveInstanceState}, or null. */
    public abstract List<T> restoreData(Bundle savedInstanceState);
}
