/*
 * Lazily created singleton MediaPlayerControl that performs no playback: setVolume, stop and
 * seekTo do nothing, getType and getPosition return 0, and isPlaying reports true.
 */
package unnamed;

public final class NoopTracker implements MediaPlayerControl {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * every thread.
     */
    public static volatile NoopTracker instance;

    public static NoopTracker getInstance() {
        if (instance == null) {
            synchronized (NoopTracker.class) {
                if (instance == null) {
                    instance = new NoopTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isPlaying() {
        return true;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void setVolume(int volume) {
    }

    @Override
    public long getPosition() {
        return 0;
    }

    @Override
    public void stop() {
    }

    @Override
    public void seekTo(long position) {
    }

    /** The null object stands for "no player": callers test this instead of null. */
    @Override
    public boolean isNullable() {
        return true;
    }

}
