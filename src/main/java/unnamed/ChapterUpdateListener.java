package unnamed;

import com.torbedor.iReader.idea.IdeaCallback;
import com.torbedor.iReader.idea.IdeaResult;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * Hands the parsed answer of a ChapterUpdateChannel to its BookUpdateChecker2, which stores the
 * new chapter counts and tells the shelf (message 116). A failed request is only logged.
 */
public class ChapterUpdateListener implements IdeaCallback<JSONObject> {
    public final BookUpdateChecker2 checker;

    public ChapterUpdateListener(BookUpdateChecker2 checker) {
        this.checker = checker;
    }

    @Override
    public IdeaResult<JSONObject> process(IdeaResult<JSONObject> result) {
        return result;
    }

    @Override
    public void onSuccess(IdeaResult<JSONObject> result) {
        if (result != null && result.data != null) {
            BookUpdateChecker2.onUpdateResult(checker, result.data);
        }
    }

    @Override
    public void onError(int code, String msg) {
        LOG.E("ChapterUpdate", "update check failed: " + code + " " + msg);
    }

    @Override
    public void onHttpEvent(HttpRequest request, int eventType, Object param) {
    }
}
