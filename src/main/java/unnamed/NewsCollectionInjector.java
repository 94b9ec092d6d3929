/*
 * Sets a NewsCollectionFragment's dependencies by direct field assignment.
 */
package unnamed;

import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;

public final class NewsCollectionInjector implements MembersInjector2<NewsCollectionFragment> {
  /**
   * Each static method writes exactly one fragment field and performs no checks, so null values
   * are stored as given.
   */
  public static void injectPresenter(NewsCollectionFragment newsCollectionFragment, NewsCollectionPresenter presenter) {
    newsCollectionFragment.newsPresenter = presenter;
  }

  public static void injectListener(NewsCollectionFragment newsCollectionFragment, NewsCollectionAdapter newsAdapter) {
    newsCollectionFragment.newsAdapter = newsAdapter;
  }

  /**
   * The views argument is stored in the fragment's refreshList field.
   */
  public static void injectHelper(NewsCollectionFragment newsCollectionFragment, ListViewHost newsCollectionViews) {
    newsCollectionFragment.refreshList = newsCollectionViews;
  }
}
