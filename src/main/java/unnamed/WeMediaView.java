package unnamed;

import com.wellatro.news.data.Channel;

/**
 * We Media View
 *
 */

public interface WeMediaView extends BaseChannelView {
    /**
     * WeMedia:get WeMedia Channel
     *
     * @return WeMedia Channel
     */
    Channel getWeMediaChannel();
}
