/*
 * A Runnable that hands a finished chapter load to the owner's listener. The listener is read when
 * run executes, so if it has been cleared by then nothing is called. It passes the owner's bookId
 * and catalogId together with this object's own bookId and chapters.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

import java.util.List;

public class ChapterLoadNotifier implements Runnable {

    public final ChapterLoader owner;
    public final String bookId;
    public final List chapters;

    public ChapterLoadNotifier(ChapterLoader owner, String bookId, List chapters) {
        this.owner = owner;
        this.bookId = bookId;
        this.chapters = chapters;
    }

    @Override
    public void run() {
        PluginRely.OnChapterLoadListener l = owner.listener;
        if (l != null) {
            l.onFinish(owner.bookId, owner.catalogId, bookId, chapters);
        }
    }
}
