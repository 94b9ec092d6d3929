/*
 * A list presenter for keyword cards: it passes its repository and two schedulers straight to
 * BaseListPresenter, and its setTransformers override forwards the transformer set unchanged.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.Set;

public class KeywordRefreshDelegate
    extends BaseListPresenter<Card, ChannelFeedRequest, NewsListRequest> {

  public KeywordRefreshDelegate(final ChannelNewsPresenter repository,
                                final Scheduler scheduler, final Scheduler callBackScheduler) {
    super(repository, scheduler, callBackScheduler);
  }

  @Override
  public void setTransformers(final Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
    super.setTransformers(transformers);
  }

}
