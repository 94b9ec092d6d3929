package unnamed;

/**
 * The runner of the daily channel page that its injector builds (DailyChannelRunnerFactory,
 * AppComponent2.DailyChannelInjector.channelRunnerProvider); nothing in the graph reads it, so it carries
 * no members.
 */
public class DailyChannelRunner {
}
