package unnamed;

/**
 * Posted by the audio player bar when its state changes: whether it is playing and whether the
 * player was closed (stopped for good).
 */
public class PlayStateEvent {
    public boolean playing;
    public boolean closed;

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The player was closed. */
    public boolean isStopped() {
        return closed;
    }
}
