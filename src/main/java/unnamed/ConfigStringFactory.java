/*
 * Supplies the key string of the ContextKeyPair given at construction on each get(), passing it
 * through Preconditions4.requireNonNull. The static create and provide methods yield the same
 * string without keeping a factory instance.
 */
package unnamed;

public final class ConfigStringFactory implements TypedProvider<String> {
    public final ContextKeyPair provider;

    public ConfigStringFactory(ContextKeyPair provider) {
        this.provider = provider;
    }

    @Override
    public String get() {
        return provideString(provider);
    }

    public static ConfigStringFactory create(ContextKeyPair provider) {
        return new ConfigStringFactory(provider);
    }

    public static String provideString(ContextKeyPair instance) {
        return providePlainString(instance);
    }

    public static String providePlainString(ContextKeyPair instance) {
        return Preconditions4.requireNonNull(instance.getKey(), "Cannot return null from a non-@Nullable @Provides " +
                "method");
    }
}
