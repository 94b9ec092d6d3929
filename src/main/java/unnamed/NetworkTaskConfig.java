package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event with a snapshot of a card's votes after the user voted: the card id, whether the
 * user voted it up or down, and the up and down counts. Lists showing the card copy the up state
 * and count. (The getter names are those that the lists call.)
 */
public class NetworkTaskConfig implements IBaseEvent {
    public final String id;
    public final boolean isUp;
    public final boolean isDown;
    public final int up;
    public final int down;

    public NetworkTaskConfig(String id, boolean isUp, boolean isDown, int up, int down) {
        this.id = id;
        this.isUp = isUp;
        this.isDown = isDown;
        this.up = up;
        this.down = down;
    }

    public String getId() {
        return id;
    }

    /** The up count. */
    public int getMaxRetries() {
        return up;
    }

    /** Whether the user voted the card up. */
    public boolean isSecure() {
        return isUp;
    }

    /** The card (document) id. */
    public String getDocId() {
        return id;
    }

    public boolean isUp() {
        return isUp;
    }

    public int getUp() {
        return up;
    }

    public boolean isDown() {
        return isDown;
    }

    public int getDown() {
        return down;
    }
}
