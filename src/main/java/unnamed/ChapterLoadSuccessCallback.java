package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Network answer of DanmuManager.fetchChapterDanmus (the danmu count per page of a chapter; the
 * cached answer goes to CartoonCacheChecker): on success (event 5) the counts of the page's
 * chapter replace the book's page counts, the update time is stamped and the reader is told
 * (message 920015) to show the danmus.
 */
public class ChapterLoadSuccessCallback implements HttpEventListener {
    public final DanmuManager danmuManager;
    public final CartoonBookPages.CartoonPage page;

    public ChapterLoadSuccessCallback(DanmuManager danmuManager, CartoonBookPages.CartoonPage page) {
        this.danmuManager = danmuManager;
        this.page = page;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object data) {
        if (event != 5 || page.owner == null) {
            return;
        }
        HashMap<Integer, HashMap<Integer, Integer>> counts = DanmuManager.getLoader(danmuManager).parseChapterCounts(String.valueOf(data));
        if (counts == null) {
            return;
        }
        CartoonBookPages book = page.owner;
        book.pageCounts = new ConcurrentHashMap<>();
        if (counts.get(book.pageCount) != null) {
            book.pageCounts.putAll(counts.get(book.pageCount));
        }
        book.lastUpdate = System.currentTimeMillis();
        APP.sendEmptyMessage(920015);
    }
}
