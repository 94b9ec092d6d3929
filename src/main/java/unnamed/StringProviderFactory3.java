package unnamed;

public final class StringProviderFactory3 implements TypedProvider<String> {
    public final LaunchParams module;

    public StringProviderFactory3(LaunchParams module) {
        this.module = module;
    }

    public static StringProviderFactory3 create(LaunchParams module) {
        return new StringProviderFactory3(module);
    }

    /**
     * Provides the launch params' name.
     */
    public static String provideString(LaunchParams module) {
        return provideStringChecked(module);
    }

    /**
     * A null name is rejected here instead of being passed on.
     */
    public static String provideStringChecked(LaunchParams module) {
        String name = module.getName();
        Preconditions4.requireNonNull(name, "Cannot return null from a non-@Nullable @Provides method");
        return name;
    }

    @Override
    public String get() {
        return provideString(module);
    }
}
