package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Block button of a row of BlockManagementAdapter (blocked authors); the int is the list kind
 * (1 = users) that the dislike is filed under.
 */
public interface BlockListener {
    void block(Channel channel, int type);

    void unblock(Channel channel, int type);
}
