package unnamed;

/**
 * Each get() calls provideFlag again with no caching, then boxes the result.
 */
public final class BooleanProvider implements TypedProvider<Boolean> {

    public final FlagModule source;

    public BooleanProvider(FlagModule source) {
        this.source = source;
    }

    public static BooleanProvider create(FlagModule source) {
        return new BooleanProvider(source);
    }

    public static Boolean proxyBoolean(FlagModule instance) {
        return getBooleanValue(instance);
    }

    public static boolean getBooleanValue(FlagModule instance) {
        return instance.provideFlag();
    }

    @Override
    public Boolean get() {
        return proxyBoolean(source);
    }
}
