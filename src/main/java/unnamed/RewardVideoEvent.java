package unnamed;

/**
 * Posted on the EventBus about the reward video ad: type 0 load failed, 1 loaded, 2 playback
 * failed, 3 reward refused, 4 reward granted, 5 the page asks to play it, 6 closed. value carries
 * the page's chest type for a play request (else 0).
 */
public class RewardVideoEvent {
    public final int type;
    public final int value;

    public RewardVideoEvent(int type) {
        this(type, 0);
    }

    public RewardVideoEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
