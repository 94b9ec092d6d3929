package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.DownloadPaths;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadPools;

/**
 * Detail model of one downloaded comic: reads the comic's information file (its chapters) and
 * keeps the chapters whose files are on the device; deletes chapter files. The work runs off the
 * UI thread and the results reach the listener on the main thread, unless the page went away
 * ({@link #recycle}).
 */
public class CartoonDetailModel extends DownloadDetailModel {
    public IDownloadDetailListener listener;
    public volatile boolean recycled;

    public CartoonDetailModel(IDownloadDetailListener listener) {
        this.listener = listener;
    }

    /** Where comics keep their files (the same paths the comic downloader uses). */
    private static DownloadPaths paths() {
        return DownloadManager.getInstance().getPaths(CartoonBookParser.DOWNLOAD_TYPE_CARTOON);
    }

    @Override
    public void loadChapterListById(final String id, int reqType) {
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadPaths paths = paths();
                    CartoonDownloadBook book = CartoonBookParser.parseBook(
                            CartoonBookParser.readFile(paths.getBookInfoPath(Integer.parseInt(id))));
                    final List<CartoonChapter> chapters = new ArrayList<>();
                    if (book != null && book.getChapters() != null) {
                        for (CartoonChapter chapter : book.getChapters()) {
                            if (new File(paths.getChapterFilePath(id, chapter.chapterId)).isFile()) {
                                chapter.bookName = book.bookName;
                                chapter.setDownloaded();
                                chapters.add(chapter);
                            }
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadChapterList(chapters, chapters.size(), id);
                        }
                    });
                } catch (final Exception e) {
                    LOG.e(e);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoadChapterListFailed(e);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void deleteChapter(DownloadData chapter) {
        if (chapter == null) {
            return;
        }
        List<DownloadData> list = new ArrayList<>();
        list.add(chapter);
        deleteChapterList(list);
    }

    @Override
    public void deleteChapterList(List<DownloadData> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        final List<DownloadData> chapters = new ArrayList<>(list);
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                try {
                    DownloadPaths paths = paths();
                    for (DownloadData chapter : chapters) {
                        FILE.delete(paths.getChapterFilePath(chapter.getBookId(), chapter.getChapterId()));
                    }
                } catch (Exception e) {
                    LOG.e(e);
                    ok = false;
                }
                final boolean success = ok;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.deleteSuccessful();
                        } else {
                            listener.deleteFailed();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void recycle() {
        recycled = true;
    }

    private void post(final Runnable runnable) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!recycled && listener != null) {
                    runnable.run();
                }
            }
        });
    }
}
