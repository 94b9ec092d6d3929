package unnamed;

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

    /** Cancels the book's chapter-pack downloads before its files are deleted. */
    public static void onBookDeleted(int bookId) {
        ReadOrderTaskManager manager = ReadOrderTaskManager.getInstance();
        String id = String.valueOf(bookId);
        manager.cancelTaskAsync(toTaskKey(id));
        manager.cancelTaskAsync(toAltTaskKey(id));
    }
}
