/*
 * An IBaseEvent that pairs an action string with an int favorite flag, both public and mutable.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class FavoriteActionEvent implements IBaseEvent {
    public int favoriteFlag;
    public String action;

    public FavoriteActionEvent(String action, int favoriteFlag) {
        this.favoriteFlag = favoriteFlag;
        this.action = action;
    }
}
