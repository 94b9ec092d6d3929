package unnamed;

import io.reactivex.Scheduler;

/**
 * Dagger module of the user profile feed: both use cases read the profile's list source
 * (PagedCardListSource), the channel list use case for the profile's channels and the paged use
 * case for the profile's feed items.
 */
public class ProfileModule {

    public ChannelListUseCase provideAdPresenter(PagedCardListSource source, Scheduler ioScheduler,
                                                 Scheduler mainScheduler) {
        return new ChannelListUseCase(source, ioScheduler, mainScheduler);
    }

    public PagedUseCase<CommentItem, ProfileFeedRequest, ListResult> provideController(PagedCardListSource source,
                                                                                    Scheduler ioScheduler,
                                                                                    Scheduler mainScheduler) {
        return new PagedUseCase<>(source, ioScheduler, mainScheduler);
    }
}
