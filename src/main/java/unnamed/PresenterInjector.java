/*
 * Static setters that write a FollowedItemListPresenter, a FollowedItemListAdapter and a
 * ListViewHost into the presenter, adapter and newsList fields of a FollowedItemListFragment. Each
 * setter overwrites the field's old value, and the fragment must be non-null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;

/**
 * Injects the fields of a FollowedItemListFragment.
 */
public final class PresenterInjector implements MembersInjector2<FollowedItemListFragment> {

    public static void injectPresenter(FollowedItemListFragment object, FollowedItemListPresenter presenter) {
        object.presenter = presenter;

    }

    public static void injectHandler(FollowedItemListFragment object, FollowedItemListAdapter floatAdapter) {
        object.adapter = floatAdapter;

    }

    public static void injectNewsList(FollowedItemListFragment object, ListViewHost suggestListView) {
        object.newsList = suggestListView;

    }
}
