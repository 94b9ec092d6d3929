package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

public class AdEventCode implements IBaseAdEvent {
    /**
     * Never assigned here, so it is 0. These statics are not final.
     */
    public static int DEFAULT_TYPE;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;

    public int type;
    public AdEventCode(int type) {
        this.type = type;
    }
}
