/*
 * Binds a broadcasting-station title card and opens FMStationActivity in either the category list
 * mode or the my-stations mode. bind has to run first, because it stores the delegator's context
 * that both open methods use.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationActivity;

public class FMStationPresenter2 implements CardBinder<BroadcastingStationTitleCard> {
    public Context context;

    public FMStationPresenter2() {
    }

    public static FMStationPresenter2 create() {
        return new FMStationPresenter2();
    }

    @Override
    public void bind(AdvertisementCardDelegate delegator) {
        RefreshData data = delegator.refreshData;
        context = delegator.context;
    }

    public void openCategoryList() {
        // The ItemType ordinal is passed rather than the enum, so reordering ItemType changes what
        // each launch requests.
        FMStationActivity.launch(context, FMStationActivity.ItemType.FM_CATEGORY.ordinal());
    }

    public void openMyStations() {
        FMStationActivity.launch(context, FMStationActivity.ItemType.MY_STATIONS.ordinal());
    }
}
