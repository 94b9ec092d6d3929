package unnamed;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.serializedEpub.bean.BookCatalog;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Helpers around the chapter-pack downloads of serialized epub books (type 24). A book's pack
 * download runs in {@link ReadOrderTaskManager} under a {@link ChapPackDownloadTask} key; the
 * user-started downloads are the ones of task type 1 (queued) and type 2 (started at once), so a
 * book is looked up under those two keys.
 */
public class BookOpener2 {

    /** Key of the queued (type 1) chapter-pack download of a book, as ChapPackDownloadTask.getKey(). */
    public static String toTaskKey(String bookId) {
        return "ChapPackDownloadTask_" + bookId + "_1";
    }

    /** Key of the directly started (type 2) chapter-pack download of a book. */
    public static String toAltTaskKey(String bookId) {
        return "ChapPackDownloadTask_" + bookId + "_2";
    }

    /** True while a chapter-pack download of the book is queued or running. */
    public static boolean isBusy(int bookId) {
        ReadOrderTaskManager manager = ReadOrderTaskManager.getInstance();
        String id = String.valueOf(bookId);
        return manager.hasTask(toTaskKey(id)) || manager.hasTask(toAltTaskKey(id));
    }

    /**
     * Whether a book's first download should fetch the one pre-resource zip (ChapDownloadTask):
     * only while none of its parts (book file, shared resources, chapter list) is on the device.
     */
    public static boolean needsPreResZip(String bookName, int bookId) {
        return !FILE.isExist(PATH.getSerializedEpubBookDir(bookId) + bookName) && !hasSharedResources(bookId)
                && !hasChapterList(bookId);
    }

    /** Whether the book's shared resources (a res_<version>.zip in the book's directory) are there. */
    public static boolean hasSharedResources(int bookId) {
        String[] names = new File(PATH.getSerializedEpubBookDir(bookId)).list();
        if (names == null) {
            return false;
        }
        for (String name : names) {
            if (name.startsWith("res_") && name.endsWith(".zip")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a serialized-epub book whose file is there can be opened (chapters then come on
     * demand): its shared resources and its chapter list are on the device too.
     */
    public static boolean isBookOpenable(int bookId) {
        return hasSharedResources(bookId) && hasChapterList(bookId);
    }

    /** Whether the book's chapter list is there. */
    public static boolean hasChapterList(int bookId) {
        return FILE.isExist(PATH.getChapListPathName_New(bookId));
    }

    /** Cancels the book's chapter-pack downloads before its files are deleted. */
    public static void onBookDeleted(int bookId) {
        ReadOrderTaskManager manager = ReadOrderTaskManager.getInstance();
        String id = String.valueOf(bookId);
        manager.cancelTaskAsync(toTaskKey(id));
        manager.cancelTaskAsync(toAltTaskKey(id));
    }

    /** The serialized-epub book file of a book (its directory plus its real name). */
    private static String bookPath(int bookId, String bookName) {
        return PATH.getSerializedEpubBookDir(bookId) + PATH.getRealSerializedepubBookName(bookName);
    }

    /**
     * Opens a serialized-epub book that is already on the device and openable (book file, shared
     * resources and chapter list: isBookOpenable) at the chapter, its chapters then coming on
     * demand, and says so; a book that is not there yet is left to the caller to download.
     * downloadType is the kind of request asking (the chapter-pack download type, -1 for a read
     * order); every kind opens an openable book.
     */
    public static boolean tryOpenBook(int downloadType, int chapterId, String bookName, int bookId) {
        String path = bookPath(bookId, bookName);
        if (!FILE.isExist(path) || !isBookOpenable(bookId)) {
            return false;
        }
        ChapterDownloadQueue.sendOpenChapterMessage(path, chapterId, true);
        return true;
    }

    /**
     * Opens the book of a read order once its file has arrived (EpubUnzipCallback), at the
     * ordered chapter: from the chapter file when it is there, else online. A cloud-shelf restore
     * only puts the book back and opens nothing. The callback, when given, hears the book's path.
     */
    public static void openBook(BookCatalog catalog, DownloadInfo info, ResultCallback23 callback) {
        if (info == null || (catalog != null && catalog.isCloudSync)) {
            return;
        }
        String path = bookPath(info.bookId, info.bookName);
        boolean online = !FILE.isExist(PATH.getSerializedEpubChapPathName(info.bookId, info.chapterId));
        ChapterDownloadQueue.sendOpenChapterMessage(path, info.chapterId, online);
        if (callback != null) {
            callback.onResult(null, true, path);
        }
    }

    /**
     * Unpacks a book's pre-resource zip (preRes.zip: what the book's first download fetches in one
     * piece instead of three, see needsPreResZip()) to where the three separate downloads would
     * have put their files: the zip of shared resources (a .zip entry) to res_0.zip in the book's
     * directory (renamed after its version by the caller), the chapter list (a .chl entry) to the
     * chapter list path, and the book file (any other entry) to bookFilePath. The zip is deleted
     * afterwards. False when it can't be read or holds no book file.
     */
    public static boolean unzipRes(int bookId, String preResPath, String bookFilePath) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(preResPath);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                String name = entry.getName().toLowerCase();
                String target;
                if (name.endsWith(".zip")) {
                    target = PATH.getSerializedEpubResPathName(bookId, 0);
                } else if (name.endsWith(".chl")) {
                    target = PATH.getChapListPathName_New(bookId);
                } else {
                    target = bookFilePath;
                }
                FILE.createDirWithFile(target);
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
        } catch (Exception e) {
            LOG.e(e);
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                    LOG.e(e);
                }
            }
        }
        FILE.deleteFileSafe(preResPath);
        return bookFilePath != null && FILE.isExist(bookFilePath);
    }
}
