/*
 * A factory whose get creates a new UnCertainLocalChannelPresenter each time from the value its
 * SearchUseCase provider returns at that moment. The static create wraps a provider in the
 * factory, and newInstance builds a presenter without needing a factory instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelPresenter;
import javax.inject.Provider;

public final class UnCertainLocalChannelPresenterFactory implements TypedProvider<UnCertainLocalChannelPresenter> {
  public final Provider<SearchUseCase> presenterProvider;

  public UnCertainLocalChannelPresenterFactory(Provider<SearchUseCase> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UnCertainLocalChannelPresenter get() {
    return newInstance(presenterProvider);
  }

  public static UnCertainLocalChannelPresenterFactory create(Provider<SearchUseCase> presenterProvider) {
    return new UnCertainLocalChannelPresenterFactory(presenterProvider);
  }

  public static UnCertainLocalChannelPresenter newInstance(Provider<SearchUseCase> presenterProvider) {
    return new UnCertainLocalChannelPresenter(presenterProvider.get());
  }
}
