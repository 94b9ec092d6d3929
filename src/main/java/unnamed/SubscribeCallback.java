package unnamed;

/**
 * Hears the end of a request to follow a channel: true when the channel is now followed.
 */
public interface SubscribeCallback {

    void onResult(boolean success);
}
