package unnamed;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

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
    public static boolean a(String bookName, int bookId) {
        return !FILE.isExist(PATH.getSerializedEpubBookDir(bookId) + bookName) && !c(bookId) && !d(bookId);
    }

    /** Whether the book's shared resources (a res_<version>.zip in the book's directory) are there. */
    public static boolean c(int bookId) {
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
        return c(bookId) && d(bookId);
    }

    /** Whether the book's chapter list is there. */
    public static boolean d(int bookId) {
        return FILE.isExist(PATH.getChapListPathName_New(bookId));
    }

    /** Cancels the book's chapter-pack downloads before its files are deleted. */
    public static void onBookDeleted(int bookId) {
        ReadOrderTaskManager manager = ReadOrderTaskManager.getInstance();
        String id = String.valueOf(bookId);
        manager.cancelTaskAsync(toTaskKey(id));
        manager.cancelTaskAsync(toAltTaskKey(id));
    }
}
