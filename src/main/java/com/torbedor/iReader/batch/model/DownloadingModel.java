package com.torbedor.iReader.batch.model;

import java.util.List;

/**
 * Model of the "downloading" list of the download page: loads the running tasks of one kind of
 * download (comic chapters or audio chapters) and starts, stops and clears them. Results go to the
 * presenter through {@link IDownloadingListener}.
 */
public abstract class DownloadingModel<T extends DownloadData> {

    /** Receives the loaded list of unfinished downloads. */
    public interface IDownloadingListener<T> {
        void onLoadIngListCallback(List<T> list);

        void onLoadIngListFailed();
    }

    /** Cancels and removes every unfinished task. */
    public abstract void clearAllRunningTasks();

    /** Number of tasks that have not finished yet. */
    public abstract int getNoneFinishTaskCount();

    /** True when no task is downloading or waiting. */
    public abstract boolean isNoRunningTasks();

    /** Loads the unfinished tasks and hands them to the listener. */
    public abstract void loadDownloadingList();

    public abstract void onPauseAllTasks();

    public abstract void onStartAllTasks();

    /** Removes the download of one item. */
    public abstract void onClearDownload(T data);

    public abstract void restartDownload(T data);

    public abstract void stopDownload(T data);

    /** Loads the fee state of an item that needs to be bought before it downloads. */
    public abstract void loadFee(T data);

    /**
     * Page lifecycle hooks, called by the presenter. A model that watches its downloader while
     * the page is visible overrides them; the tasks themselves keep running either way.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
