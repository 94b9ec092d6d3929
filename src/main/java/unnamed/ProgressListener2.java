package unnamed;

/**
 * The red-envelope (reading reward) progress view as RedEnvelopeManager drives it: the progress
 * reached so far, stopping the running count, and adding an entry (Counter) to count.
 */
public interface ProgressListener2 {
    int getProgress();

    void cancel();

    void addListener(Counter counter);
}
