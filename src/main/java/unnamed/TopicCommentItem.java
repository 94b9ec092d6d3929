package unnamed;

import org.json.JSONObject;

/**
 * A topic item in an article's comment list (a discussion topic attached to the article); the
 * article page opens it as a web page.
 */
public class TopicCommentItem extends BaseItem {

    public TopicCommentItem() {
    }

    public TopicCommentItem(JSONObject json) {
        super(json);
    }
}
