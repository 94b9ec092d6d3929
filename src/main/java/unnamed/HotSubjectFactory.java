package unnamed;

/**
 * Dagger factory of the hot-subject card list source.
 */
public final class HotSubjectFactory implements Factory<HotSubjectDataSource> {
    public final nv6<CardRepoHelper> cardRepoHelperProvider;

    public HotSubjectFactory(nv6<CardRepoHelper> cardRepoHelperProvider) {
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static HotSubjectFactory create(nv6<CardRepoHelper> cardRepoHelperProvider) {
        return new HotSubjectFactory(cardRepoHelperProvider);
    }

    /** Builds a new HotSubjectDataSource on every get(), reading each provider in constructor order. */
    @Override
    public HotSubjectDataSource get() {
        return new HotSubjectDataSource(cardRepoHelperProvider.get());
    }
}
