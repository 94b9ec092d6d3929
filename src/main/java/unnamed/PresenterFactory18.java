package unnamed;

/**
 * Singleton provider with no state. Each get returns a new PresenterImpl.
 */
public final class PresenterFactory18 implements TypedProvider<PresenterImpl> {
    public static final PresenterFactory18 instance = new PresenterFactory18();

    @Override
    public PresenterImpl get() {
        return createPresenter();
    }

    public static PresenterFactory18 getInstance() {
        return instance;
    }

    public static PresenterImpl createPresenter() {
        return new PresenterImpl();
    }
}
