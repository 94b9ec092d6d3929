package unnamed;

/**
 * Dagger factory of the Migu history's card list API (MovieComponent,
 * DaggerMiguTvFragment_MovieComponent); it holds no state.
 */
public final class CardListApi_Factory implements TypedProvider<CardListApi> {
    public static final CardListApi_Factory INSTANCE = new CardListApi_Factory();

    @Override
    public CardListApi get() {
        return provideInstance();
    }

    public static CardListApi provideInstance() {
        return new CardListApi();
    }

    public static CardListApi_Factory create() {
        return INSTANCE;
    }
}
