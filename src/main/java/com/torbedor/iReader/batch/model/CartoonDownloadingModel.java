/*
 * Connects the downloading screen to DownloadTaskManager: counts, pause, resume, clearing and
 * priority changes go straight to the manager. loadDownloadingList turns each PaintTask into a
 * CartoonChapter, parsing each book's info file once and copying the book and chapter names into
 * both the task and the chapter. It then posts the list to the listener on the application
 * handler. listener is used without null checks, so it must be given to the constructor.
 */
package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadTaskManager;

import unnamed.PaintDownload.PaintTask;

/**
 * 下载中model
 */
public class CartoonDownloadingModel extends DownloadingModel<CartoonChapter> {
    public static final String TAG = "CartoonDownloadingModel";
    public IDownloadingListener listener;

    public CartoonDownloadingModel(IDownloadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearAllRunningTasks() {
        DownloadTaskManager.getInstance().clearAll();
    }

    @Override
    public int getNoneFinishTaskCount() {
        return  DownloadTaskManager.getInstance().getAllTasks().size();
    }


    @Override
    public boolean isNoRunningTasks() {
        return DownloadTaskManager.getInstance().getTotalCount() == 0;
    }

    @Override
    public void loadDownloadingList() {
        try {
            ArrayList<PaintTask> allTasks = DownloadTaskManager.getInstance().getAllTasks();
            // Parsed books are cached by info path, so a book with several queued chapters is read
            // from disk only once per load.
            Map<String, CartoonDownloadBook> bookMap = new HashMap<>();
            final List<CartoonChapter> chapterInfoList = new ArrayList<>();

            for (PaintTask task : allTasks) {
                String str = DownloadManager.getInstance().getDownloader(28).getBookInfoPath(task.bookId);
                CartoonDownloadBook cartoonDownloadBook = bookMap.get(str);
                if (cartoonDownloadBook == null) {
                    cartoonDownloadBook = CartoonBookParser.parseBook(CartoonBookParser.readFile(str));
                    bookMap.put(str, cartoonDownloadBook);
                }
                task.bookName = cartoonDownloadBook.bookName;
                //找出chapter名
                if (cartoonDownloadBook.getChapters() != null) {
                    for (CartoonChapter chapter : cartoonDownloadBook.getChapters()) {
                        // If no chapter of the book matches the task id, task.chapterName keeps
                        // whatever value it already had.
                        if (task.bookId.equals(chapter.bookId) && task.taskId == chapter.chapterId) {
                            task.chapterName = chapter.chapterName;
                            break;
                        }
                    }
                }
                CartoonChapter chapterInfo = new CartoonChapter(task.bookId, task.taskId, task.chapterName,
                        task.getInfo().totalSize);
                // The task's status is copied here, so the adapter's status mapping works on the
                // task manager's states.
                chapterInfo.downloadStatus = task.getInfo().status;
                chapterInfo.bookName = task.bookName;
                chapterInfoList.add(chapterInfo);
            }
            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadIngListCallback(chapterInfoList);
                }
            });
        } catch (Exception ex) {
            // Any exception aborts the whole list. The failure callback runs on the calling
            // thread, while the success callback is posted to the handler.
            LOG.e(ex);
            listener.onLoadIngListFailed();
        }
    }


    @Override
    public void onPauseAllTasks() {
        DownloadTaskManager.getInstance().pauseAll();
    }

    @Override
    public void onStartAllTasks() {
        DownloadTaskManager.getInstance().checkAndResume();
    }


    /**
     * Makes the same call as clearAllRunningTasks.
     */
    public void saveEmptyTaskListToFile() {
        DownloadTaskManager.getInstance().clearAll();

    }


    @Override
    public void onClearDownload(CartoonChapter data) {

        // promoteIfHead receives the chapter before removeTask drops the book's tasks.
        DownloadTaskManager.getInstance()
                .promoteIfHead(data.bookId ,
                        data.chapterId);
        // removeTask gets only the book id, so it acts on the whole book, not just this chapter.
        DownloadTaskManager.getInstance().removeTask(data.bookId);
    }

    @Override
    public void restartDownload(CartoonChapter data) {
        // restartDownload and stopDownload make the same setPriority call, so any difference
        // between them comes from the task manager's state.
        DownloadTaskManager.getInstance()
                .setPriority(data.bookId ,
                        data.chapterId);
    }

    @Override
    public void stopDownload(CartoonChapter data) {
        DownloadTaskManager.getInstance()
                .setPriority(data.bookId ,
                        data.chapterId);
    }

    @Override
    public void loadFee(CartoonChapter data) {

    }
}
