package unnamed;

public class NamedEntry extends NamedBase {

    public final String key;
    public final boolean enabled;
    public final long expireTime;
    /**
     * The first two constructors fix expireTime at -1.
     */
    public NamedEntry(String key, String name, boolean enabled) {
        super(key, name);
        this.enabled = enabled;
        this.key = key;
        this.expireTime = -1;
    }

    /**
     * Passes group to the base class where the other constructors pass key. key is still stored
     * separately.
     */
    public NamedEntry(String key, String group,String name, boolean enabled) {
        super(group, name);
        this.enabled = enabled;
        this.key = key;
        this.expireTime = -1;
    }

    public String getKey() {
        return key;
    }

    /** The channel the event is about, as the poster gave it (its id or from id). */
    public String getId() {
        return key;
    }

    /** Same value as getId: posters pass the channel's from id where they have no id yet. */
    public String getFromId() {
        return key;
    }

    public String getName() {
        return channelName;
    }

    /** Whether the channel was booked (true) or unbooked. */
    public boolean isBooked() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public NamedEntry(String key, String name, boolean enabled, long expireTime) {
        super(key, name);
        this.enabled = enabled;
        this.key = key;
        this.expireTime = expireTime;
    }
}
