package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * The user picked a range of episodes in an album's episode panel: {@code index} is the page of
 * episodes to show.
 */
public class SelectEpisodeEvent implements IBaseEvent {

    public final int index;

    public SelectEpisodeEvent(int index) {
        this.index = index;
    }
}
