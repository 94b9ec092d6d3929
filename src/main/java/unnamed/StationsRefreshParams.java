/*
 * Carries the context, station data and channel id for one refresh as final fields, set once in
 * the constructor.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;

public class StationsRefreshParams {

    public final Context context;
    public final GetStationsData stationsData;
    public final String channelId;

    public StationsRefreshParams(Context context, GetStationsData stationsData, String channelId) {
        this.context = context;
        this.stationsData = stationsData;
        this.channelId = channelId;
    }

    public Context getContext() {
        return context;
    }

    public GetStationsData getStationsData() {
        return stationsData;
    }

    /**
     * Only channelId is used here; the context and station data play no part.
     */
    public RefreshData createEmptyData() {
        return RefreshData.emptyData(channelId);
    }
}
