package unnamed;

/**
 * The scheduler module of the Ximalaya and collection components: the io scheduler for work and
 * the main thread for results, as {@link SchedulerProvider2} gives them.
 */
public class SchedulerModule2 extends SchedulerProvider2 {
}
