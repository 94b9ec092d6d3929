package unnamed;

/**
 * Each get() builds a new CardListModel from fresh provider values; nothing is cached here.
 */
public final class ProvisionFactory implements TypedProvider<CardListModel> {

    public final nv6<PresenterImpl> presenterImplProvider;
    public final nv6<CardListDataSource> homeeshowProvider;

    public ProvisionFactory(nv6<PresenterImpl> presenterImplProvider, nv6<CardListDataSource> homeeshowProvider) {
        this.presenterImplProvider = presenterImplProvider;
        this.homeeshowProvider = homeeshowProvider;
    }

    public static ProvisionFactory create(nv6<PresenterImpl> presenterImplProvider, nv6<CardListDataSource> homeeshowProvider) {
        return new ProvisionFactory(presenterImplProvider, homeeshowProvider);
    }

    /**
     * The provider values are passed presenter first, then data source, in the order the
     * CardListModel constructor takes them.
     */
    public static CardListModel provideInstance(nv6<PresenterImpl> presenterImplProvider, nv6<CardListDataSource> homeeshowProvider) {
        return new CardListModel(presenterImplProvider.get(), homeeshowProvider.get());
    }

    @Override
    public CardListModel get() {
        return provideInstance(presenterImplProvider, homeeshowProvider);
    }
}
