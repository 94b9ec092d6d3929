package unnamed;

/**
 * Request of a video collection list (contents/video-collection): the collection, the video the
 * list was opened from, and the page's source type.
 */
public class CollectionRequest extends BaseCardData implements ItemRequest {
    public final String videoCollectionId;
    public final String docId;
    public final int sourceType;

    public CollectionRequest(String videoCollectionId, String docId, int sourceType) {
        this.videoCollectionId = videoCollectionId;
        this.docId = docId;
        this.sourceType = sourceType;
    }
}
