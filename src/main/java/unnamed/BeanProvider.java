/*
 * Supplies RequestState objects: get() and the static createBean() each return a new instance, and
 * INSTANCE is one shared provider.
 */
package unnamed;

public final class BeanProvider implements TypedProvider<RequestState> {
    @Override
    public RequestState get() {
        return createBean();
    }

    public static RequestState createBean() {
        return new RequestState();
    }

    /**
     * Get the singleton {@code BeanProvider}.
     */
    public static BeanProvider getInstance() {
        return INSTANCE;
    }

    public static final BeanProvider INSTANCE = new BeanProvider();
}
