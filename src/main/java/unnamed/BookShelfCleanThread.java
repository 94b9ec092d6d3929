/*
 * Background thread that deletes the books currently on the shelf, or only those whose entries
 * reach this snapshot, from the database, download managers, caches and disk. When clearCache is
 * true it also removes book files, covers and DRM data. It walks a copy of the shelf's book map
 * inside one DBAdapter transaction and signals progress to the caller's Handler with message codes
 * 201, 204 and 202. Each book is sorted into cartoon, type 26/27 or type 24 handling, followed by
 * shared file cleanup. After the transaction it sends one analytics event with comma-joined ids,
 * names, sources and types. It also tells the server about books in the update list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import clouddownload.DownloadInfo2;

import com.torbedor.iReader.DB.BookWindowSpHelper;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookShelfManager;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.cartoon.OpenModeManager;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.drm.DrmPathUtil;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.BitmapUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each instance can start only once, because Thread.start throws IllegalThreadStateException on a
 * second call.
 */
public class BookShelfCleanThread extends Thread {
    public Handler handler;
    /**
     * Checked at the top of each book iteration, so a cancel stops before the next book, never
     * partway through one.
     */
    public boolean cancelled = false;
    /**
     * When false, only records, downloads and small caches are removed. Book files, covers,
     * cartoon folders and DRM files stay on disk.
     */
    public boolean clearCache = false;

    public BookShelfCleanThread(Handler handler, boolean clearCache) {
        this.handler = handler;
        this.clearCache = clearCache;
    }

    /**
     * Resets the cancel flag before starting, so a cancelTask call made before startTask has no
     * effect.
     */
    public void startTask() {
        this.cancelled = false;
        start();
    }

    public void cancelTask() {
        this.cancelled = true;
    }

    @Override
    public void run() {
        super.run();
        // Message 201 goes out before any work, and 202 goes out after all of it, including the
        // reporting and the server notification.
        handler.sendEmptyMessage(201);
        // Iterates a copy, so removeBookById calls inside the loop do not modify the map being
        // walked.
        ConcurrentHashMap<Long, BookInfo2> map = BookShelfManager.getInstance().copyBookMap();
        if (map != null && map.size() > 0) {
            StringBuffer delBooksBookId = new StringBuffer();
            StringBuffer delBooksBookSrc = new StringBuffer();
            StringBuffer delBooksBookName = new StringBuffer();
            StringBuffer delBooksBookTypes = new StringBuffer();
            StringBuffer delBooksUpdate = new StringBuffer();
            int delBookCount = 0;
            // Holding the DBAdapter monitor and a single transaction groups every book's database
            // changes. endTransaction in finally runs even when a step throws.
            synchronized (DBAdapter.getInstance()) {
                DBAdapter.getInstance().beginTransaction();
                try {
                for (Map.Entry<Long, BookInfo2> item : map.entrySet()) {
                    Long bookId = item.getKey();
                    BookInfo2 info = item.getValue();
                    // A cancelled run still reaches setTransactionSuccessful, so the deletions
                    // done before the break are kept.
                    if (cancelled)
                        break;
                    // Drops any queued 204, so at most one per-book progress message is pending at
                    // a time.
                    handler.removeMessages(204);
                    BookItem book = DBAdapter.getInstance().queryBook(bookId);//首先判断是否存在书籍
                    // A shelf entry with no book row only loses its shelf row, its non-folder
                    // class and its shelf-manager entry. It is not counted in the report.
                    if (book == null) {
                        String shelfClass = DBAdapter.getInstance().queryShelfItemClassById(bookId);
                        DBAdapter.getInstance().deleteShelfItemBookById(bookId);
                        if (!DBAdapter.isFolderTypeBookShelf(shelfClass)) {
                            LinkedList<String> classs = new LinkedList<>();
                            classs.add(shelfClass);
                            DBAdapter.getInstance().clearInvalidClass(classs);
                        }
                        BookShelfManager.getInstance().removeBookById(bookId);
                        continue;
                    }
                    // Each list gets "value," per book. For example, ids 101 and 102 give
                    // "101,102,", and the trailing comma is removed after the loop.
                    delBooksBookId.append(book.mBookID + ",");
                    delBooksBookSrc.append(book.mBookSrc + ",");
                    delBooksBookName.append(book.mName + ",");
                    // Report type code: book type 26 maps to 2, and every other type maps to 1.
                    delBooksBookTypes.append((book.mType == 26 ? 2 : 1) + ",");
                    delBookCount++;
                    FileDownloadManager.getInstance().removeRecommedData(info);//删除推荐信息
                    String bookFile = book.mFile;//记录下每一本书的文件名
                    if (CartoonBookParser.isCartoon(info.totalSize)) {
                        //先停止任务
                        DownloadTaskManager.getInstance().stopTask(String.valueOf(info.bookId));
                        // The download task is stopped first, so no download keeps writing into
                        // this folder while it is deleted.
                        String path = PATH.getCartoonDir(String.valueOf(info.bookId));
                        if (clearCache) {
                            //文件夹需要把所有的都删除
                            FILE.deleteDirectorySafe(new File(path));
                            ArrayList<String> paths = CartoonHelper.getCachePaths(info.bookId);
                            // A null path list is treated as empty.
                            int size = paths == null ? 0 : paths.size();
                            for (int i = 0; i < size; i++) {
                                FILE.deleteFileSafe(paths.get(i));
                            }
                            ArrayList<String> temps = CartoonHelper.getTempPaths(info.bookId);
                            int size2 = temps == null ? 0 : temps.size();
                            for (int i = 0; i < size2; i++) {
                                FILE.deleteFileSafe(temps.get(i));
                            }
                            FILE.deleteDirectorySafe(new File(DrmPathUtil.getDrmDir(info.bookId)));
                        }
                        // Paint cache entries are dropped whether or not clearCache is set.
                        PaintCache.getInstance().removeEntries(String.valueOf(info.bookId));
                        // Only cartoons whose mBookOverStatus is not 1 go into the server update
                        // notification.
                        if (book.mBookOverStatus != 1) {
                            delBooksUpdate.append(book.mBookID + ",");
                        }
                    } else {
                        if (book.mType == 26 || book.mType == 27) {//音频
                            DownloadManager.getInstance().getDownloader(book.mType).getAlbumStorage().deleteAlbum(String.valueOf(book.mBookID));
                            ChapterBean c = VoicePlayer.getInstance().getCurrentChapter();
                            if (c != null && book.mBookID == c.mBookId && c.mType == book.mType) {
                                // Closing the player is posted to the Handler's thread rather than
                                // done on this worker thread. It only happens when the current
                                // chapter belongs to this book with the same type.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        PluginRely.closeVoicePlayer();
                                    }
                                });
                            }
                        } else if (book.mType == 24) {
                            // Type 24 books go through BaseBook.fixBookId before their id is added
                            // to the update list.
                            BaseBook.fixBookId(book);
                            delBooksUpdate.append(book.mBookID + ",");
                        }
                    }
                    // Runs for every existing book, including those whose file is Net_Book_Path.
                    BookDownloadManager.getInstance().removeFromMap(bookFile);
                    // Books with file Net_Book_Path are already counted in the report but skip all
                    // of the local removal below, including the database delete and the 204
                    // message.
                    if (!bookFile.equals("Net_Book_Path")) {
                        FILE.deleteFileSafe(PATH.getBookCachePathName(bookFile) + ".cache");
                        // A download task is cancelled only when mDownStatus is non-zero.
                        if (book.mDownStatus != 0)
                            BookDownloadManager.getInstance().cancelAndRemoveTask(book.mFile);
                        if (clearCache) {
                            if (book != null) {
                                FILE.deleteFileSafe(PATH.getChapListPathName_New(book.mBookID));
                                FILE.deleteFileSafe(book.mCoverPath);

                                // Recycles the cover bitmap still held in the image cache, unless
                                // BitmapUtil reports it as already recycled.
                                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(book.mCoverPath, BookImageView.bf, BookImageView.bg);
                                if (!BitmapUtil.isRecycled(bitmap))
                                    bitmap.recycle();

                                // Type 24 books keep a serialized folder instead of a single file,
                                // so they clear their order task and folder instead of the file,
                                // temp and DRM files.
                                if (book.mType == 24) {
                                    ReadOrderTaskManager.getInstance().getConfig().removeTask(book.mFile);
                                    BookOpener2.onBookDeleted(book.mBookID);
                                    String path = PATH.getSerializedEpubBookDir(book.mBookID);
                                    FILE.deleteDirectorySafe(new File(path));
                                } else {
                                    FILE.deleteFileSafe(bookFile);
                                    FILE.deleteFileSafe(DownloadInfo2.toTempPath(bookFile));
                                    FILE.deleteFileSafe(DrmPathUtil.getDrmFilePath(book.mBookID));
                                    FILE.deleteFileSafe(DrmPathUtil.getDrmCachePath(book.mBookID));
                                    clearChapterCache(book.mBookID);
                                }
                            }
                        }
                        // A failing deleteBook is only logged, so one bad row does not abort the
                        // loop or the transaction.
                        try {
                            DBAdapter.getInstance().deleteBook(book.mID);
                        } catch (Throwable eEx) {
                            LOG.e(eEx);
                        }
                        BookShelfManager.getInstance().removeBookById(bookId);
                        File file = new File(PATH.getBookRecomendPath(book.mFile));
                        if (file.exists() && file.isDirectory()) {//删除对应的推荐书籍目录
                            FILE.deleteDirectorySafe(file);
                        }
                        if (clearCache)
                            OpenModeManager.getInstance().deleteOpenType2(String.valueOf(book.mBookID));
                        BookWindowSpHelper.getInstance().remove(String.valueOf(book.mBookID));
                        BookDownloader.getInstance().removeFromMap(bookFile);
                        // Sent once per book that went through the local removal block.
                        handler.sendEmptyMessage(204);

                        //网络书籍不进行删除操作
                    }
                }
                // Reached when the loop completes or breaks on cancel. An exception skips it and
                // goes straight to endTransaction.
                DBAdapter.getInstance().setTransactionSuccessful();
                } finally {
                    DBAdapter.getInstance().endTransaction();
                }
            }
            if (delBooksBookId.length() > 0) {
                // Strips the trailing comma from each list. The five lists gain one entry per
                // counted book, so each has a comma to remove.
                delBooksBookId.deleteCharAt(delBooksBookId.lastIndexOf(","));
                delBooksBookSrc.deleteCharAt(delBooksBookSrc.lastIndexOf(","));
                delBooksBookName.deleteCharAt(delBooksBookName.lastIndexOf(","));
                delBooksBookTypes.deleteCharAt(delBooksBookTypes.lastIndexOf(","));
                ArrayMap<String, String> args = new ArrayMap<>();
                args.put("num", String.valueOf(delBookCount));
                args.put("bid", delBooksBookId.toString());
                args.put("src", delBooksBookSrc.toString());
                args.put("bookname", delBooksBookName.toString());
                args.put("ct", delBooksBookTypes.toString());
                args.put("ti", String.valueOf(System.currentTimeMillis()));
                args.put("uid", Account.getInstance().getUserName());
                // num is delBookCount, and bid, src, bookname and ct are parallel comma lists in
                // the same book order.
                BEvent.event("ps05", args);
                // Related notices, idea counts and book cards are cleared with the same joined id
                // list.
                BookNoticeStore.getInstance().deleteByBookIds(delBooksBookId.toString());
                IdeaNumDao.getInstance().deleteByBookIds(delBooksBookId.toString());
                BookCardStore.getInstance().deleteByBookIds(delBooksBookId.toString());
            }
            // Holds ids of type 24 books and of cartoons whose mBookOverStatus is not 1.
            if (delBooksUpdate.length() > 0) {
                delBooksUpdate.deleteCharAt(delBooksUpdate.lastIndexOf(","));
                notifyUpdateChange(delBooksUpdate);
            }
        }
        map.clear();
        // Sent whether or not the snapshot held any books.
        handler.sendEmptyMessage(202);
    }

    /**
     * 通知服务器
     *
     * @param ids 逗号分隔的书籍ID
     */
    public final void notifyUpdateChange(StringBuffer ids) {
        // Builds the request by appending the comma-joined ids and set=0 to the base notify URL.
        // PluginRely.appendURLParam then adds its own parameters.
        String url = URL.URL_CHANGE_UPDATE_NOTIFY + "&bookId=" + ids.toString() + "&set=0";
        String loadUrl = PluginRely.appendURLParam(url);
        // The result is handled by UpdateNotifyCallback, which receives this thread instance.
        PluginRely.getUrlString(false,
                loadUrl, new UpdateNotifyCallback(this), null);
    }

    /**
     * FILE.clearChapCache takes an int, so the long id is narrowed to its low 32 bits.
     */
    public final void clearChapterCache(long bookId) {
        FILE.clearChapCache((int) bookId);
    }
}
