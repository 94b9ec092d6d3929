package unnamed;

/**
 * An activity that hands its activity results on to one receiver: share and login helpers
 * (QQ, QZone, feedback) set themselves as the receiver after starting another app's screen, and
 * clear it once they have their result.
 */
public interface LoginReceiverHost {
    void setReceiver(ActivityResultReceiver receiver);
}
