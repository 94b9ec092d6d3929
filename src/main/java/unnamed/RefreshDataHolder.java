/*
 * Carries the context and channel used during a refresh. The context also serves as a
 * LifecycleOwner, and each getRefreshData call builds a new RefreshData from the channel.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * A simple hold for both refresh data and its context whilst refresh process.
 */
public class RefreshDataHolder {

    private final Context context;
    private final Channel channel;

    public RefreshDataHolder(Context context, Channel channel) {
        this.context = context;
        this.channel = channel;
    }

    public Context getContext() {
        return context;
    }

    public LifecycleOwner getLifecycleOwner() {
        // The cast throws ClassCastException unless the context given to the constructor
        // implements LifecycleOwner.
        return (LifecycleOwner) context;
    }

    public RefreshData getRefreshData() {
        return RefreshData.fromUgcData(channel);
    }
}
