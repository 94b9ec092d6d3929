package unnamed;

import android.text.TextUtils;

/**
 * One channel picked in the batch-follow list (BatchFollowFragment): the channel id with the scope
 * it was picked in (scope id as key, scope suffix as value), as the follow report sends it. Items
 * compare by value, so the adapter can remove an item with a freshly built one.
 */
public class ChannelFollowItem {
    public final String id;
    public final String key;
    public final String value;

    public ChannelFollowItem(String id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChannelFollowItem)) {
            return false;
        }
        ChannelFollowItem other = (ChannelFollowItem) o;
        return TextUtils.equals(id, other.id) && TextUtils.equals(key, other.key)
                && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }
}
