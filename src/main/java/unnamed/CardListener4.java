package unnamed;

/**
 * Parameters of a related-news request ("contents/related-news2"): the document the list is
 * related to and the card it was opened from, the request id of the ads, how the page was
 * entered, and the channel and group the list belongs to (for tagging the cards it returns).
 */
public class CardListener4 extends BaseCardData {
    public final String docId;
    public final String sourceId;
    public final String cType;
    public final String videoType;
    public final String requestId;
    public final String recType;
    public final boolean loadMore;
    public final String relatedEntityType;
    public final String fromId;
    public final String immersiveSource;
    public final String pushDocType;
    public String source;

    public String relatedEntityId;
    public String weMediaId;
    public String presetId;
    public String openSource;
    public String epidemic;

    public String channelId;
    public String channelFromId;
    public String groupId;
    public String groupFromId;
    /** Group name the returned cards are tagged with. */
    public String sourceType;
    public int position;
    public String fromPage;
    /** Ad description that RelatedNewsRequest puts into the request body; null when not given. */
    public String description;

    /**
     * @param docId             the document whose related news are asked for
     * @param sourceId          the card the page was opened from
     * @param recType           recommendation type (e.g. "immersive")
     * @param relatedEntityType what the list is related to besides the document (e.g. "theme")
     * @param fromId            the channel the entity belongs to
     * @param immersiveSource   how the immersive page was entered
     * @param pushDocType       the push mode when opened from a push
     * @param source            the page source tag
     */
    public CardListener4(String docId, String sourceId, String cType, String videoType, String requestId,
                         String recType, boolean loadMore, String relatedEntityType, String fromId,
                         String immersiveSource, String pushDocType, String source) {
        this.docId = docId;
        this.sourceId = sourceId;
        this.cType = cType;
        this.videoType = videoType;
        this.requestId = requestId;
        this.recType = recType;
        this.loadMore = loadMore;
        this.relatedEntityType = relatedEntityType;
        this.fromId = fromId;
        this.relatedEntityId = fromId;
        this.immersiveSource = immersiveSource;
        this.pushDocType = pushDocType;
        this.source = source;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
    }

    /** The channel of the card (its id or fromId, whichever the caller has). */
    public void setChannel(String channel) {
        this.channelId = channel;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupFromId(String groupFromId) {
        this.groupFromId = groupFromId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }
}
