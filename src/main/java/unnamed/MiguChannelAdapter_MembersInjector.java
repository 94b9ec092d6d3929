/*
 * Injector helper that assigns a MiguBasePresenter to the adapter's presenter field, with no null
 * check, replacing any earlier value.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

public final class MiguChannelAdapter_MembersInjector implements MembersInjector2<MiguChannelAdapter> {

    public static void injectPresenter(MiguChannelAdapter adapter, MiguBasePresenter miguBasePresenter) {
        adapter.presenter = miguBasePresenter;
    }
}
