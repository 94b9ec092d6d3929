/*
 * Provides the pieces of a paged comment-item list. A data source is registered under the
 * request's id, a loader and a use case both read that source on the given schedulers, and a
 * refresh presenter combines the loader and the use case.
 */
package unnamed;

import com.wellatro.thor.presentation.RefreshPresenter;

import io.reactivex.Scheduler;

public class RefreshPresenterFactory2 {

    public RefreshPresenter<CommentItem, ProfileFeedRequest, ListResult> providePresenter(BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> dataPresenter,
                                                                PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> useCase) {
        // The first argument and the last two are passed as null.
        return new RefreshPresenter<>(null, dataPresenter, useCase, null, null);
    }

    public BaseListPresenter<CommentItem, ProfileFeedRequest, ListResult> provideRefreshLoader(PagedCardListSource source,
                                                                                        Scheduler ioScheduler,
                                                                                        Scheduler uiScheduler) {
        return new BaseListPresenter<>(source, ioScheduler,
                uiScheduler);
    }

    public PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> provideDataSource(PagedCardListSource source,
                                                                             Scheduler ioScheduler,
                                                                             Scheduler uiScheduler) {
        return new PagedUseCase<>(source, ioScheduler, uiScheduler);
    }

    /**
     * The new source is registered with the repository under params.request.uniqueId before it is
     * returned. The loader and use case built above then take a source as their first argument.
     */
    public PagedCardListSource createDataSource(PresenterParams params, ChannelRequest2 commentRepositoryHImpl) {
        PagedCardListSource cardListSource = new PagedCardListSource(new TaskObservables());
        commentRepositoryHImpl.registerRequest(params.request.uniqueId, cardListSource);
        return cardListSource;
    }

}
