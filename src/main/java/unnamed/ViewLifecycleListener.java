package unnamed;

/**
 * A view or helper that registers with its base activity (HipuBaseActivity.addListener) to be
 * cleaned up when the activity is destroyed: its channel-load listener is dropped and it
 * releases what it holds.
 */
public interface ViewLifecycleListener {
    void setChannelLoadListener(ChannelLoadListener listener);

    void release();
}
