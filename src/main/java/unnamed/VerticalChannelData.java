/*
 * Vertical module that also carries a final channel id, set in the constructor and returned by
 * getChannelId.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

public class VerticalChannelData extends VerticalModule {
    public final String channelId;

    public VerticalChannelData(Context context, VerticalData parent, String channelId) {
        super(context, parent);
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
