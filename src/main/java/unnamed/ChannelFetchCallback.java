/*
 * Adjusts the tips on fetch-failure exceptions for one channel. The constructor fixes two flags:
 * whether the channel is a yidianhao channel, and whether ChannelManager does not contain it.
 * onError sets both refresh and content tips to the follow_more string for error type 46 on a
 * yidianhao channel, and decorateBaseException clears the refresh tip for channels ChannelManager
 * lacks.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;

public class ChannelFetchCallback extends AlbumPageTransformer<NewsListRequest> {

    public final boolean yidianhao;
    public final boolean hideRefreshTip;

    public ChannelFetchCallback(Channel channel) {
        this.yidianhao = Channel.isYidianhaoChannel(channel);
        this.hideRefreshTip = !ChannelManager.getInstance().containsChannel(channel);
    }

    @Override
    public void onError(int type, FetchDataFailException exception) {
        // Any other error type, or a channel that is not yidianhao, leaves the exception
        // unchanged.
        if (type == 46) {
            if (this.yidianhao) {
                exception.setRefreshTip(ResourceUtil.getString(R.string.follow_more));
                exception.setContentTip(ResourceUtil.getString(R.string.follow_more));
            }
        }
    }

    @Override
    public void decorateBaseException(BaseFetchDataFailException exception) {
        if (this.hideRefreshTip) {
            exception.setRefreshTip("");
        }
    }
}
