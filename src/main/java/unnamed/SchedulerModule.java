package unnamed;

/**
 * The scheduler module of the list components (AppComponent2, DaggerMiguTvComponent, ...): work
 * on the io scheduler, results on the main thread. Each component makes its own; the schedulers
 * themselves are RxJava's shared ones (see {@link SchedulerProvider}).
 */
public class SchedulerModule extends SchedulerProvider {
}
