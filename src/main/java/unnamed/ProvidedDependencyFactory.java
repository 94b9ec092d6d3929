/*
 * Provider singleton whose get() builds a new ProvidedDependency on every call.
 */
package unnamed;

public final class ProvidedDependencyFactory implements TypedProvider<ProvidedDependency> {
    public static final ProvidedDependencyFactory INSTANCE = new ProvidedDependencyFactory();

    @Override
    public ProvidedDependency get() {
        return newInstance();
    }

    public static ProvidedDependencyFactory getInstance() {
        return INSTANCE;
    }

    public static ProvidedDependency newInstance() {
        return new ProvidedDependency();
    }
}
