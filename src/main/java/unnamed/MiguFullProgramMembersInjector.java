/*
 * Static helpers that assign an adapter, presenter and list host straight onto the fragment's
 * fields; each writes one field, and the caller chooses which to apply and when.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;

public final class MiguFullProgramMembersInjector implements MembersInjector2<MiguFullProgramFragment> {
    public static void injectAdapter(MiguFullProgramFragment miguFullProgramFragment, NewsListView adapter) {
        miguFullProgramFragment.adapter = adapter;
    }

    public static void injectPresenter(MiguFullProgramFragment miguFullProgramFragment, MiguFullProgramPresenter miguFullProgramPresenter) {
        miguFullProgramFragment.presenter = miguFullProgramPresenter;
    }

    public static void injectNewsList(MiguFullProgramFragment miguFullProgramFragment, ListViewHost listViewHost) {
        miguFullProgramFragment.newsList = listViewHost;
    }
}
