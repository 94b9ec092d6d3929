/*
 * Callback that receives a StatusResult through onData and also has onComplete.
 */
package unnamed;

public interface FeedbackCallback {
    void onData(StatusResult result);

    void onComplete();
}
