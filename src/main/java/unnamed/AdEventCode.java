package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdEventCode implements IBaseAdEvent {
    /**
     * Never assigned here, so it is 0. These statics are not final.
     */
    public static int DEFAULT_TYPE;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    /** The splash ad's shrink-into-the-feed animation started / finished (SplashAdManager). */
    public static final int SCALE_STARTED = 3;
    public static final int SCALE_FINISHED = 4;
    /** The feed-side part of that animation ended (ScaleAnimationHelper). */
    public static final int SCALE_ANIMATION_END = 5;

    public int type;
    public AdEventCode(int type) {
        this.type = type;
    }
}
