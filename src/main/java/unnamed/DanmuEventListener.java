/*
 * Handles HTTP events for a cartoon page's danmu request: event type 0 hides the progress dialog,
 * type 5 parses the response text into a Danmu and hands it to one of the manager's controllers,
 * and other types are ignored.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.danmu.model.Danmu;
import com.torbedor.iReader.cartoon.CartoonBookPages.CartoonPage;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.List;

public class DanmuEventListener implements HttpEventListener {
    public final DanmuManager danmuController;
    public final CartoonPage task;

    public DanmuEventListener(DanmuManager danmuManager, CartoonPage task) {
        danmuController = danmuManager;
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest httpRequest, int type, Object obj) {
        switch(type) {
            case 0:
                APP.hideProgressDialog();
                break;
            case 5:
                Danmu work = DanmuManager.getLoader(danmuController).parseDanmu(String.valueOf(obj));
                if (work != null) {
                    int arc = work.arc;
                    List<DanmuController> items = DanmuManager.getItems(danmuController);
                    if (items.size() > 0) {
                        // An arc at or past the item count wraps, e.g. arc 7 with 3 controllers
                        // goes to index 1.
                        if (arc >= items.size()) {
                            arc = work.arc % items.size();
                        }

                        if (items.get(arc) != null) {
                            items.get(arc).addDanmu(work);
                        }
                    }

                    // Runs for every parsed Danmu, even when there are no controllers to receive
                    // it.
                    task.resetTime();
                    DanmuManager.incrementCount(danmuController);
                    APP.sendEmptyMessage(920014);
                }
        }

    }
}
