/*
 * Static setters that place injected collaborators into a fragment's fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;

public final class FmCategoryFragmentMembersInjector implements MembersInjector2<FmCategoryFragment> {

    /**
     * The field names differ from the parameter names: the owner goes into refreshAdapter, and the
     * helper goes into refreshList.
     */
    public static void injectOwner(FmCategoryFragment instance, NewsListView owner) {
        instance.refreshAdapter = owner;
    }

    public static void injectHelper(FmCategoryFragment instance, ListViewHost helper) {
        instance.refreshList = helper;
    }

    public static void injectPresenter(FmCategoryFragment instance, FMCategoryPresenter presenter) {
        instance.categoryPresenter = presenter;
    }
}
