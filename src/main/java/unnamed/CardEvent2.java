/*
 * Plain event object carrying a card's source, id, enabled flag, timestamp and type as public
 * fields, each also read through a getter.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class CardEvent2 implements IBaseEvent {
    public String source;
    public String id;
    public boolean enabled;
    public long timestamp;
    public int type;

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
