/*
 * Declares an executable channel task and a listener for start, ready channel and failure.
 */
package unnamed;

import com.wellatro.news.data.Channel;

public interface ChannelTask {
    void execute();

    interface ChannelTaskListener {
        void onStarted();

        void onChannelReady(Channel channel);

        void onFailed();
    }
}
