package unnamed;

public final class CardListRepository2Factory implements tt6<CardListRepository2> {
    public final nv6<MiguDataSource> provider;

    public CardListRepository2Factory(nv6<MiguDataSource> provider) {
        this.provider = provider;
    }

    public static CardListRepository2Factory create(nv6<MiguDataSource> provider) {
        return new CardListRepository2Factory(provider);
    }

    /**
     * Resolves the provider on each call, so every get() builds a fresh repository around the
     * source returned at that moment.
     */
    public static CardListRepository2 provideConfig(nv6<MiguDataSource> source) {
        return new CardListRepository2(source.get());
    }

    @Override
    public CardListRepository2 get() {
        return provideConfig(provider);
    }
}
