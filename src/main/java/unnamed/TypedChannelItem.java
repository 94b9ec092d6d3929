package unnamed;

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


}
