/*
 * Supplies the ContextHolder6's getName value anew on every get call: get, provideString and
 * provideStringChecked hand the same holder down, and the value passes through
 * NullChecks.checkNotNull before it is returned.
 */
package unnamed;

public final class ProvidesStringFactory implements TypedProvider<String> {
    public final ContextHolder6 moduleProvider;

    public ProvidesStringFactory(ContextHolder6 moduleProvider){
        this.moduleProvider = moduleProvider;
    }

    @Override
    public String get(){

        String provided = provideString(moduleProvider);

        return (String) provided;
    }

    public static ProvidesStringFactory create(ContextHolder6 moduleProvider){
        return new ProvidesStringFactory(moduleProvider);
    }

    public static String provideString(ContextHolder6 moduleProvider){
        return provideStringChecked(moduleProvider);
    }

    public static String provideStringChecked(ContextHolder6 moduleProvider){
        String string = moduleProvider.getName();

        NullChecks.checkNotNull(string, "Cannot return null from a non-@Nullable @Provides method");

        return string;
    }

}
