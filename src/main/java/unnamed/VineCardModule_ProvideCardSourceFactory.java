package unnamed;

import javax.inject.Provider;

/**
 * Dagger factory of the vine page's card source: VineCardModule.provideCardSource over the
 * application's channel requests.
 */
public final class VineCardModule_ProvideCardSourceFactory implements TypedProvider<VineCardSource> {
    public final VinePlayIntentParams module;
    public final Provider<ChannelRequest2> requestsProvider;

    public VineCardModule_ProvideCardSourceFactory(VinePlayIntentParams module, Provider<ChannelRequest2> requestsProvider) {
        this.module = module;
        this.requestsProvider = requestsProvider;
    }

    public static VineCardModule_ProvideCardSourceFactory create(VinePlayIntentParams module, Provider<ChannelRequest2> requestsProvider) {
        return new VineCardModule_ProvideCardSourceFactory(module, requestsProvider);
    }

    @Override
    public VineCardSource get() {
        return ((VineCardModule) module).provideCardSource(requestsProvider.get());
    }
}
