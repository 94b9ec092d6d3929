/*
 * Receives HTTP events for a chapter request and posts the outcome to the UI thread. Message 0
 * posts FailureRunnable. Message 5 casts the response to a String, has the owner parse the chapter
 * ids, and posts ResultRunnable with them. A cast or parse failure is logged and posts
 * ActionFailedRunnable instead; any other message is ignored.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.List;

public class PageDataHttpListener implements HttpEventListener {

    public final ClubFeeFilterBase callback;
    public final CartoonChapterAssetTask owner;

    public PageDataHttpListener(CartoonChapterAssetTask owner, ClubFeeFilterBase callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onHttpEvent(final HttpRequest request, int msg, final Object ret) {
        String response;
        List chapterIdsFor;
        switch (msg) {
            case 0:
                PluginRely.runOnUiThread(new FailureRunnable(this));
                break;
            case 5:
                try {

                    // A non-String response throws ClassCastException here, which the same catch
                    // as a parse failure handles.
                    response = (String) ret;
                    chapterIdsFor = this.owner.parseChapterIds(response);

                    PluginRely.runOnUiThread(new ResultRunnable(this, chapterIdsFor));
                } catch (Exception e) {
                    LOG.e(e);
                    PluginRely.runOnUiThread(new ActionFailedRunnable(this));
                }
                break;
            default:
                break;
        }
    }
}
