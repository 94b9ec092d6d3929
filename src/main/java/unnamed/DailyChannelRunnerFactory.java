package unnamed;

/**
 * Builds a new DailyChannelRunner on each get() (the daily channel injector's runner binding).
 */
public final class DailyChannelRunnerFactory implements TypedProvider<DailyChannelRunner> {
    public static DailyChannelRunnerFactory create() {
        return new DailyChannelRunnerFactory();
    }

    @Override
    public DailyChannelRunner get() {
        return new DailyChannelRunner();
    }
}
