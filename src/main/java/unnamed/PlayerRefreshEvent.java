package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Asks the audio player rows to lay themselves out again (AudioTrickViewHolder recomputes its
 * margins for the screen width).
 */
public class PlayerRefreshEvent implements IBaseEvent {
}
