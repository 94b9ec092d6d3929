/*
 * Receives the HTTP result of one cartoon page's danmu request and passes the parsed list to its
 * DanmuManager, tagged with the page's book id, page count and page index.
 */
package unnamed;

import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.danmu.model.Danmu;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.ArrayList;

public class DanmuHttpListener implements HttpEventListener {
    public final CartoonBookPages.CartoonPage request;
    public final DanmuManager presenter;

    public DanmuHttpListener(DanmuManager presenter, CartoonBookPages.CartoonPage page) {
        this.presenter = presenter;
        this.request = page;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int event, Object data) {
        // Only event 5 is acted on. The data is converted with String.valueOf first, so a null
        // payload reaches parseDanmuList as "null". lastAccess is stamped after delivery.
        if (event == 5) {
            ArrayList<Danmu> danmus = DanmuManager.getLoader(presenter).parseDanmuList(String.valueOf(data));
            DanmuManager.delegateLoadDanmus(presenter, danmus, request.owner.bookId, request.owner.pageCount, request.pageIndex, false);
            request.lastAccess = System.currentTimeMillis();
        }
    }
}
