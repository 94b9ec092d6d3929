package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * EventBus event telling width-dependent views (the audio mini player's expand and shrink
 * animations) that the screen width has changed, e.g. after a rotation or a split-screen resize.
 */
public class ScreenWidthChangedEvent implements IBaseEvent {
}
