package unnamed;

import com.torbedor.iReader.cartoon.CartoonBookPages;
import com.torbedor.iReader.cartoon.PageLoader;

/**
 * The listener {@link CartoonHeadManager} sets on every chapter-header task: a finished task leaves
 * the manager's queue, and a header that arrived (or failed) is announced to the reader through
 * {@link CartoonHeadManager#sendHeadMessage} (message 910017). A cancelled task is only dropped.
 */
public class DefaultHeadCallback implements CartoonEventListener {

    public final CartoonHeadManager manager;

    public DefaultHeadCallback(CartoonHeadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCartoonChapterEvent(int eventType, PageLoader.Page ev) {
        if (ev == null) {
            return;
        }
        manager.removeHead(ev.filePath);
        switch (eventType) {
            case 1:
                // A downloaded header replaces whatever was parsed from an older file.
                manager.headCache.remove(ev.headPath);
                manager.pendingIds.remove(ev.pageId);
                CartoonBookPages head = manager.loadHeadFromFile(ev.headPath);
                manager.sendHeadMessage(head == null ? 2 : 1, ev, head);
                break;
            case 2:
                manager.sendHeadMessage(2, ev, null);
                break;
            default:
                break;
        }
    }
}
