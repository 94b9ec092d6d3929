/*
 * Specialises the channel API's key and refresh rules. Model keys get the source appended, request
 * keys get the card id appended, and refresh is decided per channel id.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

public class ChannelRefreshHelper extends ChannelApiSource {
    @Override
    public String buildModelKey(ChannelCardModel model) {
        // With a base key "k" and sourceFrom "push", the result is "k_push".
        return super.buildModelKey(model) + "_" + model.sourceFrom;
    }

    @Override
    public String buildRequestKey(CardRequestFactory model) {
        return super.buildRequestKey(model) + "_" + model.cardId;
    }

    @Override
    public boolean canRefreshChannel(Channel channel) {
        // A null channel always counts as refreshable.
        if (channel == null)
            return true;

        return RefreshControlUtil.shouldRefreshChannel(channel.id, false);
    }


}
