/*
 * Bundles a Context with the profile tab's PresenterParams. createState returns a new
 * CardRepoHelper on every call, and toRefreshData converts the PresenterParams passed in, not the
 * stored tabData, through RefreshData.fromProfileTab.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ProfileTabParams {

    public final Context context;

    public final PresenterParams tabData;

    public ProfileTabParams(Context context, PresenterParams tabData) {
        this.context = context;
        this.tabData = tabData;
    }

    public Context getContext() {
        return context;
    }

    public PresenterParams getTabData() {
        return tabData;
    }

    public CardRepoHelper createState() {
        return new CardRepoHelper();
    }

    public RefreshData toRefreshData(PresenterParams tabData) {
        return RefreshData.fromProfileTab(tabData);
    }
}
