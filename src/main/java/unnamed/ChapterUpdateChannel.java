package unnamed;

import com.torbedor.iReader.idea.HttpJsonChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shelf's "new chapters" request of BookUpdateChecker2: posts the local book ids and parses
 * the answer's body object (the updated reader books, listening books and groups) for
 * ChapterUpdateListener.
 */
public class ChapterUpdateChannel extends HttpJsonChannel<JSONObject> {
    public final BookUpdateChecker2 checker;

    public ChapterUpdateChannel(BookUpdateChecker2 checker) {
        this.checker = checker;
    }

    @Override
    public JSONObject reportError(String body) throws JSONException {
        return new JSONObject(body);
    }
}
