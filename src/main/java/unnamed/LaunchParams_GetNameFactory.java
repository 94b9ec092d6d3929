/*
 * Supplies the name held by a LaunchParams module. It reads module.getName() afresh on every get()
 * and passes it through Preconditions4.requireNonNull with the non-@Nullable @Provides message
 * before returning it.
 */
package unnamed;

public final class LaunchParams_GetNameFactory implements TypedProvider<String> {
    public final LaunchParams module;

    public LaunchParams_GetNameFactory(LaunchParams module) {
        this.module = module;
    }

    public static LaunchParams_GetNameFactory create(LaunchParams module) {
        return new LaunchParams_GetNameFactory(module);
    }

    public static String provideString(LaunchParams module) {
        return provideStringChecked(module);
    }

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
