/*
 * Immutable holder that carries a channel's Android context, channel data, id and program data
 * together. The fields are public and final, and the getters return them exactly as they were
 * passed in. The only derived value is an empty RefreshData keyed by the stored channel id.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;

public class ChannelContext {
    public final Context context;
    public final ChannelData channelData;
    public final String channelId;
    public final MiguFullProgramData miguProgramData;

    public ChannelContext(Context context, ChannelData channelData, String channelId, MiguFullProgramData miguProgramData) {
        this.context = context;
        this.channelData = channelData;
        this.channelId = channelId;
        this.miguProgramData = miguProgramData;
    }

    public ChannelData getChannelData() {
        return this.channelData;
    }

    public Context getContext() {
        return this.context;
    }

    public MiguFullProgramData getMiguProgramData() {
        return this.miguProgramData;
    }

    /**
     * Delegates to RefreshData.emptyData with the id given at construction, so the result is tied
     * to this channel's id, including when that id is null.
     */
    public RefreshData createEmptyRefreshData() {
        return RefreshData.emptyData(this.channelId);
    }
}
