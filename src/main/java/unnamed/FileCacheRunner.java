/*
 * Runnable that reports the book item's file path to the task's download callback, with false as
 * the result flag.
 */
package unnamed;

public class FileCacheRunner implements Runnable {

    public final BookInfoHttpListener task;

    public FileCacheRunner(BookInfoHttpListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onDownloadResult(task.bookItem.getFilePath(), false);
    }
}
