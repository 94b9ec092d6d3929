package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;

public final class PresenterInjector4 implements MembersInjector2<MiguChannelAdapter> {

    /**
     * Assigns the field directly, with no null check.
     */
    public static void injectPresenter(MiguChannelAdapter adapter, MiguBasePresenter miguBasePresenter) {
        adapter.presenter = miguBasePresenter;
    }
}
