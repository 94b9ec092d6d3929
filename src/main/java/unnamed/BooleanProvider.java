/*
 * Supplies a Boolean by calling provideFlag() on the AppModule it was built with, anew on each
 * get(); the static helpers run the same lookup without an instance.
 */
package unnamed;

public final class BooleanProvider implements TypedProvider<Boolean> {

    public final AppModule source;

    public BooleanProvider(AppModule source) {
        this.source = source;
    }

    public static BooleanProvider create(AppModule source) {
        return new BooleanProvider(source);
    }

    public static Boolean proxyBoolean(AppModule instance) {
        return getBooleanValue(instance);
    }

    public static boolean getBooleanValue(AppModule instance) {
        return instance.provideFlag();
    }

    @Override
    public Boolean get() {
        return proxyBoolean(source);
    }
}
