package unnamed;

import javax.inject.Provider;

/**
 * Builds a new ChannelViewHolder from the presenter and presenter holder providers on each get().
 */
public final class ChannelViewHolderFactory implements TypedProvider<ChannelViewHolder> {
    public final Provider<PresenterImpl> presenterProvider;
    public final Provider<PresenterHolder> holderProvider;

    public ChannelViewHolderFactory(Provider<PresenterImpl> presenterProvider, Provider<PresenterHolder> holderProvider) {
        this.presenterProvider = presenterProvider;
        this.holderProvider = holderProvider;
    }

    public static ChannelViewHolderFactory create(Provider<PresenterImpl> presenterProvider, Provider<PresenterHolder> holderProvider) {
        return new ChannelViewHolderFactory(presenterProvider, holderProvider);
    }

    @Override
    public ChannelViewHolder get() {
        return new ChannelViewHolder(presenterProvider.get(), holderProvider.get());
    }
}
