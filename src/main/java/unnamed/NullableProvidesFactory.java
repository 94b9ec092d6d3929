package unnamed;

public final class NullableProvidesFactory implements TypedProvider<ProvidedValue> {

    public static final NullableProvidesFactory INSTANCE = new NullableProvidesFactory();

    @Override
    public ProvidedValue get() {
        return proxy();
    }

    public static NullableProvidesFactory create() {
        return INSTANCE;
    }

    public static ProvidedValue proxy() {
        return provide();
    }

    public static ProvidedValue provide() {
        ProvidedValue value = NetworkFactory.createRequestClient();
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
