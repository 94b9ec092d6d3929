package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.ChapterDownloadItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaintCache;

/**
 * The chapters that the chapter picker (SelectionsFragment) lists: audio programmes
 * ({@link ChapterBean}) or comic chapters ({@link CartoonChapter}). It keeps their tick state
 * ({@link DownloadData#mCheckStatus}: 0 not ticked, 1 ticked, 2 can't be ticked because the
 * chapter is downloaded or queued already), counts the ticked ones and applies what the store
 * (bought chapters) and the download queues report.
 */
public class DownloadDataManager {

    private final List<DownloadData> mData;
    private int mCheckedCount;

    @SuppressWarnings("unchecked")
    public DownloadDataManager(List list) {
        mData = list == null ? new ArrayList<DownloadData>() : (List<DownloadData>) list;
        check();
    }

    public List<DownloadData> getData() {
        return mData;
    }

    /** Whether the chapter may be ticked: bought or free, and not downloaded or queued yet. */
    public static boolean isSelectable(DownloadData data) {
        if (data == null || data.mCheckStatus == 2) {
            return false;
        }
        if (data instanceof ChapterBean) {
            return ((ChapterBean) data).isBuy == 1 || ((ChapterBean) data).isFree == 1;
        }
        if (data instanceof CartoonChapter) {
            return ((CartoonChapter) data).bundled || ((CartoonChapter) data).assetSet;
        }
        return true;
    }

    /** Counts the ticked chapters again (after a row was ticked or unticked). */
    public void check() {
        int count = 0;
        for (DownloadData data : mData) {
            if (data.mCheckStatus == 1) {
                count++;
            }
        }
        mCheckedCount = count;
    }

    public int getCheckedCount() {
        return mCheckedCount;
    }

    /** The ticked chapters that may be downloaded. */
    public List<DownloadData> getCheckedItems() {
        List<DownloadData> list = new ArrayList<>();
        for (DownloadData data : mData) {
            if (data.mCheckStatus == 1 && isSelectable(data)) {
                list.add(data);
            }
        }
        return list;
    }

    /** True when every chapter that may be ticked is ticked (and there is at least one). */
    public boolean isAllChecked() {
        boolean any = false;
        for (DownloadData data : mData) {
            if (isSelectable(data)) {
                any = true;
                if (data.mCheckStatus != 1) {
                    return false;
                }
            }
        }
        return any;
    }

    /** Ticks (or unticks) every chapter that may be ticked. */
    public void setAllChecked(boolean checked) {
        for (DownloadData data : mData) {
            if (isSelectable(data)) {
                data.mCheckStatus = checked ? 1 : 0;
            }
        }
        check();
    }

    /** The store's answer to the asset query: these chapter ids are bought, so they may be ticked. */
    public void updateAsset(List<Integer> chapterIds) {
        if (chapterIds == null) {
            return;
        }
        for (DownloadData data : mData) {
            if (chapterIds.contains(data.getChapterId())) {
                data.setAsset(true);
            }
        }
    }

    /**
     * A chapter of the book finished downloading (the audio queue reports the chapter id where
     * its listener interface names a state): it is shown downloaded and can't be ticked.
     */
    public void updateDownloadStatus(String bookId, int chapterId) {
        for (DownloadData data : mData) {
            if (data.checkEquals(bookId, chapterId)) {
                data.setDownloaded();
                data.mCheckStatus = 2;
            }
        }
        check();
    }

    /**
     * The audio queue changed: chapters in it (queued is true) can't be ticked any more; the
     * others are looked up again (see {@link #refreshStatus()}).
     */
    public void updateSelectionStatus(List tasks, boolean queued) {
        if (tasks != null && queued) {
            for (Object task : tasks) {
                if (!(task instanceof ChapterDownloadItem)) {
                    continue;
                }
                ChapterDownloadItem item = (ChapterDownloadItem) task;
                for (DownloadData data : mData) {
                    if (data.checkEquals(item.bookId, item.chapterId)) {
                        data.mCheckStatus = 2;
                    }
                }
            }
        }
        refreshStatus();
    }

    /**
     * The audio queue reports its progress (finished of total): the chapters' state is looked up
     * again, so finished ones show as downloaded and those that left the queue may be ticked.
     */
    public void updateSelectionStatus(int finished, int total) {
        refreshStatus();
    }

    /**
     * Looks up every chapter again: downloaded (a file or a comic page cache entry) or queued ones
     * can't be ticked; one that was held back that way and is neither any more may be ticked again.
     */
    public void refreshStatus() {
        BatchDownloaderManager manager = BatchDownloaderManager.instance();
        for (DownloadData data : mData) {
            boolean done;
            boolean queued;
            if (data instanceof ChapterBean) {
                ChapterBean bean = (ChapterBean) data;
                done = bean.isDownloaded() || manager.isDownloaded(bean.mBookId, bean.mChapterId, bean.mType);
                queued = manager.isTaskExist(bean.mBookId, bean.mChapterId, bean.mType);
            } else if (data instanceof CartoonChapter) {
                CartoonChapter chapter = (CartoonChapter) data;
                done = chapter.isFinished()
                        || FILE.isExist(PATH.getPaintPath(chapter.bookId, String.valueOf(chapter.chapterId)));
                queued = !StringUtils2.isEmpty(PaintCache.getInstance().getEntry(chapter.bookId, chapter.chapterId));
            } else {
                continue;
            }
            if (done) {
                data.setDownloaded();
            }
            if (done || queued) {
                data.mCheckStatus = 2;
            } else if (data.mCheckStatus == 2) {
                data.mCheckStatus = 0;
            }
        }
        check();
    }
}
