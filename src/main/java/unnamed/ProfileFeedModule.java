package unnamed;

/**
 * Dagger module of ApplicationComponentImpl.ProfileFeedComponent: the same refresh chain as
 * {@link RefreshPresenterFactory2} (CProfile feed), but its feed source is made from the params
 * alone, without a repository to register it with.
 */
public class ProfileFeedModule extends RefreshPresenterFactory2 {

    /** A new feed source; the feed request it loads comes with each fetch. */
    public PagedCardListSource createDataSource(PresenterParams params) {
        return new PagedCardListSource(new TaskObservables());
    }
}
