/*
 * Provider that returns the CardRepoHelper made by TalkFeedContext.createFeedHelper. get goes
 * through proxyProvideChannel to provideChannel, which calls createFeedHelper again on each call,
 * with nothing cached, and passes the result to Preconditions4.requireNonNull with a message
 * rejecting null.
 */
package unnamed;

public final class TalkFeedContext_CreateFeedHelperFactory implements TypedProvider<CardRepoHelper> {
    public final TalkFeedContext module;

    public TalkFeedContext_CreateFeedHelperFactory(TalkFeedContext module) {
        this.module = module;
    }

    public static TalkFeedContext_CreateFeedHelperFactory create(TalkFeedContext module) {
        return new TalkFeedContext_CreateFeedHelperFactory(module);
    }

    public static CardRepoHelper proxyProvideChannel(TalkFeedContext instance) {
        return provideChannel(instance);
    }

    public static CardRepoHelper provideChannel(TalkFeedContext instance) {
        CardRepoHelper cardmanager = instance.createFeedHelper();
        Preconditions4.requireNonNull(cardmanager,
            "Cannot return null from a non-@Nullable @Provides method");
        return cardmanager;
    }

    @Override
    public CardRepoHelper get() {
        return proxyProvideChannel(module);
    }
}
