package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;

/**
 * Dagger module of the theme discover list (ThemeDiscoverListFragment): the fragment's context,
 * the list's request (album id and content ids) and its refresh data, keyed by the list's name.
 * Built on AdModule, whose context and refresh-data providers the list components share.
 */
public class ThemeDiscoverListModule extends AdModule {
    public final GetThemeDiscoverListData data;
    public final String uniqueId;

    public ThemeDiscoverListModule(Context context, GetThemeDiscoverListData data, String uniqueId) {
        super(context);
        this.data = data;
        this.uniqueId = uniqueId;
    }

    public GetThemeDiscoverListData provideThemeDiscoverListData() {
        return data;
    }

    @Override
    public RefreshData createRefreshData() {
        return RefreshData.emptyData(uniqueId);
    }
}
