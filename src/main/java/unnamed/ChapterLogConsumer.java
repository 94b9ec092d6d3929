package unnamed;

import com.wellatro.news.data.comic.ComicChapter;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Runs on every fetched page of comic chapters before it is merged into the held list: drops
 * the chapters (by order number) that the list already holds, so a page that overlaps the held
 * range adds no duplicates, and logs what was dropped.
 */
public class ChapterLogConsumer implements Consumer<ComicChapterPager> {
    public final List<ComicChapter> heldChapters;

    public ChapterLogConsumer(List<ComicChapter> heldChapters) {
        this.heldChapters = heldChapters;
    }

    @Override
    public void accept(ComicChapterPager pager) {
        if (pager == null || pager.items == null || heldChapters == null || heldChapters.isEmpty()) {
            return;
        }
        int dropped = 0;
        for (Iterator<ComicChapter> it = pager.items.iterator(); it.hasNext(); ) {
            ComicChapter chapter = it.next();
            if (chapter == null || isHeld(chapter.orderNum)) {
                it.remove();
                dropped++;
            }
        }
        if (dropped > 0) {
            LogUtils3.debug("ComicChapter", "dropped " + dropped + " chapters already in the list");
        }
    }

    public final boolean isHeld(int orderNum) {
        for (ComicChapter held : heldChapters) {
            if (held != null && held.orderNum == orderNum) {
                return true;
            }
        }
        return false;
    }
}
