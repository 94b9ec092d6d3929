/*
 * Sets a VideoImmerseActivity's mPresenter field to the given presenter through the static
 * injectPresenter; the class keeps no state of its own.
 */
package unnamed;

import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

@SuppressWarnings("all")
public final class VideoImmerseActivityMembersInjector implements MembersInjector2<VideoImmerseActivity> {

  public static void injectPresenter(VideoImmerseActivity instance,
      VideoImmerseContract.Presenter presenter) {
    instance.mPresenter = presenter;
  }
}
