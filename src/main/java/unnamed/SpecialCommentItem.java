package unnamed;

import org.json.JSONObject;

/**
 * A special comment item of an article's list (e.g. a featured or pinned comment card): a
 * {@link BaseItem} with its display style, its sub type (4 and 5 are the "special" ones the
 * comment list announces) and the extra content cached with it.
 */
public class SpecialCommentItem extends CardData {

    /** Display style; 1 is the style the reading log records. */
    public int styleType;
    public int subType;
    /** Extra content that came with the cached content of the document. */
    public String contentExtra;

    public SpecialCommentItem() {
    }

    public SpecialCommentItem(JSONObject json) {
        super(json);
        if (json != null) {
            styleType = json.optInt("style_type", styleType);
            subType = json.optInt("sub_type", subType);
            contentExtra = json.optString("content_extra", null);
        }
    }
}
