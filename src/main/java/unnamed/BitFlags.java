package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public class BitFlags {
    public static final AtomicReference<Long> flags = new AtomicReference<>(0L);

    public static void addFlag(long flag) {
        int count = 0;

        // Gives up after five lost compareAndSet attempts, leaving the flag unset.
        while (count++ < 5) {
            long oldValue = flags.get();
            if (flags.compareAndSet(oldValue, oldValue | flag)) {
                return;
            }
        }
    }
}
