/*
 * Wraps a Channel for keyword pages. fromKeywordData builds a Channel named after the keyword, or
 * returns a default-constructed Channel when the data is null.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

public class KeywordChannel {
    public Channel channel;

    public KeywordChannel(String groupId, String groupFromId, Channel channel) {
        this.channel = channel;
    }

    public static KeywordChannel fromKeywordData(KeywordData data) {
        if (data == null) {
            return new KeywordChannel("", "", new Channel());
        }
        Channel channel = new Channel();
        channel.name = data.keyword;
        return new KeywordChannel(data.groupId, data.groupFromId, channel);
    }
}
