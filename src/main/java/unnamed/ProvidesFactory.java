/*
 * Provider for ChannelRemoteSource. A single shared factory instance serves every request, and get
 * builds a new ChannelRemoteSource on each call, so no source is cached.
 */
package unnamed;

import javax.inject.Provider;

public final class ProvidesFactory implements Provider<ChannelRemoteSource> {
    public static final ProvidesFactory INSTANCE = new ProvidesFactory();

    public static ProvidesFactory create() {
        return INSTANCE;
    }

    public static ChannelRemoteSource provideInstance() {
        return new ChannelRemoteSource();
    }

    @Override
    public ChannelRemoteSource get() {
        return provideInstance();
    }
}
