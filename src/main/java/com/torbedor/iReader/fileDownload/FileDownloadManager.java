package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import clouddownload.DownloadInfo2;
import clouddownload.Downloader;

/**
 * Runs the reader's file downloads ({@link DownloadTask}): keeps the records by the path of the
 * file they make, starts, pauses and cancels them through {@link Downloader}, and keeps their
 * status in the records. A change of a record is sent to the app's handler as
 * {@link #MSG_TASK_UPDATE} with the record, so the open screen can show it.
 */
public final class FileDownloadManager {

    /** Handler message sent when a record changed (obj: the DownloadTask). */
    public static final int MSG_TASK_UPDATE = 900;

    private static final FileDownloadManager INSTANCE = new FileDownloadManager();

    private final LinkedHashMap<String, DownloadTask> mTasks = new LinkedHashMap<>();
    private final LinkedHashMap<String, Downloader> mRunning = new LinkedHashMap<>();

    private FileDownloadManager() {
    }

    public static FileDownloadManager getInstance() {
        return INSTANCE;
    }

    /** Key (in BookWindowSpHelper) of the time a recommended book of the type and id was shown. */
    public static String getRecommendSpKey(int type, int bookId) {
        return "sp_key_bk_wd_" + type + "_" + bookId;
    }

    /** Forgets when the removed book was last shown as a recommendation (its getRecommendSpKey entry). */
    public void removeRecommedData(unnamed.BookInfo2 info) {
        if (info != null) {
            com.torbedor.iReader.DB.BookWindowSpHelper.getInstance().remove(getRecommendSpKey(info.bookType, info.bookId));
        }
    }

    /**
     * The shelf file of a voice album of the type (26, 27): its album info file, as the auto
     * downloader stores such books.
     */
    public static String getFilePath(int type, String bookId) {
        return com.torbedor.iReader.core.download.logic.DownloadManager.getInstance().getPaths(type).getAlbumInfoPath(bookId);
    }

    /** Adds the record (replacing one for the same file) and starts it. */
    public void add(DownloadTask task) {
        if (task == null || task.getFilePath() == null) {
            return;
        }
        synchronized (mTasks) {
            DownloadTask old = mTasks.get(task.getFilePath());
            if (old != null && old != task) {
                stopRunning(old.getFilePath());
            }
            mTasks.put(task.getFilePath(), task);
        }
        start(task.getFilePath());
    }

    /**
     * Keeps the record without starting it (a list that offers the file for download, as the font
     * screen does), so that a later {@link #changeStatus} starts it. When a record for the same file
     * is kept already, that one is returned and the given one is dropped.
     */
    public DownloadTask register(DownloadTask task) {
        if (task == null || task.getFilePath() == null) {
            return task;
        }
        synchronized (mTasks) {
            DownloadTask old = mTasks.get(task.getFilePath());
            if (old != null) {
                return old;
            }
            mTasks.put(task.getFilePath(), task);
        }
        return task;
    }

    /** The record of the file (by its final or its temporary path), or null. */
    public DownloadTask getProperty(String path) {
        if (path == null) {
            return null;
        }
        synchronized (mTasks) {
            DownloadTask task = mTasks.get(path);
            if (task != null) {
                return task;
            }
            for (DownloadTask each : mTasks.values()) {
                if (path.equals(each.mDownloadInfo.filePath)) {
                    return each;
                }
            }
        }
        return null;
    }

    /** Starts (or resumes) the download of the record. */
    public void start(String path) {
        final DownloadTask task = getProperty(path);
        if (task == null) {
            return;
        }
        synchronized (mRunning) {
            if (mRunning.containsKey(task.getFilePath())) {
                return;
            }
            Downloader downloader = new Downloader();
            downloader.init(task.mDownloadInfo);
            downloader.addDownloadListener(new Downloader.DownloadListener2() {
                @Override
                public void onUpdate(DownloadInfo2 info) {
                    notifyUpdate(task);
                }

                @Override
                public void onError(String message) {
                    LOG.E("FileDownload", task.getFilePath() + ": " + message);
                    finished(task);
                }

                @Override
                public void onPause() {
                    finished(task);
                }

                @Override
                public void onCancel() {
                    finished(task);
                }

                @Override
                public void onFinish() {
                    // The downloader has moved the working (temporary) file into place: the
                    // screens find it there (install, use) by the record's filePath.
                    DownloadInfo2 info = task.mDownloadInfo;
                    if (FILE.isExist(info.originalPath)) {
                        info.filePath = info.originalPath;
                    }
                    finished(task);
                }
            });
            mRunning.put(task.getFilePath(), downloader);
            downloader.start();
        }
        notifyUpdate(task);
    }

    private void finished(DownloadTask task) {
        synchronized (mRunning) {
            mRunning.remove(task.getFilePath());
        }
        notifyUpdate(task);
    }

    private void notifyUpdate(DownloadTask task) {
        APP.sendMessage(MSG_TASK_UPDATE, task);
    }

    private void stopRunning(String path) {
        Downloader downloader;
        synchronized (mRunning) {
            downloader = mRunning.remove(path);
        }
        if (downloader != null) {
            downloader.pause();
        }
    }

    public void pause(String path) {
        DownloadTask task = getProperty(path);
        if (task == null) {
            return;
        }
        stopRunning(task.getFilePath());
        task.mDownloadInfo.status = Downloader.STATUS_PAUSE;
        notifyUpdate(task);
    }

    /** Pauses a running download, starts a paused one (a tap on its button). */
    public void changeStatus(String path) {
        DownloadTask task = getProperty(path);
        if (task == null) {
            return;
        }
        boolean running;
        synchronized (mRunning) {
            running = mRunning.containsKey(task.getFilePath());
        }
        if (running) {
            pause(path);
        } else if (task.mDownloadInfo.status != Downloader.STATUS_FINISH) {
            start(path);
        }
    }

    public void cancel(String path, boolean deleteFile) {
        cancel(path, deleteFile, true);
    }

    /** Stops the download and drops its record; the files go too when asked. */
    public void cancel(String path, boolean deleteFile, boolean notify) {
        DownloadTask task = getProperty(path);
        if (task == null) {
            return;
        }
        stopRunning(task.getFilePath());
        synchronized (mTasks) {
            mTasks.remove(task.getFilePath());
        }
        if (deleteFile) {
            FILE.delete(task.mDownloadInfo.filePath);
            if (task.mDownloadInfo.status != Downloader.STATUS_FINISH) {
                FILE.delete(task.getFilePath());
            }
        }
        task.mDownloadInfo.status = Downloader.STATUS_STOP;
        if (notify) {
            notifyUpdate(task);
        }
    }

    /** All records. */
    public ArrayList<DownloadTask> getFilePropertys() {
        synchronized (mTasks) {
            return new ArrayList<>(mTasks.values());
        }
    }

    /** All records of the type (6 app, 8 plug-in, ...), whoever started them. */
    public ArrayList<DownloadTask> getFilePropertys(int type) {
        ArrayList<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : getFilePropertys()) {
            if (task.type == type) {
                list.add(task);
            }
        }
        return list;
    }

    /** Records in the given status (see {@link Downloader}'s STATUS_ values). */
    public ArrayList<DownloadTask> getTasks(int status) {
        ArrayList<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : getFilePropertys()) {
            if (task.mDownloadInfo.status == status) {
                list.add(task);
            }
        }
        return list;
    }

    /** Records of the type that the app started by itself. */
    public ArrayList<DownloadTask> getFileAutoDownloadPropertys(int type) {
        return byType(type, true);
    }

    /** Records of the type that the user started (the download list shows these). */
    public ArrayList<DownloadTask> getFileNoneAutoDownloadPropertys(int type) {
        return byType(type, false);
    }

    private ArrayList<DownloadTask> byType(int type, boolean auto) {
        ArrayList<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : getFilePropertys()) {
            if (task.type == type && task.autoDownload == auto) {
                list.add(task);
            }
        }
        return list;
    }

    /** Drops the records of finished downloads whose file was deleted since. */
    public void checkBookAndDeleteRecord() {
        for (DownloadTask task : getFilePropertys()) {
            if (task.mDownloadInfo.status == Downloader.STATUS_FINISH && !FILE.isExist(task.getFilePath())) {
                synchronized (mTasks) {
                    mTasks.remove(task.getFilePath());
                }
            }
        }
    }
}
