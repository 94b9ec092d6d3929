package unnamed;

import com.wellatro.news.data.Channel;

/**
 * Block button of a row of BlockKeywordAdapter (blocked keywords); the int is the list kind
 * (2 = keywords) that the dislike is filed under.
 */
public interface KeywordBlockListener {
    void onBlock(Channel channel, int type);

    void onUnblock(Channel channel, int type);
}
