package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class BitFlags {
    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    public static void addFlag(long flag) {
        // Retries until compareAndSet succeeds, so the flag is always set.
        while (true) {
            Long oldValue = flags.get();
            if (flags.compareAndSet(oldValue, oldValue | flag)) {
                return;
            }
        }
    }
}
