/*
 * Static setters that place dependencies straight into VerticalMovieDetailFragment's fields. The
 * method names do not match the fields they write: injectCommentPresenter sets
 * refreshListPresenter from a ListViewHost, and injectShareHelper sets adapter from a
 * NewsListView.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.MovieDetailPresenter;

public final class DetailMembersInjector implements MembersInjector2<VerticalMovieDetailFragment> {
    public static void injectPresenter(VerticalMovieDetailFragment verticalMovieDetailFragment, MovieDetailPresenter movieDetailPresenter) {
        verticalMovieDetailFragment.presenter = movieDetailPresenter;
    }

    public static void injectCommentPresenter(VerticalMovieDetailFragment verticalMovieDetailFragment, ListViewHost listViewHost) {
        verticalMovieDetailFragment.refreshListPresenter = listViewHost;
    }

    public static void injectShareHelper(VerticalMovieDetailFragment verticalMovieDetailFragment, NewsListView newsListView) {
        verticalMovieDetailFragment.adapter = newsListView;
    }
}
