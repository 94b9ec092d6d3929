package unnamed;

import android.text.TextUtils;

/**
 * News item of the older list and article screens (NewsActivity, NewsListView, the old card
 * views, the inline video players): a BaseItem with the fields those screens keep besides the
 * feed card's own ones: where the click came from, the source the item was opened from, the
 * up/down counts and whether the user liked it. Subclasses carry the video variants.
 */
public class CardData extends BaseItem {
    public static final long serialVersionUID = 1L;

    /** Page and id the item was clicked from (reported with the article view). */
    public String clickFrom;
    public String clickFromId;
    /** Source (channel) the item was opened from, and its tag, for the logs. */
    public String sourceId;
    public String sourceTag;
    public String sourceChannel;
    /** Item type and report tag handed to the click logger. */
    public String type;
    public String reportTag;
    public int upCount;
    public int downCount;
    public boolean liked;

    public CardData() {
    }

    /** Reads the item's card fields from its JSON (see BaseItem). */
    public CardData(org.json.JSONObject json) {
        super(json);
    }

    /** Whether the item already holds the fetched document, so the article needs no request. */
    public boolean hasContent() {
        return isFetched() && !TextUtils.isEmpty(fullJsonContent);
    }

    /** Whether the document was already pulled (prefetch skips those). */
    public boolean isDownloaded() {
        return isFetched();
    }

    /**
     * Takes over the document fields of a freshly fetched copy of this item. With keepCounts the
     * list's own up/down/comment/like counts stay; otherwise the fetched counts replace them.
     */
    public void copyFrom(CardData other, boolean keepCounts) {
        if (other == null) {
            return;
        }
        title = other.title;
        url = other.url;
        image = other.image;
        imageUrl = other.imageUrl;
        date = other.date;
        source = other.source;
        summary = other.summary;
        displayType = other.displayType;
        fullJsonContent = other.fullJsonContent;
        if (!keepCounts) {
            upCount = other.upCount;
            downCount = other.downCount;
            commentCount = other.commentCount;
            likeCount = other.likeCount;
            liked = other.liked;
        }
    }
}
