/*
 * Dagger factory that builds a BoilPointDataSource from a playbill API and a card repository
 * helper, each fetched from its provider. Every get call builds a new instance; nothing is cached
 * here.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BoilPointDataSourceFactory implements Factory<BoilPointDataSource> {
    public final Provider<PlaybillListApi> playbillListApiProvider;
    public final Provider<CardRepoHelper> cardRepoHelperProvider;

    public BoilPointDataSourceFactory(Provider<PlaybillListApi> playbillListApiProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        this.playbillListApiProvider = playbillListApiProvider;
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static BoilPointDataSourceFactory create(
            Provider<PlaybillListApi> playbillListApiProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        return new BoilPointDataSourceFactory(playbillListApiProvider, cardRepoHelperProvider);
    }

    /**
     * Static so generated code can build an instance from providers without a factory object; each
     * provider is read once per call.
     */
    public static BoilPointDataSource provideInstance(
            Provider<PlaybillListApi> playbillListApiProvider, Provider<CardRepoHelper> cardRepoHelperProvider) {
        return new BoilPointDataSource(playbillListApiProvider.get(), cardRepoHelperProvider.get());
    }

    @Override
    public BoilPointDataSource get() {
        return provideInstance(playbillListApiProvider, cardRepoHelperProvider);
    }
}
