package unnamed;

/**
 * The task listener of the older pages (article, comment, register, channel search ...), under
 * the name they use: told through {@link TaskCallback#onTaskFinished} when their task ends.
 */
public interface ChannelLoadListener extends TaskListener {
}
