package unnamed;

/**
 * Receives progress events.
 */
public interface ProgressListener {

    /**
     * Receives the play record the progress event concerns, along with a boolean event flag.
     */
    void onEventProgress(PlayRecord playRecord, boolean eventType);
}
