package unnamed;

/**
 * Request of the audio favourites list and its actions: refresh and load-more use it as it is;
 * for an update the presenter sets label (the action, "updateTime" or "resetUpdateTime") and value
 * (its time), for an unlike value holds the track id.
 */
public class FavoriteRequest extends BaseCardData implements ItemRequest {

    public String value;
    public String label;

    /** Builds the plain request that the favourites screen starts with. */
    public static class Builder {
        public FavoriteRequest build() {
            return new FavoriteRequest();
        }
    }
}
