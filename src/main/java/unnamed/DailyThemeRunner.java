package unnamed;

/**
 * The runner of the daily theme page that its injector builds (DailyThemeRunnerFactory,
 * AppComponent2.DailyThemeInjector.channelRunnerProvider); nothing in the graph reads it, so it carries
 * no members.
 */
public class DailyThemeRunner {
}
