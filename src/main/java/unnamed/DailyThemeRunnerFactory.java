package unnamed;

/**
 * Builds a new DailyThemeRunner on each get() (the daily theme injector's runner binding).
 */
public final class DailyThemeRunnerFactory implements TypedProvider<DailyThemeRunner> {
    public static DailyThemeRunnerFactory create() {
        return new DailyThemeRunnerFactory();
    }

    @Override
    public DailyThemeRunner get() {
        return new DailyThemeRunner();
    }
}
