/*
 * Static injector that hands a Card-typed refresh-page presenter to a VideoLiveListAdapter through
 * its setPresenter method.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

public final class RefreshPagePresenterInjector implements MembersInjector2<VideoLiveListAdapter> {
  public static void injectPresenter(VideoLiveListAdapter adapter, IRefreshPagePresenter<Card> presenter) {
    adapter.setPresenter(presenter);
  }
}
