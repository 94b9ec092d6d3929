package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event that hides or shows the audio mini player (ExpandablePlayer) on the screens that
 * carry it.
 */
public class MiniPlayerVisibilityEvent implements IBaseEvent {
    public final boolean hidden;

    public MiniPlayerVisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
