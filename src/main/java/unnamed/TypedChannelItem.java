package unnamed;

/**
 * The vote event of NetworkTaskConfig (card id, up/down state and counts) with the id of the view
 * that voted (its hash code), so that this view skips its own event.
 */
public class TypedChannelItem extends NetworkTaskConfig {
    public final int type;

    public TypedChannelItem(int type, String url, boolean forceRefresh, boolean attachCache, int params, int itemCount) {
        super(url, forceRefresh, attachCache, params, itemCount);
        this.type = type;
    }

    /**
     * Exact comparison against the type fixed at construction.
     */
    public boolean matchesType(int type) {
        return this.type == type;
    }

    /** Same as matchesType: whether the event came from the view with this id. */
    public boolean isFromSource(int sourceId) {
        return matchesType(sourceId);
    }

    public String getDocId() {
        return id;
    }

    /** The voted card's id (the name some lists give it). */
    public String getEventName() {
        return id;
    }

    public boolean isUp() {
        return isUp;
    }

    public int getUpCount() {
        return up;
    }
}
