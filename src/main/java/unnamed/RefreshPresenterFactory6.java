package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory of the CProfile feed's refresh presenter: the module combines the list presenter
 * and the paged use case. Each get() builds a new presenter.
 */
public final class RefreshPresenterFactory6 implements TypedProvider<RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult>> {
  public final RefreshPresenterFactory2 module;
  public final Provider<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> listPresenterProvider;
  public final Provider<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> pagedUseCaseProvider;

  public RefreshPresenterFactory6(RefreshPresenterFactory2 module, Provider<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> listPresenterProvider,
      Provider<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> pagedUseCaseProvider) {
    this.module = module;
    this.listPresenterProvider = listPresenterProvider;
    this.pagedUseCaseProvider = pagedUseCaseProvider;
  }

  public static RefreshPresenterFactory6 create(RefreshPresenterFactory2 module, Provider<BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult>> listPresenterProvider,
      Provider<PagedUseCase<CommentItem, ProfileFeedRequest, ListResult>> pagedUseCaseProvider) {
    return new RefreshPresenterFactory6(module, listPresenterProvider, pagedUseCaseProvider);
  }

  @Override
  public RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult> get() {
    RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult> presenter = module.providePresenter(listPresenterProvider.get(), pagedUseCaseProvider.get());
    Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    return presenter;
  }
}
