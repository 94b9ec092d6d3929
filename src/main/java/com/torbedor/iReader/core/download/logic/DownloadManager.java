package com.torbedor.iReader.core.download.logic;

import android.util.SparseArray;

import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.voice.down.DownloadStatus;

import unnamed.CartoonChapterAssetTask;

/**
 * Per kind of album (the store's type), the parts of the batch download: the downloader that
 * talks to the store ({@link #getDownloader}), where the files go ({@link #getPaths}) and what
 * was stored ({@link #getStorage}). Paths and storage are made the first time a kind is asked
 * for; downloaders are registered by the kinds that have one.
 */
public final class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final SparseArray<DownloadTask> mDownloaders = new SparseArray<>();
    private final SparseArray<DownloadPaths> mPaths = new SparseArray<>();
    private final SparseArray<VoiceAlbumStorage> mStorages = new SparseArray<>();

    private DownloadManager() {
        // The comic kind's downloader (book info paths, chapter asset queries); it is the only
        // DownloadTask in the tree, so the audio kinds (26/27) have none yet.
        registerDownloader(new CartoonChapterAssetTask(CartoonBookParser.DOWNLOAD_TYPE_CARTOON, 0));
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Makes the downloader the one for its kind of album. */
    public synchronized void registerDownloader(DownloadTask downloader) {
        mDownloaders.put(downloader.downloadType, downloader);
    }

    /** The downloader of the kind, or null when the kind has none. */
    public synchronized DownloadTask getDownloader(int type) {
        return mDownloaders.get(type);
    }

    public synchronized DownloadPaths getPaths(int type) {
        DownloadPaths paths = mPaths.get(type);
        if (paths == null) {
            paths = new DownloadPathProvider();
            mPaths.put(type, paths);
        }
        return paths;
    }

    public synchronized VoiceAlbumStorage getStorage(int type) {
        VoiceAlbumStorage storage = mStorages.get(type);
        if (storage == null) {
            storage = new VoiceAlbumStore();
            mStorages.put(type, storage);
        }
        return storage;
    }

    /** FINISH when the chapter's file is there, WAIT while it is in the download queue, else null. */
    public DownloadStatus getDownloadStatus(int albumId, int chapterId, int type) {
        if (getStorage(type).isChapterDownloaded(albumId, chapterId)) {
            return DownloadStatus.FINISH;
        }
        return BatchDownloaderManager.instance().isTaskExist(albumId, chapterId, type) ? DownloadStatus.WAIT : null;
    }
}
