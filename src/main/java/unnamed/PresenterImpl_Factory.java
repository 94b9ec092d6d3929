package unnamed;

/**
 * Singleton provider with no state. Each get returns a new PresenterImpl.
 */
public final class PresenterImpl_Factory implements TypedProvider<PresenterImpl> {
    public static final PresenterImpl_Factory instance = new PresenterImpl_Factory();

    @Override
    public PresenterImpl get() {
        return createPresenter();
    }

    public static PresenterImpl_Factory getInstance() {
        return instance;
    }

    public static PresenterImpl createPresenter() {
        return new PresenterImpl();
    }
}
