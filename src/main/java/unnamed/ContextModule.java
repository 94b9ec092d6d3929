package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

/**
 * Dagger module of the push news list page (PushNewsListFragment, PushNewsListComponent): the
 * page's context and the PushNewsListData it was opened with, and what follows from them.
 */
public class ContextModule {
    public final Context context;
    public final PushNewsListData pushNewsListData;

    public ContextModule(Context context, PushNewsListData pushNewsListData) {
        this.context = context;
        this.pushNewsListData = pushNewsListData;
    }

    public Context getContext() {
        return context;
    }

    public PushNewsListData getPushNewsListData() {
        return pushNewsListData;
    }

    /** Derived from the push news list data on each call, not stored. */
    public RefreshData getRefreshData() {
        return RefreshData.fromPushNewsListData(pushNewsListData);
    }

    /** A new helper on every call: it keeps no state. */
    public CardRepoHelper provideCardRepoHelper() {
        return new CardRepoHelper();
    }
}
