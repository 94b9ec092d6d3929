package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.plugin.PluginRely;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChapterPlayInfo;
import unnamed.ClubFeeFilterBase;

/**
 * The downloader of one kind of album (audio, club audio, comic): it loads the book and chapter
 * information and the play (download) information of chapters from the store, knows where its
 * files go ({@link #getDownloadPaths()}) and what was stored ({@link #getAlbumStorage()}). The
 * kinds differ in their store requests, which the subclasses make.
 */
public abstract class DownloadTask {

    /** The kind of album (the store's type: 26, 27, 28, ...). */
    public final int downloadType;
    public final int type;
    public int bookId;

    public DownloadTask(int downloadType, int bookId) {
        this.downloadType = downloadType;
        this.type = downloadType;
        this.bookId = bookId;
    }

    public abstract void loadBookInfo(int bookId, PluginRely.OnLoadBookInfoListener listener);

    /** Play information of chapters: selectIds (comma separated) or the next count chapters. */
    public abstract void loadPlayInfo(boolean init, int selectBookId, String selectIds, int count,
                                      ClubFeeFilterBase<ChapterPlayInfo> listener);

    public abstract void loadPlayInfoByIds(boolean canDown, ArrayList<Integer> ids, String filterIds, int bookId,
                                           ClubFeeFilterBase<ChapterPlayInfo> listener);

    public abstract DownloadPaths getDownloadPaths();

    public abstract VoiceAlbumStorage getAlbumStorage();

    public abstract boolean isDownloaded(int bookId, int chapterId);

    public abstract void loadChapter(int bookId, int chapterId, String name, PluginRely.OnChapterLoadListener listener);

    public abstract void download(int bookId, String uuid, int downloadId, String filterIds);

    public abstract void loadChapters(int bookId, PluginRely.OnChapterLoadListener listener);

    public abstract void loadChapterIds(ClubFeeFilterBase<List<Integer>> listener);

    /** Asks the store for the play (download) information of one chapter. */
    public void request(boolean batch, int chapterId, String action, int count, ClubFeeFilterBase listener) {
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(chapterId);
        request(batch, ids, action, count, listener);
    }

    /**
     * Asks the store for the play information of several chapters (queue items or chapter ids);
     * the answer goes to the listener.
     */
    @SuppressWarnings("unchecked")
    public void request(boolean batch, List items, String action, int count, ClubFeeFilterBase listener) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof ChapterDownloadItem) {
                    ids.add(((ChapterDownloadItem) item).chapterId);
                } else if (item instanceof Integer) {
                    ids.add((Integer) item);
                }
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        if (batch || ids.size() > 1) {
            loadPlayInfoByIds(true, ids, action, bookId, listener);
        } else {
            loadPlayInfo(false, bookId, String.valueOf(ids.get(0)), count, listener);
        }
    }

    /** The album information file of a book of this kind. */
    public String getBookInfoPath(String bookId) {
        return getDownloadPaths().getBookInfoPath(Integer.parseInt(bookId));
    }

    /** The chapter list file of a book of this kind. */
    public String getChapterListPath(String bookId) {
        return getDownloadPaths().getChaptersInfoPath(Integer.parseInt(bookId));
    }

    /** The ids of the chapters of a book of this kind whose files are there. */
    public ArrayList<Integer> getChapterIds(String bookId) {
        return new ArrayList<>(getDownloadPaths().listChapterIds(bookId));
    }

    /** The folder that holds one subfolder of chapter files per book of this kind. */
    public String getDownloadDir() {
        return getDownloadPaths().getFilesDir();
    }

    /** The file of a chapter of a book of this kind. */
    public String getChapterPath(String bookId, int chapterId) {
        return getDownloadPaths().getChapterFilePath(bookId, chapterId);
    }
}
