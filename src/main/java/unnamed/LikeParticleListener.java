package unnamed;

/**
 * Hears that one super-like particle animation has finished, so the layout can take it back into
 * its pool.
 */
public interface LikeParticleListener {
    void recycle(ReadTaskController animation);

    /** The animation itself reports its end under this name. */
    default void onAnimationEnd(ReadTaskController animation) {
        recycle(animation);
    }
}
