package unnamed;

import org.json.JSONObject;

/**
 * One picture of a gallery strip: its image and title. The recommended-gallery list shows cards
 * and ads as such items; a card action of type "gallery" carries one built from the action's JSON
 * ("image", "title", "docid"), falling back to the card's own picture and title.
 */
public class GalleryItem implements ActionEvent2<GalleryItem> {

    public final String image;
    public final String title;
    public String docId;

    public GalleryItem(String image, String title) {
        this.image = image;
        this.title = title;
    }

    public GalleryItem(JSONObject json, com.wellatro.news.data.card.Card card) {
        this(json != null ? json.optString("image", card != null ? card.image : null) : (card != null ? card.image : null),
                json != null ? json.optString("title", card != null ? card.title : null) : (card != null ? card.title : null));
        this.docId = json != null ? json.optString("docid", card != null ? card.id : null) : (card != null ? card.id : null);
    }

    /** The gallery action's parameters: this item. */
    @Override
    public GalleryItem getData() {
        return this;
    }
}
