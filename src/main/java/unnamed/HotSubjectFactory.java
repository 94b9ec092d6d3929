package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the hot-subject card list source.
 */
public final class HotSubjectFactory implements Factory<HotSubjectDataSource> {
    public final Provider<CardRepoHelper> cardRepoHelperProvider;

    public HotSubjectFactory(Provider<CardRepoHelper> cardRepoHelperProvider) {
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static HotSubjectFactory create(Provider<CardRepoHelper> cardRepoHelperProvider) {
        return new HotSubjectFactory(cardRepoHelperProvider);
    }

    /** Builds a new HotSubjectDataSource on every get(), reading each provider in constructor order. */
    @Override
    public HotSubjectDataSource get() {
        return new HotSubjectDataSource(cardRepoHelperProvider.get());
    }
}
