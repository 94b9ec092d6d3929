/*
 * Provides a ProfileVideoListSource by taking a ChannelRequest2 from an injected Provider and
 * passing it to findProfile on the VinePlayIntentParams module. get calls the static provide,
 * which calls provideChecked, and a null result fails the non-null precondition with the @Provides
 * message. create is a static shorthand for the constructor.
 */
package unnamed;

import javax.inject.Provider;

public final class CardViewModelFactory implements TypedProvider<ProfileVideoListSource> {
    public final VinePlayIntentParams module;

    public final Provider<ChannelRequest2> provider;

    public CardViewModelFactory(VinePlayIntentParams module, Provider<ChannelRequest2> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CardViewModelFactory create(VinePlayIntentParams module, Provider<ChannelRequest2> provider) {
        return new CardViewModelFactory(module, provider);
    }

    public static ProfileVideoListSource provide(VinePlayIntentParams module, Provider<ChannelRequest2> provider) {
        // provider.get() is called on every provide, so whether requests are fresh or shared
        // depends on that provider.
        return provideChecked(module, provider.get());
    }


    public static ProfileVideoListSource provideChecked(VinePlayIntentParams module, ChannelRequest2 request2) {
        ProfileVideoListSource source = module.findProfile(request2);
        Preconditions4.requireNonNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return source;
    }

    @Override
    public ProfileVideoListSource get() {
        return provide(module, this.provider);
    }
}
