package unnamed;

/**
 * EventBus event posted when a video card's up/down vote state is refreshed (VideoLiveCardViewHolder):
 * the card id, whether the user voted up or down, and the two counts, so other views showing the
 * same card can update.
 */
public class VoteEvent {
    public final String id;
    public final boolean isUp;
    public final boolean isDown;
    public final int up;
    public final int down;

    public VoteEvent(String id, boolean isUp, boolean isDown, int up, int down) {
        this.id = id;
        this.isUp = isUp;
        this.isDown = isDown;
        this.up = up;
        this.down = down;
    }
}
