package unnamed;

/**
 * Builds a new ChannelViewHolder from the presenter and presenter holder providers on each get().
 */
public final class ChannelViewHolderFactory implements TypedProvider<ChannelViewHolder> {
    public final nv6<PresenterImpl> presenterProvider;
    public final nv6<PresenterHolder> holderProvider;

    public ChannelViewHolderFactory(nv6<PresenterImpl> presenterProvider, nv6<PresenterHolder> holderProvider) {
        this.presenterProvider = presenterProvider;
        this.holderProvider = holderProvider;
    }

    public static ChannelViewHolderFactory create(nv6<PresenterImpl> presenterProvider, nv6<PresenterHolder> holderProvider) {
        return new ChannelViewHolderFactory(presenterProvider, holderProvider);
    }

    @Override
    public ChannelViewHolder get() {
        return new ChannelViewHolder(presenterProvider.get(), holderProvider.get());
    }
}
