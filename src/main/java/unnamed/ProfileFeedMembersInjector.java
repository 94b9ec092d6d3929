/*
 * Sets the presenter, the list view host and the news list view directly on a FeedView's fields,
 * one static method per field.
 */
package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileFeedPresenter;

public final class ProfileFeedMembersInjector {

  public static void injectPresenter(FeedView instance,
      BProfileFeedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFeedHelper(FeedView instance,
      ListViewHost host) {
    instance.listViewHost = host;
  }

  public static void injectFeedTracker(FeedView instance,
      NewsListView newsListView) {
    instance.newsListView = newsListView;
  }
}
