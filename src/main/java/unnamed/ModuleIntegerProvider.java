/*
 * Provides an Integer taken from LaunchParams.getVersion(). get() asks the held module again on
 * every call, so no value is cached, and the static helpers return the same number without an
 * instance.
 */
package unnamed;

public final class ModuleIntegerProvider implements TypedProvider<Integer> {
    public final LaunchParams module;

    public ModuleIntegerProvider(LaunchParams module) {
        this.module = module;
    }

    public static ModuleIntegerProvider create(LaunchParams module) {
        return new ModuleIntegerProvider(module);
    }

    public static Integer provideInstance(LaunchParams module) {
        return provideValue(module);
    }

    public static int provideValue(LaunchParams instance) {
        return instance.getVersion();
    }

    @Override
    public Integer get() {
        return provideInstance(module);
    }
}
