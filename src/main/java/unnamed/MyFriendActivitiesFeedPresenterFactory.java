/*
 * Provides MyFriendActivitiesFeedPresenter only through the static create, which wraps the given
 * refresh presenter and params; the instance has no dependencies to build one.
 */
package unnamed;

import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;
import com.wellatro.thor.presentation.RefreshPresenter;

public final class MyFriendActivitiesFeedPresenterFactory implements TypedProvider<MyFriendActivitiesFeedPresenter> {
  public MyFriendActivitiesFeedPresenterFactory() {
  }

  @Override
  public MyFriendActivitiesFeedPresenter get() {
    // get always throws; callers must use create.
    throw new UnsupportedOperationException();
  }

  public static MyFriendActivitiesFeedPresenter create(
      RefreshPresenter<CommentItem, FetchParams, ItemPage> presenter,
      PresenterParams params) {
    return new MyFriendActivitiesFeedPresenter(presenter, params);
  }
}
