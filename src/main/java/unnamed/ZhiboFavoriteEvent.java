package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the live-TV plugin marks a channel as favorite (flag 1) or not (any other flag);
 * action is the channel's document id, which the Migu lists match against their cards' actions.
 * FavoriteActionEvent is the same for movies.
 */
public class ZhiboFavoriteEvent implements IBaseEvent {
    public String action;
    public int favoriteFlag;

    public ZhiboFavoriteEvent(String action, int favoriteFlag) {
        this.action = action;
        this.favoriteFlag = favoriteFlag;
    }
}
