/*
 * Builds the list of downloaded cartoons from disk. scanBookList walks downloader 28's download
 * directory, parses each book's info file and sums the sizes of its chapter files; the loaders
 * then post the list, with a formatted total size, to the listener on the application handler.
 * bookList is shared state: a full load replaces or refills it, loadBookList(bookId, chapterId)
 * updates it for one finished chapter, and updateTimeStamp discards it before rescanning on a pool
 * thread. Deleting only sends message 201 with a book's chapter ids; no files are removed here.
 */
package com.torbedor.iReader.batch.model;

import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonDownloadBook;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import unnamed.ThreadPools;

/**
 * 已下载管理model
 */
public class CartoonDownloadedModel extends DownloadedModel<CartoonDownloadBook> {

    /**
     * The posted runnables read this field when they run, not when they are posted, so they see
     * the list as it stands at that moment.
     */
    public List<CartoonDownloadBook> bookList;
    public IDownloadListener<CartoonDownloadBook> listener;
    public String timeStamp;

    public CartoonDownloadedModel(IDownloadListener<CartoonDownloadBook> listener) {
        this.listener = listener;
    }

    /**
     * Sends one message 201 per book, with that book's chapter ids from downloader 28 under "list"
     * and its id under "cartoonId". A null or empty list sends nothing.
     */
    @Override
    public void deleteBookList(List<CartoonDownloadBook> books) {
        if (books == null || books.isEmpty()) {
            return;
        }
        for (CartoonDownloadBook book : books) {
            ArrayList<Integer> idList = (ArrayList) DownloadManager.getInstance().getDownloader(
                    28).getChapterIds(book.bookId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", idList);
            bundle.putString("cartoonId", book.bookId);
            APP.sendMessage(201, bundle);

        }
    }

    @Override
    public void loadBookList() {
        try {
            if (bookList == null) {
                //首次加载
                bookList = scanBookList();
            } else {
                // Later loads refill the same list object instead of assigning a new one, so code
                // holding the earlier reference sees the new contents.
                bookList.clear();
                bookList.addAll(scanBookList());
            }

            long fileSize = 0L;
            for (CartoonDownloadBook book : bookList) {
                fileSize += book.totalSize;
            }
            Collections.sort(bookList);

            final String memorySize = Util
                    .fastFileSizeToM(fileSize);
            IreaderApplication.getInstance().getHandler()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoadBookList(bookList, memorySize);
                            }
                        }
                    });

        } catch (Exception e) {
            // Any failure, including a malformed file name during the scan, is only logged, and
            // the listener is not called.
            LOG.E("log", e.getMessage());

        }
    }


    /**
     * Nothing is saved while no list has been loaded; restoreData then finds no "data" entry and
     * returns null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (bookList != null) {
            outState.putSerializable("data", (ArrayList) bookList);
        }
    }

    @Override
    public List<CartoonDownloadBook> restoreData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return null;
        }
        return (List<CartoonDownloadBook>) savedInstanceState.getSerializable("data");
    }

    public void updateTimeStamp(String time) {
        // A non-empty stamp equal to the stored one is ignored. A new stamp, or any call made
        // while no stamp is stored, triggers a full rescan.
        if (!StringUtils2.isEmpty(timeStamp) && this.timeStamp.equals(time)) {
            return;
        }
        this.timeStamp = time;
        ThreadPools.execute2(new Runnable() {
            @Override
            public void run() {
                // Setting bookList to null makes loadBookList take its first-load branch and build
                // a new list object.
                bookList = null;
                loadBookList();
            }
        });

    }


    @Override
    public void deleteBook(CartoonDownloadBook book){
        ArrayList<Integer> idList = (ArrayList) DownloadManager.getInstance()
                .getDownloader(28).getChapterIds(book.bookId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", idList);
        bundle.putString("cartoonId", book.bookId);
        APP.sendMessage(201, bundle);
    }


    /**
     * Expects one numeric directory per book, holding chapter files named prefix_id.epub. For
     * c_12.epub, the text before the last dot is c_12, and splitting on '_' gives 12 as the
     * chapter id. A directory name that is not a number, or an .epub name without a numeric part
     * after '_', throws and aborts the whole scan.
     */
    private List<CartoonDownloadBook> scanBookList() throws Exception {
        final List<CartoonDownloadBook> bookList = new ArrayList<>();

        final String path = DownloadManager.getInstance()
                .getDownloader(28).getDownloadDir();

        if (!FILE.isDirExist(path)) {
            return bookList;
        }

        File downLoadDir = new File(path);
        final Map<Integer, List<Integer>> map = new LinkedHashMap<>();
        for (File bookDir : downLoadDir.listFiles()) {

            if (!FILE.isDirExist(bookDir.getAbsolutePath())) {//不是文件夹
                continue;
            }

            if (bookDir.getName().startsWith(".")) {
                continue;
            }

            List<Integer> chapterIds = new ArrayList<>();
            for (File chapterFile : bookDir.listFiles()) {

                if (FILE.isExist(chapterFile.getAbsolutePath())) {
                    if (!StringUtils2.isEmpty(chapterFile.getName()) && chapterFile.getName()
                            .endsWith(".epub")) {

                        chapterIds
                                .add(Integer.parseInt(
                                        chapterFile.getName().substring(0, chapterFile.getName()
                                                .lastIndexOf(".")).split("_")[1]));
                    }
                }
            }
            if (StringUtils2.isEmpty(bookDir.getName())) {
                continue;
            }

            // Book directories without any .epub chapter are left out of the result.
            if (!chapterIds.isEmpty()) {
                map.put(Integer.parseInt(bookDir.getName()), chapterIds);
            }
        }
        if (map.isEmpty()) {
            return bookList;
        }
        for (Map.Entry<Integer, List<Integer>> entry : map.entrySet()) {
            //load book   info
            CartoonDownloadBook book = loadBook(String.valueOf(entry.getKey()));
            // A book whose info file parses to null is skipped; read or JSON errors from loadBook
            // pass to the caller.
            if (book == null) {
                continue;
            }
            long _totalSize = 0L;
            for (int chapterIndex : entry.getValue()) {
                String chapterPath = DownloadManager.getInstance()
                        .getDownloader(28)
                        .getChapterPath(String.valueOf(entry.getKey()), chapterIndex);
                File chapterFile = new File(chapterPath);

                // The size is read from the path the downloader reports for the chapter, and
                // File.length gives 0 if that file does not exist.
                _totalSize += chapterFile.length();
                book.markChapterFinished(chapterIndex);
            }
            // status holds the number of chapters on disk: a book with three .epub files gets
            // status 3.
            book.status = entry.getValue().size();
            book.totalSize = _totalSize;
            bookList.add(book);
        }
        return bookList;
    }

    /**
     * Incremental update after one chapter finishes. The book is moved to the front of the sorted
     * list, or parsed from its info file and inserted there if absent; the chapter is then marked
     * finished, and status and totalSize are recomputed from the book's own finished chapters.
     * Before any full load, it falls back to a scan, which already includes the new chapter's
     * file. An empty bookId does nothing.
     */
    public void loadBookList(String bookId , int chapterId) {
        if (StringUtils2.isEmpty(bookId)) {
            return;
        }
        try {
            if (bookList != null) {
                // Sorting first and then moving the target to index 0 leaves the updated book on
                // top and the rest in sorted order.
                Collections.sort(bookList);
                CartoonDownloadBook target = null;
                int index = -1;
                for (int i = 0; i < bookList.size(); i++) {
                    CartoonDownloadBook book = bookList.get(i);
                    if (book.getBookId().equals(bookId)) {
                        index = i;
                        target = book;
                        break;
                    }
                }
                if(index!= -1){
                    CartoonDownloadBook remove = bookList.remove(index);
                    bookList.add(0 , remove);
                }

                if(target == null){
                    CartoonDownloadBook newBook = loadBook(bookId);
                    bookList.add(0, newBook);
                    target =  newBook;
                }
                target.markChapterFinished(chapterId);
                target.status = target.getFinishedCount();
                target.totalSize = target.getFinishedSize();
            } else {
                //首次加载
                bookList = scanBookList();
            }

            long fileSize = 0L;
            for (CartoonDownloadBook book : bookList) {
                fileSize += book.totalSize;
            }

            final String memorySize = Util
                    .fastFileSizeToM(fileSize);
            IreaderApplication.getInstance().getHandler()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoadBookList(bookList, memorySize);
                            }
                        }
                    });

        } catch (Exception e) {
            LOG.E("log", e.getMessage());

        }

    }

    /**
     * Reads and parses the info file at downloader 28's book info path; IOException and
     * JSONException reach the caller.
     */
    private CartoonDownloadBook loadBook(String bookId) throws IOException,
            JSONException {
        return CartoonBookParser.parseBook(CartoonBookParser.readFile(
                DownloadManager.getInstance()
                        .getDownloader(28)
                        .getBookInfoPath(String.valueOf(bookId))));
    }
}
