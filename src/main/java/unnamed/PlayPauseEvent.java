package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted when the user pauses or resumes a video from the player's button: paused tells which.
 */
public class PlayPauseEvent implements IBaseEvent {

    public final boolean paused;

    public PlayPauseEvent(boolean paused) {
        this.paused = paused;
    }
}
