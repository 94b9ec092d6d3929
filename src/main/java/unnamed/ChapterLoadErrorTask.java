/*
 * Runnable that, when run, passes the stored exception to the chapter loader's listener through
 * onError. It reads the listener at run time, not at construction, and skips the call when the
 * listener is null.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

public class ChapterLoadErrorTask implements Runnable {
    public final ChapterLoader chapterLoader;
    public final Exception error;

    public ChapterLoadErrorTask(ChapterLoader chapterLoader, Exception error) {
        this.chapterLoader = chapterLoader;
        this.error = error;
    }

    @Override
    public void run() {
        PluginRely.OnChapterLoadListener listener = chapterLoader.listener;
        if (listener != null) {
            listener.onError(error);
        }
    }
}
