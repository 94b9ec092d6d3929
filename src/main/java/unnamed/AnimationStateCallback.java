package unnamed;

/**
 * Told by a bookshelf cover image when its animation starts (2) or ends (1).
 */
public interface AnimationStateCallback {
    void onStateChanged(int state);
}
