package unnamed;

/**
 * Dagger factory of the Ximalaya favorites' un-favorite repository (XimaFavoriteComponent); it holds
 * no state.
 */
public final class DislikeRepository_Factory implements TypedProvider<DislikeRepository> {
    public static final DislikeRepository_Factory INSTANCE = new DislikeRepository_Factory();

    @Override
    public DislikeRepository get() {
        return provideInstance();
    }

    public static DislikeRepository provideInstance() {
        return new DislikeRepository();
    }

    public static DislikeRepository_Factory create() {
        return INSTANCE;
    }
}
