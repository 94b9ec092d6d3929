package unnamed;

/**
 * The presenter VideoManager holds while no host presenter is current: it does nothing
 * (NoOpVideoPlayerCallback) and reports itself nullable, so VideoManager knows to pick a real one.
 */
public class EmptyVideoPresenter extends NoOpVideoPlayerCallback {

    private static final EmptyVideoPresenter INSTANCE = new EmptyVideoPresenter();

    public static EmptyVideoPresenter getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isNullable() {
        return true;
    }
}
