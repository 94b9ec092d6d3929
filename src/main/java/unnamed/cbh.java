package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Stands for org.greenrobot.eventbus.EventBus under its shrunk name, with the member names the
 * callers use: a() = getDefault(), a(subscriber) = register, c(subscriber) = isRegistered,
 * d(subscriber) = unregister, e(event) = post. Each call hands on to the default EventBus.
 */
public final class cbh {
    private static final cbh DEFAULT = new cbh(EventBus.getDefault());

    private final EventBus bus;

    private cbh(EventBus bus) {
        this.bus = bus;
    }

    /** EventBus.getDefault(). */
    public static cbh a() {
        return DEFAULT;
    }

    /** register. */
    public void a(Object subscriber) {
        bus.register(subscriber);
    }

    /** isRegistered. */
    public boolean c(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    /** unregister. */
    public void d(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** post. */
    public void e(Object event) {
        bus.post(event);
    }
}
