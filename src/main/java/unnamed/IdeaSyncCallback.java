/*
 * Callback for an idea sync request. When a response arrives, process passes its data to
 * BookUpdateChecker2.onUpdateResult along with the owning checker. On failure, onError posts
 * message 116 with the value -1 through APP.sendMessage.
 */
package unnamed;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.idea.IdeaResult;
import com.torbedor.iReader.idea.PassThroughCallback;

import org.json.JSONObject;

/**
 * The owner receives the raw JSON in process, before the base handling; onSuccess does
 * nothing.
 */
public class IdeaSyncCallback extends PassThroughCallback<JSONObject> {
    public final BookUpdateChecker2 owner;

    public IdeaSyncCallback(BookUpdateChecker2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(IdeaResult<JSONObject> result) {

    }

    @Override
    public void onError(int code, String msg) {
        // This failure path never reaches the owner. It only posts the message, whatever the code
        // and msg are.
        APP.sendMessage(116, Integer.valueOf(-1));
    }

    @Override
    public IdeaResult<JSONObject> process(IdeaResult<JSONObject> result) {
        BookUpdateChecker2.onUpdateResult(owner, result.data);
        return super.process(result);
    }
}
