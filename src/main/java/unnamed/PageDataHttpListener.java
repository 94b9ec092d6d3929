package unnamed;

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
                CartoonChapterAssetTask.getFailureHandler(this.owner).post(new FailureRunnable(this));
                break;
            case 5:
                // A non-String result or a parse exception is logged and reported through the
                // parse-error handler instead of the result handler.
                try {

                    response = (String) ret;
                    chapterIdsFor = CartoonChapterAssetTask.parseChapterIdsFor(this.owner, response);

                    CartoonChapterAssetTask.getResultHandler(this.owner).post(new ResultRunnable(this, chapterIdsFor));
                } catch (Exception e) {
                    LOG.e(e);
                    CartoonChapterAssetTask.getParseErrorHandler(this.owner).post(new ActionFailedRunnable(this));
                }
                break;
            default:
                break;
        }
    }
}
